/*
 * Holds one postal address as plain mutable fields: a type, a name in three parts, two street
 * lines, city, county, and state, postal and country codes. Identity rests only on id, so every
 * other field can change without changing equality or hash.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A postal address of a user, an organization or an order.
 */
public class Address {

    private String id;
    private AddressType addressType;
    private String firstName;
    private String middleName;
    private String lastName;
    private String address1;
    private String address2;
    private String cityName;
    private String county;
    private String stateCode;
    private String postalCode;
    private String countryCode;

    public Address() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both numbers to be odd; changing them changes hash values but
        // not which addresses are equal. With a null id the hash is one fixed value, shared by
        // every address that has no id.
        return new HashCodeBuilder(331, 677).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof Address)) {
            return false;
        }
        Address other = (Address) o;
        // EqualsBuilder treats two null ids as equal, so two addresses that both lack an id are
        // equal whatever their other fields hold, and a HashSet of such addresses keeps only the
        // first.
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        // Lists every field by reflection, so new fields appear in the output without edits here.
        return new ReflectionToStringBuilder(this).toString();
    }

}
