// Stand-in for the back end's IsExistingCreditCard web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface IsExistingCreditCardSEI {

    boolean isExistingCreditCard(String creditCardId);
}
