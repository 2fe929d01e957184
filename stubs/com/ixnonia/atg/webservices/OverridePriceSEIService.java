// Stand-in for the back end's OverridePrice web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class OverridePriceSEIService {

    public OverridePriceSEIService getOverridePriceSEIPort() {
        return this;
    }

    public void overridePrice(String commerceItemId, String orderId, double price) {
        Backend.get().overridePrice(commerceItemId, orderId, price);
    }
}
