// Stand-in for the back end's GetOrders web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetOrdersSEIService {

    public GetOrdersSEIService getGetOrdersSEIPort() {
        return this;
    }

    public String getOrders(String userId) {
        return Backend.get().getOrders(userId);
    }
}
