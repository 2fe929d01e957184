// Stand-in for the back end's GetProductsByUserTagNames web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductsByUserTagNamesSEIService {

    public GetProductsByUserTagNamesSEIService getGetProductsByUserTagNamesSEIPort() {
        return this;
    }

    public String getProductsByUserTagNames(String userId, String[] tagNames) {
        return Backend.get().getProductsByUserTagNames(userId, tagNames);
    }
}
