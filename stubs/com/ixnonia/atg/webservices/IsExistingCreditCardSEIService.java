// Stand-in for the back end's IsExistingCreditCard web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsExistingCreditCardSEIService {

    public IsExistingCreditCardSEI getIsExistingCreditCardSEIPort() {
        return Backend.get()::isExistingCreditCard;
    }
}
