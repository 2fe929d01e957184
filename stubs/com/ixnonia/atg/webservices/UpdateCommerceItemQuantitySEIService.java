// Stand-in for the back end's UpdateCommerceItemQuantity web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class UpdateCommerceItemQuantitySEIService {

    public UpdateCommerceItemQuantitySEIService getUpdateCommerceItemQuantitySEIPort() {
        return this;
    }

    public void updateCommerceItemQuantity(String orderId, String orderItemId, long quantity) {
        Backend.get().updateCommerceItemQuantity(orderId, orderItemId, quantity);
    }
}
