// Stand-in for the back end's LwSubmitOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class LwSubmitOrderSEIService {

    public LwSubmitOrderSEIService getLwSubmitOrderSEIPort() {
        return this;
    }

    public void lwSubmitOrder(String orderId) {
        Backend.get().lwSubmitOrder(orderId);
    }
}
