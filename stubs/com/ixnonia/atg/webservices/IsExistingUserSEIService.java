// Stand-in for the back end's IsExistingUser web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsExistingUserSEIService {

    public IsExistingUserSEIService getIsExistingUserSEIPort() {
        return this;
    }

    public boolean isExistingUser(String userId) {
        return Backend.get().isExistingUser(userId);
    }
}
