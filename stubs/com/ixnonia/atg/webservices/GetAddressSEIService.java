// Stand-in for the back end's GetAddress web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetAddressSEIService {

    public GetAddressSEI getGetAddressSEIPort() {
        return Backend.get()::getAddress;
    }
}
