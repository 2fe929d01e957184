// Stand-in for the back end's GetShippingAddressesByUser web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetShippingAddressesByUserSEIService {

    public GetShippingAddressesByUserSEI getGetShippingAddressesByUserSEIPort() {
        return Backend.get()::getShippingAddressesByUser;
    }
}
