/*
 * Records one order line: which item, how many, and the code of the application that added it.
 * Equality and hash rest on id alone, so two lines for the same item stay distinct once they have
 * different ids.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A line of an order: an item, its quantity and the application that added it.
 */
public class OrderItem {

    private String id;
    /**
     * Kept as a plain code string, not as an Application object.
     */
    private String applicationCode;
    /**
     * A primitive long, so a new line has quantity 0. No range is enforced here, so zero or a
     * negative value is kept as set.
     */
    private long quantity;
    private Item item;

    public OrderItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(397, 757).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OrderItem)) {
            return false;
        }
        OrderItem other = (OrderItem) o;
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
