// Stand-in for the back end's AddUserTag web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AddUserTagSEIService {

    public AddUserTagSEIService getAddUserTagSEIPort() {
        return this;
    }

    public void addUserTag(String userId, String name) {
        Backend.get().addUserTag(userId, name);
    }
}
