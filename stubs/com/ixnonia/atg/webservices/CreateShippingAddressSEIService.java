// Stand-in for the back end's CreateShippingAddress web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class CreateShippingAddressSEIService {

    public CreateShippingAddressSEI getCreateShippingAddressSEIPort() {
        return Backend.get()::createShippingAddress;
    }
}
