// Stand-in for the back end's GetOrganizationByAccountNumber web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetOrganizationByAccountNumberSEIService {

    public GetOrganizationByAccountNumberSEIService getGetOrganizationByAccountNumberSEIPort() {
        return this;
    }

    public String getOrganizationByAccountNumber(String accountNumber) {
        return Backend.get().getOrganizationByAccountNumber(accountNumber);
    }
}
