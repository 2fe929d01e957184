// Stand-in for the back end's CreateShippingAddress web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface CreateShippingAddressSEI {

    void createShippingAddress(String addressXml, String userId);
}
