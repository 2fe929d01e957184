// Stand-in for the back end's IsExistingOrganization web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsExistingOrganizationSEIService {

    public IsExistingOrganizationSEIService getIsExistingOrganizationSEIPort() {
        return this;
    }

    public boolean isExistingOrganization(String organizationId) {
        return Backend.get().isExistingOrganization(organizationId);
    }
}
