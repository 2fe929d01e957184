// Stand-in for the back end's FindApplicationUserByLogin web-service client: its port is the in-memory Backend.
package com.ixnonia.atg.webservices;

public class FindApplicationUserByLoginSEIService {

    public FindApplicationUserByLoginSEI getFindApplicationUserByLoginSEIPort() {
        return Backend.get()::findApplicationUserByLogin;
    }
}
