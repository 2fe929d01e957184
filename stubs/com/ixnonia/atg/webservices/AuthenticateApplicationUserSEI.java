// Stand-in for the back end's AuthenticateApplicationUser web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface AuthenticateApplicationUserSEI {

    boolean authenticateApplicationUser(String login, String password);
}
