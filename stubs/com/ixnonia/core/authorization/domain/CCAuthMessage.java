// Stand-in for the payment gateway's card-authorization message: the decision, the amount and why.
package com.ixnonia.core.authorization.domain;

import java.math.BigDecimal;

public class CCAuthMessage {

    private final boolean approved;
    private final BigDecimal amount;
    private final String message;

    public CCAuthMessage(boolean approved, BigDecimal amount, String message) {
        this.approved = approved;
        this.amount = amount;
        this.message = message;
    }

    public boolean isApproved() {
        return approved;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }
}
