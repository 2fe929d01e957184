// Stand-in for the back end's CreateCreditCard web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface CreateCreditCardSEI {

    void createCreditCard(String creditCardXml, String userId);
}
