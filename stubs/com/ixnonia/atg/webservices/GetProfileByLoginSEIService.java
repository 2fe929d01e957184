// Stand-in for the back end's GetProfileByLogin web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProfileByLoginSEIService {

    public GetProfileByLoginSEIService getGetProfileByLoginSEIPort() {
        return this;
    }

    public String getProfileByLogin(String login) {
        return Backend.get().getProfileByLogin(login);
    }
}
