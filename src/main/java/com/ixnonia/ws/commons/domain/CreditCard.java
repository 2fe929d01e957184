/*
 * Holds a card's details (holder name, number, type, verification code, expiry, a default flag and
 * an alias) and its billing Address. Only id takes part in equality and hash, so a card read back
 * after an update equals the copy that was sent.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A credit card of a user, with its billing address.
 */
public class CreditCard {

    private String id;
    private String name;
    private String number;
    private String type;
    private String cvv2;
    /**
     * Month and year are kept as text exactly as given, for example "06" and "2030"; nothing here
     * checks their range or format.
     */
    private String expirationMonth;
    private String expirationYear;
    /**
     * A primitive boolean, so a newly built card starts as not default rather than unknown.
     */
    private boolean isDefault;
    private String alias;
    /**
     * Held by reference; the address's own equality depends only on its id.
     */
    private Address address;

    public CreditCard() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public int hashCode() {
        // Before an id is set, every card hashes to the same value and all such cards compare
        // equal, so a HashSet of new cards keeps only one of them.
        return new HashCodeBuilder(367, 727).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CreditCard)) {
            return false;
        }
        CreditCard other = (CreditCard) o;
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        // Reflection prints every field, including number and cvv2, and prints the nested Address
        // through its own toString.
        return new ReflectionToStringBuilder(this).toString();
    }

}
