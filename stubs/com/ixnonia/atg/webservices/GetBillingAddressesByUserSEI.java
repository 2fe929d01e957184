// Stand-in for the back end's GetBillingAddressesByUser web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface GetBillingAddressesByUserSEI {

    String getBillingAddressesByUser(String userId);
}
