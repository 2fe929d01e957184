// Stand-in for the back end's CalculateShipping web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class CalculateShippingSEIService {

    public CalculateShippingSEIService getCalculateShippingSEIPort() {
        return this;
    }

    public void calculateShipping(String orderId) {
        Backend.get().calculateShipping(orderId);
    }
}
