// Stand-in for the back end's GetProductByIsbn13 web-service port: delegates to the in-memory Backend.
package com.ixnonia.atg.webservices;

public class GetProductByIsbn13SEIService {

    public GetProductByIsbn13SEIService getGetProductByIsbn13SEIPort() {
        return this;
    }

    public String getProductByIsbn13(String isbn13) {
        return Backend.get().getProductByIsbn13(isbn13);
    }
}
