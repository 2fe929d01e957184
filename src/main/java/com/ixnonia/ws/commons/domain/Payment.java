/*
 * Base for CreditCardPayment and AccountPayment, holding an id, a type, a state and four amounts.
 * Being abstract, it is only ever created as one of its subclasses, and those subclasses override
 * equality and hash to include their means of payment.
 */
package com.ixnonia.ws.commons.domain;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A payment on an order; CreditCardPayment and AccountPayment say how it is paid.
 */
public abstract class Payment {

    private String id;
    /**
     * Type and state are free text; nothing here restricts their values.
     */
    private String type;
    private String state;
    /**
     * The four amounts are separate values; no relation between them is computed or checked in
     * this class.
     */
    private BigDecimal amount;
    private BigDecimal authorizedAmount;
    private BigDecimal creditAmount;
    private BigDecimal debitAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAuthorizedAmount() {
        return authorizedAmount;
    }

    public void setAuthorizedAmount(BigDecimal authorizedAmount) {
        this.authorizedAmount = authorizedAmount;
    }

    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }

    public BigDecimal getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(BigDecimal debitAmount) {
        this.debitAmount = debitAmount;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(379, 739).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        // instanceof Payment accepts any subclass, but CreditCardPayment and AccountPayment
        // override this method with their own stricter checks.
        if (!(o instanceof Payment)) {
            return false;
        }
        Payment other = (Payment) o;
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        // ReflectionToStringBuilder walks up the class hierarchy, so a subclass that prints itself
        // also lists these fields.
        return new ReflectionToStringBuilder(this).toString();
    }

}
