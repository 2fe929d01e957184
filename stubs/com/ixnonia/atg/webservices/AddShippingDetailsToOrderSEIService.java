// Stand-in for the back end's AddShippingDetailsToOrder web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class AddShippingDetailsToOrderSEIService {

    public AddShippingDetailsToOrderSEIService getAddShippingDetailsToOrderSEIPort() {
        return this;
    }

    public void addShippingDetailsToOrder(String orderId, String addressXml) {
        Backend.get().addShippingDetailsToOrder(orderId, addressXml);
    }
}
