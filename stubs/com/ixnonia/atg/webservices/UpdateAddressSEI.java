// Stand-in for the back end's UpdateAddress web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface UpdateAddressSEI {

    void updateAddress(String addressXml);
}
