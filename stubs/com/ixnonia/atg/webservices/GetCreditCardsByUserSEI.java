// Stand-in for the back end's GetCreditCardsByUser web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface GetCreditCardsByUserSEI {

    String getCreditCardsByUser(String userId);
}
