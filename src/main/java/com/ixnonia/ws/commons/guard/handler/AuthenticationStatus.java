package com.ixnonia.ws.commons.guard.handler;

/**
 * The possible outcomes of the authentication process.
 * 
 * 
 */
public enum AuthenticationStatus {
    INVALID_CREDENTIALS, CREDENTIALS_NOT_FOUND, INTERNAL_ERROR, SUCCESS;
}
