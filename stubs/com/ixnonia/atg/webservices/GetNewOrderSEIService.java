// Stand-in for the back end's GetNewOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetNewOrderSEIService {

    public GetNewOrderSEIService getGetNewOrderSEIPort() {
        return this;
    }

    public String getNewOrder() {
        return Backend.get().getNewOrder();
    }
}
