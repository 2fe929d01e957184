// Stand-in for the back end's GetCommerceItem web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetCommerceItemSEIService {

    public GetCommerceItemSEIService getGetCommerceItemSEIPort() {
        return this;
    }

    public String getCommerceItem(String orderItemId) {
        return Backend.get().getCommerceItem(orderItemId);
    }
}
