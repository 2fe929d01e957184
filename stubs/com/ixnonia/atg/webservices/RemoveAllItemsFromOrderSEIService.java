// Stand-in for the back end's RemoveAllItemsFromOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class RemoveAllItemsFromOrderSEIService {

    public RemoveAllItemsFromOrderSEIService getRemoveAllItemsFromOrderSEIPort() {
        return this;
    }

    public void removeAllItemsFromOrder(String orderId) {
        Backend.get().removeAllItemsFromOrder(orderId);
    }
}
