// Stand-in for the back end's GetActiveOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetActiveOrderSEIService {

    public GetActiveOrderSEIService getGetActiveOrderSEIPort() {
        return this;
    }

    public String getActiveOrder(String userId) {
        return Backend.get().getActiveOrder(userId);
    }
}
