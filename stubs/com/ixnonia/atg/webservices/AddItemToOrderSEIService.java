// Stand-in for the back end's AddItemToOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

import com.atg.www.atg_repository.RepositoryException;

public class AddItemToOrderSEIService {

    public AddItemToOrderSEIService getAddItemToOrderSEIPort() {
        return this;
    }

    public void addItemToOrder(String applicationCode, String orderId, String productId, String skuId,
            long quantity) throws RepositoryException {
        Backend.get().addItemToOrder(applicationCode, orderId, productId, skuId, quantity);
    }
}
