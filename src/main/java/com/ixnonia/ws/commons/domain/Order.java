/*
 * Carries an order's header data, its lines, its payment and its shipping address, and returns the
 * four amounts and the submitted date as strings. All four formatted amount getters go through one
 * helper that rounds to two decimals, and the date getter uses a fixed fourteen-digit pattern.
 * Equality and hash use only id, so a fully loaded order equals a bare one with the same id.
 */
package com.ixnonia.ws.commons.domain;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * An order: its lines, amounts, payment and shipping address.
 */
public class Order {

    private String id;
    private String description;
    private OrderState state;
    /**
     * The four amounts are stored as given; nothing in this class computes or checks the total
     * from the other three.
     */
    private BigDecimal subtotal;
    private BigDecimal shippingAmount;
    private BigDecimal salesTax;
    private BigDecimal total;
    private Date submittedDate;
    /**
     * The list is held by reference, so changes made through the getter's result show in the
     * order.
     */
    private List<OrderItem> orderItems;
    private Payment payment;
    private Address shippingAddress;

    public Order() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public OrderState getState() {
        return state;
    }

    public void setState(OrderState state) {
        this.state = state;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public BigDecimal getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(BigDecimal shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public BigDecimal getSalesTax() {
        return salesTax;
    }

    public void setSalesTax(BigDecimal salesTax) {
        this.salesTax = salesTax;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public Date getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(Date submittedDate) {
        this.submittedDate = submittedDate;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getFormattedSubtotal() {
        return format(subtotal);
    }

    public String getFormattedShippingAmount() {
        return format(shippingAmount);
    }

    public String getFormattedSalesTax() {
        return format(salesTax);
    }

    public String getFormattedTotal() {
        return format(total);
    }

    /**
     * The submitted date as OrderXmlRepresentation reads it back ("yyyyMMddHHmmss"), or null.
     */
    public String getFormattedSubmittedDate() {
        if (submittedDate == null) {
            return null;
        }
        // A new SimpleDateFormat is created on each call because that class is not thread-safe.
        // Formatting uses the JVM's default time zone, so the same instant can give different text
        // on machines set to different zones.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(submittedDate);
    }

    /**
     * Plain decimal text with two decimals (e.g. "12.50"), or null for a null amount.
     */
    private String format(BigDecimal amount) {
        // Returns null rather than "0.00" for a missing amount, so a caller can tell an absent
        // amount from zero.
        if (amount == null) {
            return null;
        }
        // HALF_UP rounds ties away from zero: 12.345 gives "12.35", 12.5 gives "12.50", and -0.005
        // gives "-0.01".
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public int hashCode() {
        // A null id gives one shared hash and makes all orders without an id equal.
        return new HashCodeBuilder(409, 769).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Order)) {
            return false;
        }
        Order other = (Order) o;
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this).toString();
    }

}
