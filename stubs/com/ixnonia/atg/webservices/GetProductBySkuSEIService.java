// Stand-in for the back end's GetProductBySku web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductBySkuSEIService {

    public GetProductBySkuSEIService getGetProductBySkuSEIPort() {
        return this;
    }

    public String getProductBySku(String skuId) {
        return Backend.get().getProductBySku(skuId);
    }
}
