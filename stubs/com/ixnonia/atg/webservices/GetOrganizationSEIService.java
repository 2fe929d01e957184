// Stand-in for the back end's GetOrganization web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetOrganizationSEIService {

    public GetOrganizationSEIService getGetOrganizationSEIPort() {
        return this;
    }

    public String getOrganization(String organizationId) {
        return Backend.get().getOrganization(organizationId);
    }
}
