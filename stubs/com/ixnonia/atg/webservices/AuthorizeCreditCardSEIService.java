// Stand-in for the back end's AuthorizeCreditCard web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AuthorizeCreditCardSEIService {

    public AuthorizeCreditCardSEIService getAuthorizeCreditCardSEIPort() {
        return this;
    }

    public String authorizeCreditCard(String orderId, String creditCardId, String cvv2) {
        return Backend.get().authorizeCreditCard(orderId, creditCardId, cvv2);
    }
}
