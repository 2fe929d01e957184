// Stand-in for the back end's GetPurchasedProductsByApplication web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetPurchasedProductsByApplicationSEIService {

    public GetPurchasedProductsByApplicationSEIService getGetPurchasedProductsByApplicationSEIPort() {
        return this;
    }

    public String getPurchasedProductsByApplication(String applicationCode, String userId) {
        return Backend.get().getPurchasedProductsByApplication(applicationCode, userId);
    }
}
