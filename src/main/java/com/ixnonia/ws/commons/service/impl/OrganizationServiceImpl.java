/*
 * Handles organization membership, authentication and lookup by delegating each call to one
 * injected remote service's port. Lookups by id or account number receive XML text, map a null or
 * empty reply to null, and otherwise parse it with OrganizationXmlRepresentation after marking it
 * as application/xml. Every method catches any exception, logs it with a fixed message and the
 * cause, and throws a new ServiceException carrying both.
 */
package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.atg.webservices.AddUserToOrganizationSEIService;
import com.ixnonia.atg.webservices.AuthenticateOrganizationSEIService;
import com.ixnonia.atg.webservices.GetOrganizationByAccountNumberSEIService;
import com.ixnonia.atg.webservices.GetOrganizationSEIService;
import com.ixnonia.atg.webservices.IsExistingOrganizationSEIService;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.representation.OrganizationXmlRepresentation;
import com.ixnonia.ws.commons.service.OrganizationService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.apache.log4j.Logger;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class OrganizationServiceImpl implements OrganizationService {

    /**
     * log is public, static and not final, so all instances share it and any other code can read
     * or reassign it.
     */
    public static Logger log = Logger.getLogger(OrganizationServiceImpl.class);
    /**
     * Five service objects set once by the constructor; each method asks the relevant one for its
     * port on every call.
     */
    private final AddUserToOrganizationSEIService addUserToOrganizationSEIService;
    private final AuthenticateOrganizationSEIService authenticateOrganizationSEIService;
    private final GetOrganizationSEIService getOrganizationSEIService;
    private final GetOrganizationByAccountNumberSEIService getOrganizationByAccountNumberSEIService;
    private final IsExistingOrganizationSEIService isExistingOrganizationSEIService;

    public OrganizationServiceImpl(
        AddUserToOrganizationSEIService addUserToOrganizationSEIService, 
        AuthenticateOrganizationSEIService authenticateOrganizationSEIService,
        GetOrganizationSEIService getOrganizationSEIService, 
        GetOrganizationByAccountNumberSEIService getOrganizationByAccountNumberSEIService,
        IsExistingOrganizationSEIService isExistingOrganizationSEIService) 
    {
        this.addUserToOrganizationSEIService = addUserToOrganizationSEIService;
        this.authenticateOrganizationSEIService = authenticateOrganizationSEIService;
        this.getOrganizationSEIService = getOrganizationSEIService;
        this.getOrganizationByAccountNumberSEIService = getOrganizationByAccountNumberSEIService;
        this.isExistingOrganizationSEIService = isExistingOrganizationSEIService;
    }

    public void addUser(String userId, String organizationId)
        throws ServiceException {
        try {
            // Membership is added remotely and nothing is returned or checked here; whether the
            // user or organization exists is not verified before the call.
            addUserToOrganizationSEIService.
                getAddUserToOrganizationSEIPort().
                addUserToOrganization(userId, organizationId);
        } catch (Exception e) {
            // The message is fixed and names neither id, so only the logged cause identifies which
            // pair failed.
            String message = "Error adding user to applicaton";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public boolean authenticateOrganization(String accountNumber, String password) throws ServiceException {
        try {
            // The boolean comes straight from the remote operation; false is a normal return, and
            // only a thrown exception becomes a ServiceException.
            return authenticateOrganizationSEIService.
                getAuthenticateOrganizationSEIPort().
                authenticateOrganization(accountNumber, password);
        } catch (Exception e) {
            String message = "Error authenticating organization";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public Organization findByAccountNumber(String accountNumber) throws ServiceException {
        try {
            String org = getOrganizationByAccountNumberSEIService.
                getGetOrganizationByAccountNumberSEIPort().
                getOrganizationByAccountNumber(accountNumber);
            // A null or empty reply means no organization and returns null without parsing.
            if (org == null || org.equals("")) {
                return null;
            } else {
                Representation xml = new StringRepresentation(org);
                // The media type is set to application/xml before OrganizationXmlRepresentation
                // reads the text.
                xml.setMediaType(MediaType.APPLICATION_XML);
                
                // Parse errors thrown here are caught below and reported with the same message as
                // remote failures.
                return new OrganizationXmlRepresentation(xml).getOrganization();
            }
        } catch (Exception e) {
            String message = "Error finding organization";
            log.error(message, e);
            throw new ServiceException(message, e);
        }

    }

    public Organization findById(String organizationId)
        throws ServiceException {
        try {
            String org = getOrganizationSEIService.
                getGetOrganizationSEIPort().
                getOrganization(organizationId);
            // Same null-or-empty rule and parsing as findByAccountNumber, keyed by organization id
            // instead.
            if (org == null || org.equals("")) {
                return null;
            } else {
                Representation xml = new StringRepresentation(org);
                xml.setMediaType(MediaType.APPLICATION_XML);
                
                return new OrganizationXmlRepresentation(xml).getOrganization();
            }

        } catch (Exception e) {
            String message = "Error finding organization";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public boolean isExistingOrganization(String organizationId) throws ServiceException {
        try {
            return isExistingOrganizationSEIService.
                    getIsExistingOrganizationSEIPort().
                    isExistingOrganization(organizationId);
        } catch (Exception e) {
            // This message is shared with both find methods, so the log text alone cannot tell an
            // existence check from a lookup.
            String message = "Error finding organization";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }
}
