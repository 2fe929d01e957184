// Stand-in for the back end's IsExistingTagByName web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsExistingTagByNameSEIService {

    public IsExistingTagByNameSEIService getIsExistingTagByNameSEIPort() {
        return this;
    }

    public boolean isExistingTagByName(String tagName) {
        return Backend.get().isExistingTagByName(tagName);
    }
}
