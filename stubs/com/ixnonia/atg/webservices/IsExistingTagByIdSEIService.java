// Stand-in for the back end's IsExistingTagById web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsExistingTagByIdSEIService {

    public IsExistingTagByIdSEIService getIsExistingTagByIdSEIPort() {
        return this;
    }

    public boolean isExistingTagById(String tagId) {
        return Backend.get().isExistingTagById(tagId);
    }
}
