// Stand-in for the back end's AddTag web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AddTagSEIService {

    public AddTagSEIService getAddTagSEIPort() {
        return this;
    }

    public void addTag(String name) {
        Backend.get().addTag(name);
    }
}
