// Stand-in for the back end's ContainsShippableProduct web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class ContainsShippableProductSEIService {

    public ContainsShippableProductSEIService getContainsShippableProductSEIPort() {
        return this;
    }

    public boolean containsShippableProduct(String orderId) {
        return Backend.get().containsShippableProduct(orderId);
    }
}
