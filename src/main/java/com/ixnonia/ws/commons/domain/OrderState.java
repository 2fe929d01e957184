package com.ixnonia.ws.commons.domain;

public enum OrderState {
    
    APPROVED, // Order is ready to be processed or integrated.
    FAILED, // Order has failed after being submitted for some reason.
    FAILED_APPROVAL, // Attempting to process the order failed.
    INCOMPLETE, // Order is incomplete. A store customer can perform more edit(s) on an incomplete order.
    NO_PENDING_ACTION, // There are no pending actions to process.
    PENDING_APPROVAL, // Order has been submitted for approval. A store merchant can approve or reject the order.
    PENDING_CUSTOMER_ACTION, // Merchant communication to customer
    PENDING_CUSTOMER_RETURN, // Merchandise (refund or exchange). The Order Remaining Qty attribute will be updated to match the quantities left to return or exchange
    PENDING_MERCHANT_ACTION, // Order has not been submitted and is still open for edit. The customer can perform edit(s) to an open order.
    PENDING_REMOVE, // An order is marked as ready to remove by system and there is currently an active Order Delete or Order Archive background process.
    PROCESSING, // Order split(s) have been created and the process order job has been initiated.
    QUOTED, // Order has been created by a merchant on behalf of the customer from a shopping cart.
    REMOVED, // An order is marked as removed by the background process.
    SUBMITTED, // Order is completed and ready to be processed or integrated.
    TEMPLATE, // Order is a template and can be copied to a shopping cart.
}
