// Stand-in for the back end's RemoveCreditCard web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface RemoveCreditCardSEI {

    void removeCreditCard(String userId, String creditCardId);
}
