// Stand-in for the back end's AuthenticateUser web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AuthenticateUserSEIService {

    public AuthenticateUserSEIService getAuthenticateUserSEIPort() {
        return this;
    }

    public boolean authenticateUser(String login, String password, String applicationCode) {
        return Backend.get().authenticateUser(login, password, applicationCode);
    }
}
