// Stand-in for the back end's RemoveCreditCard web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class RemoveCreditCardSEIService {

    public RemoveCreditCardSEI getRemoveCreditCardSEIPort() {
        return Backend.get()::removeCreditCard;
    }
}
