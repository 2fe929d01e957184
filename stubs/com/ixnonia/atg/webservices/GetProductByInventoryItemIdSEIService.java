// Stand-in for the back end's GetProductByInventoryItemId web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductByInventoryItemIdSEIService {

    public GetProductByInventoryItemIdSEIService getGetProductByInventoryItemIdSEIPort() {
        return this;
    }

    public String getProductByInventoryItemId(int inventoryItemId) {
        return Backend.get().getProductByInventoryItemId(inventoryItemId);
    }
}
