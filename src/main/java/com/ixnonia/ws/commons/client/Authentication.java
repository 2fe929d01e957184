package com.ixnonia.ws.commons.client;

import org.restlet.data.ChallengeResponse;
import org.restlet.data.ChallengeScheme;

/**
 * A login and password that a client sends with its requests as HTTP Basic credentials.
 */
public class Authentication {

    private String login;
    private String password;

    public Authentication(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public ChallengeResponse buildChallengeResponse() {
        return new ChallengeResponse(ChallengeScheme.HTTP_BASIC, login, password);
    }

}
