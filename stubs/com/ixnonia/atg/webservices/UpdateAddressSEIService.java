// Stand-in for the back end's UpdateAddress web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class UpdateAddressSEIService {

    public UpdateAddressSEI getUpdateAddressSEIPort() {
        return Backend.get()::updateAddress;
    }
}
