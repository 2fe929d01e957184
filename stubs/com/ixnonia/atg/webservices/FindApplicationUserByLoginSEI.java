// Stand-in for the back end's FindApplicationUserByLogin web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface FindApplicationUserByLoginSEI {

    String findApplicationUserByLogin(String login);
}
