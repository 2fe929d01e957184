// Stand-in for the back end's CreateUser web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class CreateUserSEIService {

    public CreateUserSEIService getCreateUserSEIPort() {
        return this;
    }

    public String createUser(String userXml, String applicationCode) {
        return Backend.get().createUser(userXml, applicationCode);
    }
}
