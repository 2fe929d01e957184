// Stand-in for the back end's GetProfile web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProfileSEIService {

    public GetProfileSEIService getGetProfileSEIPort() {
        return this;
    }

    public String getProfile(String userId) {
        return Backend.get().getProfile(userId);
    }
}
