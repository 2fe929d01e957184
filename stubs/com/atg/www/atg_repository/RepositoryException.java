// Stand-in for the commerce back end's repository fault (an unknown product or SKU when an item is added to an order).
package com.atg.www.atg_repository;

public class RepositoryException extends Exception {

    public RepositoryException(String message) {
        super(message);
    }
}
