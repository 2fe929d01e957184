// Stand-in for the back end's IsExistingAddress web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class IsExistingAddressSEIService {

    public IsExistingAddressSEIService getIsExistingAddressSEIPort() {
        return this;
    }

    public boolean isExistingAddress(String addressId) {
        return Backend.get().isExistingAddress(addressId);
    }
}
