package com.ixnonia.ws.commons.domain;

/**
 * An enum that is used to distinguish between different types of addresses (e.g. Account shipping or billing address, order shipping or billing address)
 * 
 */
public enum AddressType {
    AccountBilling, 
    AccountShipping, 
    Billing, 
    Shipping,
}
