// Stand-in for the back end's ContainsValidShippingInformation web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class ContainsValidShippingInformationSEIService {

    public ContainsValidShippingInformationSEIService getContainsValidShippingInformationSEIPort() {
        return this;
    }

    public boolean containsValidShippingInformation(String orderId) {
        return Backend.get().containsValidShippingInformation(orderId);
    }
}
