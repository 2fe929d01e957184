// Stand-in for the back end's AddApplicationToUser web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AddApplicationToUserSEIService {

    public AddApplicationToUserSEIService getAddApplicationToUserSEIPort() {
        return this;
    }

    public void addApplicationToUser(String userId, String applicationCode) {
        Backend.get().addApplicationToUser(userId, applicationCode);
    }
}
