// Stand-in for the back end's GetBillingAddressesByUser web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetBillingAddressesByUserSEIService {

    public GetBillingAddressesByUserSEI getGetBillingAddressesByUserSEIPort() {
        return Backend.get()::getBillingAddressesByUser;
    }
}
