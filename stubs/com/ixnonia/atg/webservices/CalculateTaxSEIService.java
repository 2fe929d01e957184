// Stand-in for the back end's CalculateTax web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class CalculateTaxSEIService {

    public CalculateTaxSEIService getCalculateTaxSEIPort() {
        return this;
    }

    public void calculateTax(String orderId) {
        Backend.get().calculateTax(orderId);
    }
}
