package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A media sample of an item.
 */
public class MediaSample {

    public MediaSample() {
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
