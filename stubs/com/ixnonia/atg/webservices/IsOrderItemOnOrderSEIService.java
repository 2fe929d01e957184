// Stand-in for the back end's IsOrderItemOnOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsOrderItemOnOrderSEIService {

    public IsOrderItemOnOrderSEIService getIsOrderItemOnOrderSEIPort() {
        return this;
    }

    public boolean isOrderItemOnOrder(String orderId, String orderItemId) {
        return Backend.get().isOrderItemOnOrder(orderId, orderItemId);
    }
}
