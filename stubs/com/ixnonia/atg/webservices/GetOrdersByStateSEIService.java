// Stand-in for the back end's GetOrdersByState web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetOrdersByStateSEIService {

    public GetOrdersByStateSEIService getGetOrdersByStateSEIPort() {
        return this;
    }

    public String getOrdersByState(String userId, String stateName) {
        return Backend.get().getOrdersByState(userId, stateName);
    }
}
