/*
 * Holds a payment drawn on an account: the account number and an Address, on top of the Payment
 * fields. Equality and hashing use the payment id together with the account number, so two
 * payments with the same id but different account numbers are not equal.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A payment on an organization's account.
 */
public class AccountPayment extends Payment {

    private String accountNumber;
    private Address address;

    public AccountPayment() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal payments always hash alike;
        // the address takes part in neither.
        return new HashCodeBuilder(389, 751).append(getId()).append(accountNumber).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccountPayment)) {
            return false;
        }
        AccountPayment other = (AccountPayment) o;
        return new EqualsBuilder().append(getId(), other.getId()).append(accountNumber, other.getAccountNumber()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
