/*
 * Names a tag by an id and a display name. Only id decides equality and hash, so a renamed tag
 * stays equal to its old copy.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A tag a user puts on items.
 */
public class Tag {

    private String id;
    private String name;

    public Tag() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        // Hashes only id, to match equals.
        return new HashCodeBuilder(359, 719).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Tag)) {
            return false;
        }
        Tag other = (Tag) o;
        // Two tags without ids compare equal, whatever their names.
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
