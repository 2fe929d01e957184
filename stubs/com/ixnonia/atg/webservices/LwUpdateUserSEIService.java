// Stand-in for the back end's LwUpdateUser web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class LwUpdateUserSEIService {

    public LwUpdateUserSEIService getLwUpdateUserSEIPort() {
        return this;
    }

    public void lwUpdateUser(String userXml) {
        Backend.get().lwUpdateUser(userXml);
    }
}
