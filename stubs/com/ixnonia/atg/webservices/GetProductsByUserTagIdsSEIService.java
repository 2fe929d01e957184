// Stand-in for the back end's GetProductsByUserTagIds web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductsByUserTagIdsSEIService {

    public GetProductsByUserTagIdsSEIService getGetProductsByUserTagIdsSEIPort() {
        return this;
    }

    public String getProductsByUserTagIds(String userId, String[] tagIds) {
        return Backend.get().getProductsByUserTagIds(userId, tagIds);
    }
}
