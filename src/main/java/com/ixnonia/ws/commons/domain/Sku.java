/*
 * Holds a single string id for a catalogue product and bases equality and hashing on that id
 * alone. Two instances with equal ids, including both null, are equal and hash alike.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A product within an organization's catalogue.
 * 
 */
public class Sku {

    private String id;

    public Sku() {
    }

    public Sku(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(317, 655).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof check and yields false, while subclasses of Sku
        // pass it.
        if (!(o instanceof Sku)) {
            return false;
        }
        Sku other = (Sku) o;
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
