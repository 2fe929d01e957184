// Stand-in for the back end's GetOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetOrderSEIService {

    public GetOrderSEIService getGetOrderSEIPort() {
        return this;
    }

    public String getOrder(String orderId) {
        return Backend.get().getOrder(orderId);
    }
}
