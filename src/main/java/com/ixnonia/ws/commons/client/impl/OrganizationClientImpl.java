/*
 * Looks up an organization by account number on the remote service, using credentials fixed when
 * the client is built. Each constructor stores a new Authentication in the inherited
 * authentication field. findOrganizationByAccountNumber sends a GET with that challenge, checks
 * the status, then parses the XML reply into an Organization.
 */
package com.ixnonia.ws.commons.client.impl;

import com.ixnonia.ws.commons.client.Authentication;
import com.ixnonia.ws.commons.client.OrganizationClient;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.representation.OrganizationXmlRepresentation;

import org.restlet.Client;
import org.restlet.data.Method;
import org.restlet.data.Request;
import org.restlet.data.Response;

public class OrganizationClientImpl extends BaseClient implements OrganizationClient {

    /**
     * Credentials are bound once here, so every lookup from this instance authenticates as the
     * same account.
     */
    public OrganizationClientImpl(Client client, String baseUrl, String accountName, String password) throws ClientException {
        super(client, baseUrl);
        this.authentication = new Authentication(accountName, password);
    }

    public OrganizationClientImpl(String baseUrl, String accountName, String password) throws ClientException {
        super(baseUrl);
        this.authentication = new Authentication(accountName, password);
    }

    /**
     * The request and challenge are built outside any try, so exceptions from them reach the
     * caller as thrown; only a failure parsing the reply is converted to ClientException.
     */
    public Organization findOrganizationByAccountNumber(String accountNumber) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = new Request(Method.GET,
                urlBuilder.organizationByNumber(accountNumber));
        request.setChallengeResponse(authentication.buildChallengeResponse());
        Response response = client.handle(request);
        checkStatus(response.getStatus());
        Organization organization = null;
        try {
            organization = new OrganizationXmlRepresentation(response.getEntity()).getOrganization();
        } catch (Exception e) {
            throw new ClientException(e);
        }
        return organization;
    }
}
