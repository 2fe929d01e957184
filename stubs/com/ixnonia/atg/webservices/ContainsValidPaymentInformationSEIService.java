// Stand-in for the back end's ContainsValidPaymentInformation web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class ContainsValidPaymentInformationSEIService {

    public ContainsValidPaymentInformationSEIService getContainsValidPaymentInformationSEIPort() {
        return this;
    }

    public boolean containsValidPaymentInformation(String orderId) {
        return Backend.get().containsValidPaymentInformation(orderId);
    }
}
