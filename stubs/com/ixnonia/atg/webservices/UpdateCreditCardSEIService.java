// Stand-in for the back end's UpdateCreditCard web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class UpdateCreditCardSEIService {

    public UpdateCreditCardSEI getUpdateCreditCardSEIPort() {
        return Backend.get()::updateCreditCard;
    }
}
