// Stand-in for the back end's GetProblemOrdersByApplicationWithDateRange web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

import java.util.GregorianCalendar;

public interface GetProblemOrdersByApplicationWithDateRangeSEI {

    String getProblemOrdersByApplicationWithDateRange(String applicationCode, GregorianCalendar startDate,
            GregorianCalendar endDate);
}
