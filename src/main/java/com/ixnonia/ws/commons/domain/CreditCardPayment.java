/*
 * Adds the paying CreditCard to the Payment fields. Two payments are equal only if they have the
 * same payment id and equal cards, which by CreditCard's rule means the same card id.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A payment by credit card.
 */
public class CreditCardPayment extends Payment {

    private CreditCard creditCard;

    public CreditCardPayment() {
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public int hashCode() {
        // The card contributes its own id-based hash, so editing other card fields leaves this
        // hash unchanged. A null card is allowed here and in equals.
        return new HashCodeBuilder(383, 743).append(getId()).append(creditCard).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CreditCardPayment)) {
            return false;
        }
        CreditCardPayment other = (CreditCardPayment) o;
        return new EqualsBuilder().append(getId(), other.getId()).append(creditCard, other.getCreditCard()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
