// Stand-in for the back end's GetPurchasedProductsByApplicationWithDateRange web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetPurchasedProductsByApplicationWithDateRangeSEIService {

    public GetPurchasedProductsByApplicationWithDateRangeSEI getGetPurchasedProductsByApplicationWithDateRangeSEIPort() {
        return Backend.get()::getPurchasedProductsByApplicationWithDateRange;
    }
}
