// Stand-in for the back end's AddPromotionalCode web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AddPromotionalCodeSEIService {

    public AddPromotionalCodeSEIService getAddPromotionalCodeSEIPort() {
        return this;
    }

    public void addPromotionalCode(String orderId, String promotionalCode) {
        Backend.get().addPromotionalCode(orderId, promotionalCode);
    }
}
