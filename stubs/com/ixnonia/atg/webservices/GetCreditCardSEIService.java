// Stand-in for the back end's GetCreditCard web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetCreditCardSEIService {

    public GetCreditCardSEI getGetCreditCardSEIPort() {
        return Backend.get()::getCreditCard;
    }
}
