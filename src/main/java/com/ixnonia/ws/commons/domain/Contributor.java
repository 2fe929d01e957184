/*
 * Records one contributor to an item as a name, a role and a sequence number. It has no id, so
 * equality and hash use all three fields: the same name in two roles, or at two positions, gives
 * two distinct contributors.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A person who contributed to an item (author, narrator, ...).
 */
public class Contributor {

    private String name;
    private String role;
    /**
     * An Integer rather than an int, so a contributor can have no position; two null sequences
     * compare equal.
     */
    private Integer sequence;

    public Contributor() {
    }

    /**
     * Builds a complete contributor in one call; the no-argument constructor leaves all three
     * fields null.
     */
    public Contributor(String name, String role, Integer sequence) {
        this.name = name;
        this.role = role;
        this.sequence = sequence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(349, 701).append(name).append(role).append(sequence).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Contributor)) {
            return false;
        }
        Contributor other = (Contributor) o;
        return new EqualsBuilder().append(name, other.getName()).append(role, other.getRole()).append(sequence, other.getSequence()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
