// Stand-in for the back end's AuthenticateApplicationUser web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AuthenticateApplicationUserSEIService {

    public AuthenticateApplicationUserSEI getAuthenticateApplicationUserSEIPort() {
        return Backend.get()::authenticateApplicationUser;
    }
}
