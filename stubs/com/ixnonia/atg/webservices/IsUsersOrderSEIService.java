// Stand-in for the back end's IsUsersOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsUsersOrderSEIService {

    public IsUsersOrderSEIService getIsUsersOrderSEIPort() {
        return this;
    }

    public boolean isUsersOrder(String userId, String orderId) {
        return Backend.get().isUsersOrder(userId, orderId);
    }
}
