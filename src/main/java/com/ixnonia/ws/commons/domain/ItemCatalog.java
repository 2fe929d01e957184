/*
 * Names a catalog that an item can belong to; the name is its only field and its whole identity.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A catalog an item belongs to.
 */
public class ItemCatalog {

    private String name;

    public ItemCatalog() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        // Two catalogs with the same name are equal and hash alike. The comparison is exact, so
        // names that differ only in case give two different catalogs.
        return new HashCodeBuilder(353, 709).append(name).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemCatalog)) {
            return false;
        }
        ItemCatalog other = (ItemCatalog) o;
        return new EqualsBuilder().append(name, other.getName()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
