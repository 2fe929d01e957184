// Stand-in for the back end's AddUserToOrganization web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AddUserToOrganizationSEIService {

    public AddUserToOrganizationSEIService getAddUserToOrganizationSEIPort() {
        return this;
    }

    public void addUserToOrganization(String userId, String organizationId) {
        Backend.get().addUserToOrganization(userId, organizationId);
    }
}
