// Stand-in for the back end's AuthenticateOrganization web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AuthenticateOrganizationSEIService {

    public AuthenticateOrganizationSEIService getAuthenticateOrganizationSEIPort() {
        return this;
    }

    public boolean authenticateOrganization(String accountNumber, String password) {
        return Backend.get().authenticateOrganization(accountNumber, password);
    }
}
