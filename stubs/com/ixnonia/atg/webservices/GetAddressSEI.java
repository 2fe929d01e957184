// Stand-in for the back end's GetAddress web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface GetAddressSEI {

    String getAddress(String addressId);
}
