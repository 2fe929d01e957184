// Stand-in for the back end's GetUsersByApplication web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetUsersByApplicationSEIService {

    public GetUsersByApplicationSEI getGetUsersByApplicationSEIPort() {
        return Backend.get()::getUsersByApplication;
    }
}
