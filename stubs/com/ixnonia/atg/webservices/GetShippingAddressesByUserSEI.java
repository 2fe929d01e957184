// Stand-in for the back end's GetShippingAddressesByUser web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface GetShippingAddressesByUserSEI {

    String getShippingAddressesByUser(String userId);
}
