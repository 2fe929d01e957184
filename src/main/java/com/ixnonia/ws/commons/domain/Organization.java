/*
 * Holds an organization's name, number, pin, description, and its billing and shipping addresses.
 * Only id matters for equality and hash, so the address collections and the other fields can
 * change while the object sits in a hash set.
 */
package com.ixnonia.ws.commons.domain;

import java.util.Collection;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * An organization with an account that its users can pay with.
 */
public class Organization {

    private String id;
    private String name;
    private String number;
    private String pin;
    private String description;
    /**
     * Both address collections are held by reference and stay null until set. The setters do not
     * copy, so later changes to the caller's collection show here.
     */
    private Collection<Address> billingAddresses;
    private Collection<Address> shippingAddresses;

    public Organization() {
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Collection<Address> getBillingAddresses() {
        return billingAddresses;
    }

    public void setBillingAddresses(Collection<Address> billingAddresses) {
        this.billingAddresses = billingAddresses;
    }

    public Collection<Address> getShippingAddresses() {
        return shippingAddresses;
    }

    public void setShippingAddresses(Collection<Address> shippingAddresses) {
        this.shippingAddresses = shippingAddresses;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(373, 733).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Organization)) {
            return false;
        }
        Organization other = (Organization) o;
        // Comparing ids only means equals never walks the address collections.
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        // The reflective output includes the pin and prints each address in both collections
        // through its own toString.
        return new ReflectionToStringBuilder(this).toString();
    }

}
