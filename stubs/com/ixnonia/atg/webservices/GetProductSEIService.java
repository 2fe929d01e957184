// Stand-in for the back end's GetProduct web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductSEIService {

    public GetProductSEIService getGetProductSEIPort() {
        return this;
    }

    public String getProduct(String id) {
        return Backend.get().getProduct(id);
    }
}
