/*
 * Sends authenticated HTTP requests through a Restlet client to read and change users, their
 * addresses, credit cards, purchased items and orders, and organizations, using URLs from the
 * inherited urlBuilder. Each call builds a GET, PUT or POST Request, attaches HTTP Basic
 * credentials, passes it to client.handle, and has checkStatus vet the response status before
 * reading anything. Most calls use the application's own credentials from buildChallengeResponse;
 * the two authenticate methods and addUserToOrganization use credentials supplied by the caller
 * instead. Response bodies are parsed by XML representation classes, and any exception from
 * building or parsing a representation is wrapped in a ClientException. getOrganizationById
 * fetches the organization, then fetches each of its addresses again one by one.
 */
package com.ixnonia.ws.commons.client.impl;

import com.ixnonia.ws.commons.client.UserClient;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.domain.User;
import com.ixnonia.ws.commons.representation.AddressListXmlRepresentation;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardListXmlRepresentation;
import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrganizationXmlRepresentation;
import com.ixnonia.ws.commons.representation.UserListXmlRepresentation;
import com.ixnonia.ws.commons.representation.UserXmlRepresentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.restlet.Client;
import org.restlet.data.ChallengeResponse;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Method;
import org.restlet.data.Request;
import org.restlet.data.Response;

public class UserClientImpl extends BaseClient implements UserClient {
    /**
     * The application's username and password, sent as Basic credentials on every request that
     * buildChallengeResponse covers.
     */
    private String appUsername;
    private String appPassword;
    /**
     * Placed in the URLs for user authentication and for listing the application's users.
     */
    private String appCode;

    /**
     * Package-private; reuses a Client passed in by the caller rather than having BaseClient set
     * one up from the base URL alone.
     */
    UserClientImpl(Client client, String baseUrl, String appUsername, String appPassword, String appCode) throws ClientException {
        super(client, baseUrl);
        this.appPassword = appPassword;
        this.appUsername = appUsername;
        this.appCode = appCode;
    }

    public UserClientImpl(String baseUrl, String appUsername, String appPassword, String appCode) throws ClientException {
        super(baseUrl);
        this.appPassword = appPassword;
        this.appUsername = appUsername;
        this.appCode = appCode;
    }

    @Override
    public void addApplicationToUser(String userId) throws ServerException, NotFoundException, NotAuthorizedException, ClientException {
        Request request;
        try {
            // The body is a representation of a freshly constructed User with a null second
            // argument, so the target user reaches the server only through the URL. Construction
            // errors surface as ClientException.
            request = new Request(Method.POST, urlBuilder.userAddToApplication(userId), new UserXmlRepresentation(new User(), null));
        } catch (Exception e) {
            throw new ClientException(e);
        }
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    @Override
    public void addUserToOrganization(String userId, String accountNumber, String password) throws ServerException, NotFoundException, NotAuthorizedException, ClientException {
        Request request;
        try {
            request = new Request(Method.POST, urlBuilder.userAddToOrganization(userId), new UserXmlRepresentation(new User(), null));
        } catch (Exception e) {
            throw new ClientException(e);
        }
        // Authenticates as the organization with the given account number and password, not as the
        // application, so a wrong password shows up as NotAuthorizedException from checkStatus.
        request.setChallengeResponse(new ChallengeResponse(ChallengeScheme.HTTP_BASIC, accountNumber, password));
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    @Override
    public void associateUserToOrder(String userId, String orderId) throws ServerException, NotFoundException, NotAuthorizedException, ClientException {
        Request request;
        try {
            // The body is an empty Order, so the user and order ids travel only in the URL.
            request = new Request(Method.POST, urlBuilder.userAssociateOrder(userId, orderId), new OrderXmlRepresentation(new Order()));
        } catch (Exception e) {
            throw new ClientException(e);
        }
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    @Override
    public boolean authenticateUser(String username, String password) throws ServerException, NotFoundException, ClientException {
        // The URL carries the application code, while the credentials are the user's own.
        Request request = new Request(Method.GET, urlBuilder.userAuthenticate(appCode));
        request.setChallengeResponse(new ChallengeResponse(ChallengeScheme.HTTP_BASIC, username, password));

        Response response = client.handle(request);
        try {
            // A status that passes checkStatus returns its boolean result. A
            // NotAuthorizedException becomes false, but ServerException and NotFoundException
            // still reach the caller.
            return checkStatus(response.getStatus());
        } catch (NotAuthorizedException e) {
            return false;
        }
    }

    @Override
    public void createBillingAddress(Address address, String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException {
        // Rejects the call before any request is sent if the user id is null or only whitespace
        // (for example "  "), or if the address is null. The ClientException carries no cause.
        if (userId == null || userId.trim().length() == 0 || address == null)
            throw new ClientException();
        // PUT to the user's billing-address URL creates the address.
        Request request = new Request(Method.PUT, urlBuilder.userBillingAddress(userId));
        request.setEntity(new AddressXmlRepresentation(address));
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    @Override
    public void createShippingAddress(Address address, String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException {
        if (userId == null || userId.trim().length() == 0 || address == null)
            throw new ClientException();
        // Same checks and flow as createBillingAddress, but aimed at the shipping-address URL.
        Request request = new Request(Method.PUT, urlBuilder.userShippingAddress(userId));
        request.setEntity(new AddressXmlRepresentation(address));
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    @Override
    public void createUser(User user) throws ClientException, ServerException, NotAuthorizedException, NotFoundException {
        // Creation is a PUT to a fixed create URL, and the user's data travels entirely in the XML
        // body.
        Request request = new Request(Method.PUT, urlBuilder.userCreate());
        try {
            request.setEntity(new UserXmlRepresentation(user, null));
        } catch (Exception e) {
            throw new ClientException(e);
        }
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    @Override
    public Address getAddressById(String addressId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = new Request(Method.GET, urlBuilder.address(addressId));
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        // The body is parsed only after checkStatus has accepted the status, so error responses
        // throw typed exceptions instead of parse failures.
        checkStatus(response.getStatus());

        try {
            return new AddressXmlRepresentation(response.getEntity()).getAddress();
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }

    @Override
    public List<Address> getBillingAddresses(String userId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        // The literal type segment "billing" is what separates this call from
        // getShippingAddresses. Both go through the same list helper.
        return getAddresses(urlBuilder.userAddressesByType(userId, "billing"));
    }

    @Override
    public List<CreditCard> getCreditCards(String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException {
        Request request = new Request(Method.GET, urlBuilder.userCreditCards(userId));
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());

        try {
            return new CreditCardListXmlRepresentation(response.getEntity()).getItems();
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }

    @Override
    public List<Item> getItemsPurchasedByApplication(String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException {
        return getPurchasedItems(userId, urlBuilder.userItemsPurchasedByApplication(userId));
    }

    @Override
    public List<Item> getItemsPurchasedByApplication(String userId, Date startDate, Date endDate) throws ClientException, ServerException, NotAuthorizedException, NotFoundException {
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe. Each date is rendered as a four-digit year, two-digit month and two-digit
        // day with no separators, in the JVM's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return getPurchasedItems(userId, urlBuilder.userItemsPurchasedByApplicationDates(userId,
                sdf.format(startDate), sdf.format(endDate)));
    }

    @Override
    public List<Address> getShippingAddresses(String userId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        return getAddresses(urlBuilder.userAddressesByType(userId, "shipping"));
    }

    @Override
    public User getUserById(String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException {
        return getUser(urlBuilder.user(userId));
    }

    @Override
    public User getUserByUsername(String username) throws ClientException, ServerException, NotAuthorizedException, NotFoundException {
        return getUser(urlBuilder.userByUsername(username));
    }

    @Override
    public List<User> getUsersByApplication() throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        // Lists the users tied to this client's application code.
        Request request = new Request(Method.GET, urlBuilder.userByApplication(appCode));
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
        try {
            return new UserListXmlRepresentation(response.getEntity()).getItems();
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }

    @Override
    public void updateAddress(Address address) throws ServerException, ClientException, NotFoundException, NotAuthorizedException {
        // The target URL comes from the address's own id, and the whole address is sent as the
        // POST body.
        Request request = new Request(Method.POST, urlBuilder.address(address.getId()));
        request.setEntity(new AddressXmlRepresentation(address));
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    @Override
    public void updateUser(User user) throws ClientException, NotFoundException, ServerException, NotAuthorizedException {
        // Updates the user found by the user's own id. The body is built the same way as in
        // createUser.
        Request request = new Request(Method.POST, urlBuilder.user(user.getId()));
        try {
            request.setEntity(new UserXmlRepresentation(user, null));
        } catch (Exception e) {
            throw new ClientException(e);
        }
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }


    @Override
    public boolean authenticateOrganization(String accountNumber, String password) throws ClientException, ServerException, NotFoundException {
        // The URL has no account number in it; the organization is identified only by the Basic
        // credentials.
        Request request = new Request(Method.GET, urlBuilder.organizationAuthenticate());
        request.setChallengeResponse(new ChallengeResponse(ChallengeScheme.HTTP_BASIC, accountNumber, password));

        Response response = client.handle(request);
        try {
            // Same mapping as authenticateUser: NotAuthorizedException becomes false, and other
            // failures propagate.
            return checkStatus(response.getStatus());
        } catch (NotAuthorizedException e) {
            return false;
        }
    }

    @Override
    public Organization getOrganizationById(String organizationId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        // Uses client.get directly, so no challenge response is attached to this request, unlike
        // the address lookups that follow it.
        Response response = client.get(urlBuilder.organization(organizationId));
        checkStatus(response.getStatus());
        Organization organization = null;
        try {
            organization = new OrganizationXmlRepresentation(response.getEntity()).getOrganization();
        } catch (Exception e) {
            throw new ClientException(e);
        }
        // The parser may return null. In that case no address lookups are made and null is
        // returned.
        if (organization != null) {
            // Replaces the address collections parsed from the organization with full records
            // fetched by id, one authenticated GET per address. For example, two billing and one
            // shipping address mean three extra requests.
            organization.setBillingAddresses(getAddresses(organization.getBillingAddresses()));
            organization.setShippingAddresses(getAddresses(organization.getShippingAddresses()));
        }
        return organization;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty, so an organization with no
     * addresses ends up with null collections. A failed fetch for any single address aborts the
     * whole getOrganizationById call.
     */
    private Collection<Address> getAddresses(Collection<Address> addresses) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Collection<Address> addressList = null;
        if (addresses != null && addresses.size() > 0) {
            addressList = new ArrayList<Address>();
            for (Address address : addresses) {
                // Only the id of each parsed address is used. The rest of its content is replaced
                // by the server's full record, and results keep the iteration order of the input.
                addressList.add(getAddressById(address.getId()));
            }
        }
        return addressList;
    }

    /**
     * Shared by the billing and shipping listings: an authenticated GET, a status check, then the
     * list parsed from the XML body.
     */
    private List<Address> getAddresses(String url) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = new Request(Method.GET, url);
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
        try {
            return new AddressListXmlRepresentation(response.getEntity()).getItems();
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }

    /**
     * Serves both getItemsPurchasedByApplication overloads. The URL, with or without a date range,
     * is built by the caller.
     */
    private List<Item> getPurchasedItems(String userId, String url) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = new Request(Method.GET, url);
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
        try {
            return new ItemListXmlRepresentation(response.getEntity()).getItems();
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }

    /**
     * Shared by lookup by id and lookup by username. Only the URL differs between them.
     */
    private User getUser(String url) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = new Request(Method.GET, url);
        request.setChallengeResponse(buildChallengeResponse());

        Response response = client.handle(request);
        checkStatus(response.getStatus());
        try {
            return new UserXmlRepresentation(response.getEntity()).getUser();
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }

    /**
     * Builds a new Basic challenge from the stored application credentials on every call, so each
     * request gets its own instance.
     */
    private ChallengeResponse buildChallengeResponse() {
        return new ChallengeResponse(ChallengeScheme.HTTP_BASIC, appUsername, appPassword);
    }
}
