// Stand-in for the back end's AddAccountPaymentToOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AddAccountPaymentToOrderSEIService {

    public AddAccountPaymentToOrderSEIService getAddAccountPaymentToOrderSEIPort() {
        return this;
    }

    public void addAccountPaymentToOrder(String orderId, String organizationId) {
        Backend.get().addAccountPaymentToOrder(orderId, organizationId);
    }
}
