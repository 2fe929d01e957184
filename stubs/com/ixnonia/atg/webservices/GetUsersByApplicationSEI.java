// Stand-in for the back end's GetUsersByApplication web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface GetUsersByApplicationSEI {

    String getUsersByApplication(String applicationCode);
}
