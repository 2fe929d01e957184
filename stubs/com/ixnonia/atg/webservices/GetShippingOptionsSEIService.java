// Stand-in for the back end's GetShippingOptions web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetShippingOptionsSEIService {

    public GetShippingOptionsSEIService getGetShippingOptionsSEIPort() {
        return this;
    }

    public String getShippingOptions(String orderId) {
        return Backend.get().getShippingOptions(orderId);
    }
}
