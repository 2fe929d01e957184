// Stand-in for the back end's GetProductsByCatalogRange web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductsByCatalogRangeSEIService {

    public GetProductsByCatalogRangeSEIService getGetProductsByCatalogRangeSEIPort() {
        return this;
    }

    public String getProductsByCatalogRange(String catalog, int startIndex, int count) {
        return Backend.get().getProductsByCatalogRange(catalog, startIndex, count);
    }
}
