// Stand-in for the back end's GetCreditCard web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface GetCreditCardSEI {

    String getCreditCard(String creditCardId);
}
