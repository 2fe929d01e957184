// Stand-in for the back end's AssociateUserToOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AssociateUserToOrderSEIService {

    public AssociateUserToOrderSEIService getAssociateUserToOrderSEIPort() {
        return this;
    }

    public void associateUserToOrder(String userId, String orderId) {
        Backend.get().associateUserToOrder(userId, orderId);
    }
}
