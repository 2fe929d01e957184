// Stand-in for the back end's IsExistingOrderItem web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsExistingOrderItemSEIService {

    public IsExistingOrderItemSEIService getIsExistingOrderItemSEIPort() {
        return this;
    }

    public boolean isExistingOrderItem(String orderItemId) {
        return Backend.get().isExistingOrderItem(orderItemId);
    }
}
