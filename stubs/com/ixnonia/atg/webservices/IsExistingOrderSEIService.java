// Stand-in for the back end's IsExistingOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsExistingOrderSEIService {

    public IsExistingOrderSEIService getIsExistingOrderSEIPort() {
        return this;
    }

    public boolean isExistingOrder(String orderId) {
        return Backend.get().isExistingOrder(orderId);
    }
}
