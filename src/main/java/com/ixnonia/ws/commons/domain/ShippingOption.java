package com.ixnonia.ws.commons.domain;

/**
 * Shipping options available to the API.
 */
public enum ShippingOption {
    GROUND, NEXT_DAY, TWO_DAY, THREE_DAY
}
