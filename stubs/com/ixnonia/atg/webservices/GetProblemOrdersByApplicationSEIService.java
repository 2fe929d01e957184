// Stand-in for the back end's GetProblemOrdersByApplication web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProblemOrdersByApplicationSEIService {

    public GetProblemOrdersByApplicationSEIService getGetProblemOrdersByApplicationSEIPort() {
        return this;
    }

    public String getProblemOrdersByApplication(String applicationCode) {
        return Backend.get().getProblemOrdersByApplication(applicationCode);
    }
}
