// Stand-in for the back end's CreateCreditCardBillingAddress web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class CreateCreditCardBillingAddressSEIService {

    public CreateCreditCardBillingAddressSEI getCreateCreditCardBillingAddressSEIPort() {
        return Backend.get()::createCreditCardBillingAddress;
    }
}
