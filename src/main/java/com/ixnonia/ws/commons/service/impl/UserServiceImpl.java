/*
 * Manages user profiles through eleven injected remote service ports: creating, updating, looking
 * up by id or login, listing by application, authenticating, and existence or ownership checks.
 * User objects are serialized to XML with UserXmlRepresentation before being sent, and XML replies
 * are parsed back with UserXmlRepresentation or UserListXmlRepresentation. createUser relies on
 * findByUsername to reject duplicates and writes the id returned by the remote create onto the
 * given User. Failures are rethrown as ServiceException; most paths log first, but
 * getUserListByApplication and the four is... checks do not.
 */
package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.atg.webservices.AddApplicationToUserSEIService;
import com.ixnonia.atg.webservices.AuthenticateUserSEIService;
import com.ixnonia.atg.webservices.CreateUserSEIService;
import com.ixnonia.atg.webservices.GetProfileByLoginSEIService;
import com.ixnonia.atg.webservices.GetProfileSEIService;
import com.ixnonia.atg.webservices.GetUsersByApplicationSEI;
import com.ixnonia.atg.webservices.GetUsersByApplicationSEIService;
import com.ixnonia.atg.webservices.IsExistingAddressSEIService;
import com.ixnonia.atg.webservices.IsExistingUserSEIService;
import com.ixnonia.atg.webservices.IsUsersCreditCardSEIService;
import com.ixnonia.atg.webservices.IsUsersOrderSEIService;
import com.ixnonia.atg.webservices.LwUpdateUserSEIService;
import com.ixnonia.ws.commons.domain.User;
import com.ixnonia.ws.commons.representation.UserListXmlRepresentation;
import com.ixnonia.ws.commons.representation.UserXmlRepresentation;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class UserServiceImpl implements UserService {

    private static Logger log = Logger.getLogger(UserServiceImpl.class);
    private final AddApplicationToUserSEIService addAppToUserSEIService;
    private final AuthenticateUserSEIService authenticateUserSEIService;
    private final CreateUserSEIService createUserService;
    private final GetProfileSEIService getProfileSEIService;
    private final GetProfileByLoginSEIService getProfileByLoginSEIService;
    /**
     * This field sits mid-list, but its constructor parameter is the last one, so callers wiring
     * by position must pass the users-by-application service last.
     */
    private final GetUsersByApplicationSEIService getUsersByApplicationSEIService;
    private final IsExistingAddressSEIService isExistingAddressSEIService;
    private final IsExistingUserSEIService isExistingUserService;
    private final IsUsersCreditCardSEIService isUsersCreditCardSEIService;
    private final IsUsersOrderSEIService isUsersOrderSEIService;
    private final LwUpdateUserSEIService lwUpdateUserSEIService;

    public UserServiceImpl(
            AddApplicationToUserSEIService addAppToUserSEIService,
            AuthenticateUserSEIService authenticateUserSEIService,
            CreateUserSEIService createUserService,
            GetProfileSEIService getProfileSEIService,
            GetProfileByLoginSEIService getProfileByLoginSEIService,
            IsExistingAddressSEIService isExistingAddressSEIService,
            IsExistingUserSEIService isExistingUserService,
            IsUsersCreditCardSEIService isUsersCreditCardSEIService,
            IsUsersOrderSEIService isUsersOrderSEIService,
            LwUpdateUserSEIService lwUpdateUserSEIService,
            GetUsersByApplicationSEIService getUsersByApplicationSEIService) {
        this.addAppToUserSEIService = addAppToUserSEIService;
        this.authenticateUserSEIService = authenticateUserSEIService;
        this.createUserService = createUserService;
        this.getProfileSEIService = getProfileSEIService;
        this.getProfileByLoginSEIService = getProfileByLoginSEIService;
        this.isExistingAddressSEIService = isExistingAddressSEIService;
        this.isExistingUserService = isExistingUserService;
        this.isUsersCreditCardSEIService = isUsersCreditCardSEIService;
        this.isUsersOrderSEIService = isUsersOrderSEIService;
        this.lwUpdateUserSEIService = lwUpdateUserSEIService;
        this.getUsersByApplicationSEIService = getUsersByApplicationSEIService;
    }

    public void addApplicationToUser(User user, String applicationCode) throws ServiceException {
        try {
            // A null user, or a null or empty id, is rejected before any remote call.
            if (user == null || user.getId() == null || user.getId().equals("")) {
                String message = "Error adding application user: userId is null";
                log.error(message);
                // This ServiceException is thrown inside the try, so the catch below logs again
                // and rethrows it wrapped under the generic message.
                throw new ServiceException(message);
            }

            // applicationCode is forwarded unchecked, so a null or empty code reaches the remote
            // operation.
            addAppToUserSEIService.
                getAddApplicationToUserSEIPort().
                addApplicationToUser(user.getId(), applicationCode);

        } catch (Exception e) {
            String message = "Error adding application to user";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public void createUser(User user) throws ServiceException {

        // The null check must come first because the duplicate check below dereferences user.
        if (user == null) {
            String message = "Error creating user: user is null";
            log.error(message);
            throw new ServiceException(message);
        }

        // findByUsername lowercases the login, so a username differing only in case from an
        // existing one is treated as taken; a null or empty username makes findByUsername return
        // null, so this check passes.
        if (findByUsername(user.getUsername()) != null) {
            String message = user.getUsername() + " already exists";
            log.debug(message);
            throw new ServiceException(message);
        }

        String applicationCode = "";
        Set<String> appCodes = user.getApplicationCodes();
        // At least one application code is required, since the remote create takes one code
        // alongside the user XML.
        if (appCodes == null || appCodes.isEmpty()) {
            String message = user.getUsername() + " doesn't have an application code.";
            log.error(message);
            throw new ServiceException(message);
        }

        // Only the first code the set's iterator yields is used; with several codes, which one
        // that is depends on the set's ordering, and the rest are not sent here.
        applicationCode = appCodes.iterator().next();
        try {
            // The user is serialized with UserXmlRepresentation, and the id returned by the remote
            // create is written back onto the passed-in User, so the caller's object is changed.
            user.setId(createUserService.
                getCreateUserSEIPort().
                createUser(new UserXmlRepresentation(user, null).getText(), applicationCode));

            
        } catch (Exception e) {
            String message = "Error creating user";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public User findById(String userId) throws ServiceException {
        try {
            // A null or empty id returns null without contacting the remote service.
            if (userId == null || userId.equals("")) {
                return null;
            }

            // convertToUser also maps an empty reply, or the text null, to a null User.
            return convertToUser(getProfileSEIService.
                    getGetProfileSEIPort().
                    getProfile(userId));

        } catch (Exception e) {
            String message = "Error finding user by id " + userId;
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public User findByUsername(String login) throws ServiceException {
        try {
            if (login == null || login.equals("")) {
                return null;
            }

            // The login is lowercased before the lookup, so Bob and bob send the same query; a
            // null login never reaches toLowerCase because of the guard above.
            return convertToUser(getProfileByLoginSEIService.
                    getGetProfileByLoginSEIPort().
                    getProfileByLogin(login.toLowerCase()));

        } catch (Exception e) {
            String message = "Error finding user by username " + login;
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public List<User> getUserListByApplication(String appCode) throws ServiceException {
        // A null or empty appCode skips the remote call and returns null rather than an empty
        // list.
        if (appCode != null && !appCode.equals("")) {

            try {
                GetUsersByApplicationSEI usersByAppSEIPort = getUsersByApplicationSEIService.getGetUsersByApplicationSEIPort();
                String xml = usersByAppSEIPort.getUsersByApplication(appCode);
                // The reply is parsed without setting a media type, unlike convertToUser.
                return new UserListXmlRepresentation(new StringRepresentation(xml)).getItems();
            } catch (Exception e) {
                // No logging on this path; the cause travels only inside the ServiceException.
                throw new ServiceException("Trouble connecting to webservice.", e);
            }
        }

        return null;
    }

    public boolean isExistingAddress(String addressId) throws ServiceException {
        try {
            // This and the three checks below pass the remote boolean straight through and wrap
            // any failure in a ServiceException without logging it.
            return isExistingAddressSEIService.
                getIsExistingAddressSEIPort().
                isExistingAddress(addressId);
        } catch (Exception e) {
            throw new ServiceException("Trouble determining if address exits.", e);
        }
    }

    public boolean isExistingUser(String userId) throws ServiceException {
        try {
            return isExistingUserService.
                getIsExistingUserSEIPort().
                isExistingUser(userId);
        } catch (Exception e) {
            throw new ServiceException("Trouble determining if user exits.", e);
        }
    }

    public boolean isUsersCreditCard(String userId, String creditCardId) 
        throws ServiceException 
    {
        try {
            return isUsersCreditCardSEIService.
                    getIsUsersCreditCardSEIPort().
                    isUsersCreditCard(userId, creditCardId);
        } catch (Exception e) {
            throw new ServiceException("Trouble determining if user's credit card.", e);
        }
    }

    public boolean isUsersOrder(String userId, String orderId) 
        throws ServiceException 
    {
        try {
            return isUsersOrderSEIService.
                getIsUsersOrderSEIPort().
                isUsersOrder(userId, orderId);
        } catch (Exception e) {
            throw new ServiceException("Trouble determining if user's Order.", e);
        }
    }

    public void saveUser(User user) throws ServiceException {
        try {
            if (user == null) {
                log.error("Error saving user: user is null");
                // The bare ServiceException thrown for a null user is caught below, logged again
                // and rewrapped as "Error saving user".
                throw new ServiceException();
            }

            // The whole user is serialized and sent to the update operation; nothing is returned,
            // so the caller learns of success only by the absence of an exception.
            String xml = new UserXmlRepresentation(user, null).getText();
            lwUpdateUserSEIService.getLwUpdateUserSEIPort().lwUpdateUser(xml);
            
        } catch (Exception e) {
            String message = "Error saving user";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public boolean authenticateUser(String username, String password, String appCode) throws ServiceException {
        try {
            // Username, password and appCode are passed unchanged; unlike findByUsername, the
            // username is not lowercased here.
            return authenticateUserSEIService.
                getAuthenticateUserSEIPort().
                authenticateUser(username, password, appCode);
           
        } catch (Exception e) {
            String message = "Error authenticating user";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    private User convertToUser(String xml) throws ServiceException {
        // Three replies count as no user: null, empty, and the text null in any letter case;
        // anything else is parsed.
        if (xml != null && !xml.equals("") && !xml.equalsIgnoreCase("null")) {
            Representation rep = new StringRepresentation(xml);
            // The representation is marked as application/xml before UserXmlRepresentation reads
            // it.
            rep.setMediaType(MediaType.APPLICATION_XML);
            try {
                return new UserXmlRepresentation(rep).getUser();
            } catch (Exception ex) {
                // Parse failures become a ServiceException; callers such as findById then catch it
                // and wrap it again with their own message.
                throw new ServiceException(ex);
            }
        } else {
            return null;
        }
    }
}
