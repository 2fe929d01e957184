// Stand-in for the back end's GetProductByIsbn10 web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductByIsbn10SEIService {

    public GetProductByIsbn10SEIService getGetProductByIsbn10SEIPort() {
        return this;
    }

    public String getProductByIsbn10(String isbn10) {
        return Backend.get().getProductByIsbn10(isbn10);
    }
}
