/*
 * Describes an application by a code and a title. The code alone decides equality and hash, so two
 * objects with the same code and different titles are equal.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * An application of the commerce service, known by its code.
 */
public class Application {

    private String code;
    private String title;

    public Application() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        // Uses only code, to match equals; a null code hashes to one fixed value and equals any
        // other application whose code is null.
        return new HashCodeBuilder(337, 683).append(code).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Application)) {
            return false;
        }
        Application other = (Application) o;
        return new EqualsBuilder().append(code, other.getCode()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
