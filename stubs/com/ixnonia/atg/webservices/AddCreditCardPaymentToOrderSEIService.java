// Stand-in for the back end's AddCreditCardPaymentToOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AddCreditCardPaymentToOrderSEIService {

    public AddCreditCardPaymentToOrderSEIService getAddCreditCardPaymentToOrderSEIPort() {
        return this;
    }

    public void addCreditCardPaymentToOrder(String orderId, String creditCardXml) {
        Backend.get().addCreditCardPaymentToOrder(orderId, creditCardXml);
    }
}
