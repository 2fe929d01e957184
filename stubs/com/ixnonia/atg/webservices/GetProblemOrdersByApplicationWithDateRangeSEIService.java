// Stand-in for the back end's GetProblemOrdersByApplicationWithDateRange web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProblemOrdersByApplicationWithDateRangeSEIService {

    public GetProblemOrdersByApplicationWithDateRangeSEI getGetProblemOrdersByApplicationWithDateRangeSEIPort() {
        return Backend.get()::getProblemOrdersByApplicationWithDateRange;
    }
}
