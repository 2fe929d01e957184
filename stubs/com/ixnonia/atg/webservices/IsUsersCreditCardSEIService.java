// Stand-in for the back end's IsUsersCreditCard web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsUsersCreditCardSEIService {

    public IsUsersCreditCardSEIService getIsUsersCreditCardSEIPort() {
        return this;
    }

    public boolean isUsersCreditCard(String userId, String creditCardId) {
        return Backend.get().isUsersCreditCard(userId, creditCardId);
    }
}
