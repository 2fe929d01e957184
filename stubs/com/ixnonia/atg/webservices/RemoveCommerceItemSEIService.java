// Stand-in for the back end's RemoveCommerceItem web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class RemoveCommerceItemSEIService {

    public RemoveCommerceItemSEIService getRemoveCommerceItemSEIPort() {
        return this;
    }

    public void removeCommerceItem(String orderId, String orderItemId) {
        Backend.get().removeCommerceItem(orderId, orderItemId);
    }
}
