// Stand-in for the back end's IsOrdersPayment web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsOrdersPaymentSEIService {

    public IsOrdersPaymentSEIService getIsOrdersPaymentSEIPort() {
        return this;
    }

    public boolean isOrdersPayment(String orderId, String paymentId) {
        return Backend.get().isOrdersPayment(orderId, paymentId);
    }
}
