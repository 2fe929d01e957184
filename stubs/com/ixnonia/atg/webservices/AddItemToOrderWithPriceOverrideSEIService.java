// Stand-in for the back end's AddItemToOrderWithPriceOverride web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

import com.atg.www.atg_repository.RepositoryException;

public class AddItemToOrderWithPriceOverrideSEIService {

    public AddItemToOrderWithPriceOverrideSEIService getAddItemToOrderWithPriceOverrideSEIPort() {
        return this;
    }

    public void addItemToOrderWithPriceOverride(String applicationCode, String orderId, String productId,
            String skuId, long quantity, double price) throws RepositoryException {
        Backend.get().addItemToOrderWithPriceOverride(applicationCode, orderId, productId, skuId, quantity, price);
    }
}
