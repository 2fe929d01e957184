// Stand-in for the back end's GetPurchasedProductsByApplicationWithDateRange web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

import java.util.GregorianCalendar;

public interface GetPurchasedProductsByApplicationWithDateRangeSEI {

    String getPurchasedProductsByApplicationWithDateRange(String applicationCode, String userId,
            GregorianCalendar startDate, GregorianCalendar endDate);
}
