// Stand-in for the back end's CreateCreditCard web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class CreateCreditCardSEIService {

    public CreateCreditCardSEI getCreateCreditCardSEIPort() {
        return Backend.get()::createCreditCard;
    }
}
