// Stand-in for the back end's GetCreditCardsByUser web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetCreditCardsByUserSEIService {

    public GetCreditCardsByUserSEI getGetCreditCardsByUserSEIPort() {
        return Backend.get()::getCreditCardsByUser;
    }
}
