// Stand-in for the back end's GetProductsByCatalog web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductsByCatalogSEIService {

    public GetProductsByCatalogSEIService getGetProductsByCatalogSEIPort() {
        return this;
    }

    public String getProductsByCatalog(String catalog) {
        return Backend.get().getProductsByCatalog(catalog);
    }
}
