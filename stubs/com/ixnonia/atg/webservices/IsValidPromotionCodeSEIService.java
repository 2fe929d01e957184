// Stand-in for the back end's IsValidPromotionCode web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsValidPromotionCodeSEIService {

    public IsValidPromotionCodeSEIService getIsValidPromotionCodeSEIPort() {
        return this;
    }

    public boolean isValidPromotionCode(String promotionalCode) {
        return Backend.get().isValidPromotionCode(promotionalCode);
    }
}
