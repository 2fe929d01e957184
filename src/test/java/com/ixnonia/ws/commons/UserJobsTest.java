/*
 * Exercises users, addresses and tags against the started service. It uses two UserClientImpl
 * instances logged in as different applications, demo and kiosk, so tests can check what each
 * application sees. Users get counter-suffixed usernames so that tests sharing one back end do not
 * collide. Each is read back by username to learn the id the service assigned. Tag routes are
 * called with raw Restlet PUTs. The static helpers createUser and expect are shared with
 * OrganizationJobsTest.
 */
package com.ixnonia.ws.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixnonia.atg.webservices.Backend;
import com.ixnonia.ws.commons.client.Authentication;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.impl.CreditCardClientImpl;
import com.ixnonia.ws.commons.client.impl.ItemClientImpl;
import com.ixnonia.ws.commons.client.impl.UserClientImpl;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.Tag;
import com.ixnonia.ws.commons.domain.User;
import com.ixnonia.ws.commons.representation.TagXmlRepresentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.restlet.Client;
import org.restlet.data.ChallengeResponse;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Status;

/**
 * The Users and Addresses jobs, the two tag routes, and the guard's answer to wrong credentials.
 */
public class UserJobsTest extends ServiceTestSupport {

    /**
     * Static because JUnit builds a new test object for each method, so an instance counter would
     * restart and repeat usernames.
     */
    private static int seq;

    private UserClientImpl demo;
    private UserClientImpl kiosk;

    @Before
    public void clients() throws Exception {
        demo = new UserClientImpl(baseUrl, "demo-app", "demo-pass", "DEMO");
        kiosk = new UserClientImpl(baseUrl, "kiosk-app", "kiosk-pass", "KIOSK");
    }

    static User newUser(String username) {
        User user = new User();
        user.setUsername(username);
        user.setPassword("pw-" + username);
        user.setFirstName("First");
        user.setLastName("Last");
        user.setEmail(username + "@example.com");
        return user;
    }

    /** Creates a user through the client and answers it as read back by username. */
    static User createUser(UserClientImpl client, String prefix) throws Exception {
        // Pre-increment makes the first suffix 1, so the first call with prefix ann gives ann1.
        String username = prefix + (++seq);
        client.createUser(newUser(username));
        return client.getUserByUsername(username);
    }

    /**
     * Fixed values for every field but street and city; tests pass an empty city to get a
     * rejection.
     */
    static Address newAddress(String street, String city) {
        Address address = new Address();
        address.setFirstName("First");
        address.setLastName("Last");
        address.setAddress1(street);
        address.setCityName(city);
        address.setCounty("Davidson");
        address.setStateCode("TN");
        address.setPostalCode("37203");
        address.setCountryCode("US");
        return address;
    }

    @Test
    public void createdUsersAreFoundByUsernameInTheCallingApplication() throws Exception {
        User first = createUser(demo, "ann");
        User second = createUser(demo, "ben");

        assertTrue(first.getUsername().startsWith("ann"));
        assertEquals(first.getUsername() + "@example.com", first.getEmail());
        assertEquals("pw-" + second.getUsername(), second.getPassword());
        assertFalse(first.getId().equals(second.getId()));
        // A user created through the demo client belongs only to DEMO.
        assertEquals(Arrays.asList("DEMO"), new ArrayList<String>(second.getApplicationCodes()));
    }

    @Test
    public void userIsReadByIdAndUpdatedWithItsCardsAndOrganizations() throws Exception {
        User user = createUser(demo, "cid");
        // The card and organization are attached first so that the later read shows updateUser
        // kept both.
        new CreditCardClientImpl(baseUrl, "demo-app", "demo-pass")
                .createCreditCard(user.getId(), CreditCardJobsTest.newCard("main", "4111111111111111"));
        demo.addUserToOrganization(user.getId(), "ACCT-1001", "4321");

        User read = demo.getUserById(user.getId());
        assertEquals(user.getUsername(), read.getUsername());
        assertEquals(1, read.getCreditCards().size());
        read.setEmail("changed@example.com");
        read.setLastName("Changed");
        demo.updateUser(read);

        User updated = demo.getUserById(user.getId());
        assertEquals("changed@example.com", updated.getEmail());
        assertEquals("Changed", updated.getLastName());
        assertEquals("300", updated.getOrganizations().iterator().next().getId());
        assertEquals(1, updated.getCreditCards().size());
    }

    @Test
    public void usersOfTheCallingApplicationAreListed() throws Exception {
        User first = createUser(demo, "dee");
        User second = createUser(demo, "eve");
        User other = createUser(kiosk, "fay");

        List<String> names = new ArrayList<String>();
        for (User user : demo.getUsersByApplication()) {
            names.add(user.getUsername());
        }

        // containsAll is used because users from other tests in this JVM also appear. The seeded
        // jdoe and bsmith must be listed, and the kiosk user must not.
        assertTrue(names.containsAll(Arrays.asList("jdoe", "bsmith", first.getUsername(), second.getUsername())));
        assertFalse(names.contains(other.getUsername()));
    }

    @Test
    public void applicationGivenToAUserLetsItLogInThere() throws Exception {
        User user = createUser(kiosk, "gus");
        // The kiosk user cannot log in through demo until addApplicationToUser adds DEMO; after
        // that the user holds both codes.
        assertFalse(demo.authenticateUser(user.getUsername(), user.getPassword()));

        demo.addApplicationToUser(user.getId());

        assertTrue(demo.authenticateUser(user.getUsername(), user.getPassword()));
        assertTrue(demo.getUserById(user.getId()).getApplicationCodes().containsAll(Arrays.asList("DEMO", "KIOSK")));
    }

    @Test
    public void userLoginIsCheckedWithinTheApplication() throws Exception {
        assertTrue(demo.authenticateUser("jdoe", "jane-pass"));
        assertFalse(demo.authenticateUser("jdoe", "wrong"));
        assertFalse(demo.authenticateUser("nobody", "jane-pass"));
        // Logins are scoped by application: jdoe's right password is refused through kiosk.
        assertFalse(kiosk.authenticateUser("jdoe", "jane-pass"));
    }

    @Test
    public void taggedUserGetsTheItemsOfItsTags() throws Exception {
        User user = createUser(demo, "hal");
        // The user is tagged by name and then looked up by tag ids 500 and 501, the ids that
        // ItemJobsTest pairs with the names fiction and music.
        assertEquals(Status.SUCCESS_CREATED, put(urls().userAddTag(user.getId()), "fiction", "demo-pass"));
        assertEquals(Status.SUCCESS_CREATED, put(urls().userAddTag(user.getId()), "music", "demo-pass"));

        List<String> ids = new ArrayList<String>();
        for (Item item : new ItemClientImpl(baseUrl).getItemsByUserTags(new Authentication("demo-app", "demo-pass"),
                user.getId(), Arrays.asList("500", "501"))) {
            ids.add(item.getId());
        }

        assertTrue(ids.containsAll(Arrays.asList("001", "002", "003")));
        assertEquals(Status.CLIENT_ERROR_NOT_FOUND, put(urls().userAddTag("99999"), "fiction", "demo-pass"));
    }

    @Test
    public void tagsAreCreated() throws Exception {
        String url = urls().tagCreate();

        // Creation is confirmed in the back end itself through Backend.get(), not through the
        // service. A wrong application password answers 401.
        assertEquals(Status.SUCCESS_CREATED, put(url, "poetry", "demo-pass"));
        assertEquals(Status.SUCCESS_CREATED, put(url, "travel", "demo-pass"));

        assertTrue(Backend.get().isExistingTagByName("poetry"));
        assertTrue(Backend.get().isExistingTagByName("travel"));
        assertEquals(Status.CLIENT_ERROR_UNAUTHORIZED, put(url, "history", "wrong"));
    }

    @Test
    public void addressesAreAddedListedByTypeReadAndUpdated() throws Exception {
        String userId = createUser(demo, "ivy").getId();
        demo.createBillingAddress(newAddress("1 Billing Road", "Memphis"), userId);
        demo.createBillingAddress(newAddress("2 Billing Road", "Memphis"), userId);
        demo.createShippingAddress(newAddress("3 Shipping Road", "Knoxville"), userId);

        // Addresses come back in creation order, so the second billing address is at index 1.
        List<Address> billing = demo.getBillingAddresses(userId);
        List<Address> shipping = demo.getShippingAddresses(userId);
        assertEquals(2, billing.size());
        assertEquals("2 Billing Road", billing.get(1).getAddress1());
        assertEquals(1, shipping.size());
        assertEquals("Knoxville", shipping.get(0).getCityName());

        Address address = demo.getAddressById(billing.get(0).getId());
        assertEquals("1 Billing Road", address.getAddress1());
        address.setCityName("Chattanooga");
        address.setAddress1("9 New Street");
        // The change shows both when the address is read by id and in the user's billing list.
        demo.updateAddress(address);

        Address changed = demo.getAddressById(address.getId());
        assertEquals("Chattanooga", changed.getCityName());
        assertEquals("9 New Street", changed.getAddress1());
        assertEquals("Chattanooga", demo.getBillingAddresses(userId).get(0).getCityName());
    }

    @Test
    public void invalidUsersAndAddressesAreRejected() throws Exception {
        User noEmail = newUser("jay" + (++seq));
        // Invalid input must leave nothing behind. The user without an email is never created, the
        // bad-email update keeps the old email, and the address without a city is not added.
        noEmail.setEmail("");
        expect(ClientException.class, () -> demo.createUser(noEmail));
        expect(NotFoundException.class, () -> demo.getUserByUsername(noEmail.getUsername()));

        User user = createUser(demo, "kim");
        user.setEmail("not-an-email");
        expect(ClientException.class, () -> demo.updateUser(user));
        assertEquals(user.getUsername() + "@example.com", demo.getUserById(user.getId()).getEmail());

        Address noCity = newAddress("1 Nowhere Road", "");
        expect(ClientException.class, () -> demo.createBillingAddress(noCity, user.getId()));
        assertTrue(demo.getBillingAddresses(user.getId()).isEmpty());
    }

    @Test
    public void unknownIdsAreNotFound() throws Exception {
        expect(NotFoundException.class, () -> demo.getUserById("99999"));
        expect(NotFoundException.class, () -> demo.getUserByUsername("nobody"));
        // Writes against unknown ids answer not found just as reads do; updateAddress is judged by
        // the address's own id.
        expect(NotFoundException.class, () -> demo.addApplicationToUser("99999"));
        expect(NotFoundException.class, () -> demo.getAddressById("99999"));
        expect(NotFoundException.class, () -> demo.getShippingAddresses("99999"));
        expect(NotFoundException.class, () -> demo.createShippingAddress(newAddress("1 Road", "Memphis"), "99999"));
        Address unknown = newAddress("1 Road", "Memphis");
        unknown.setId("99999");
        expect(NotFoundException.class, () -> demo.updateAddress(unknown));
    }

    @Test
    public void callsWithAWrongApplicationPasswordAreRefused() throws Exception {
        // A wrong password and an unknown application name are both refused, for reads, creation
        // and listings alike.
        UserClientImpl wrong = new UserClientImpl(baseUrl, "demo-app", "wrong", "DEMO");

        expect(NotAuthorizedException.class, () -> wrong.getUserById("100"));
        expect(NotAuthorizedException.class, () -> wrong.createUser(newUser("lee" + (++seq))));
        expect(NotAuthorizedException.class, () -> new UserClientImpl(baseUrl, "nobody", "demo-pass", "DEMO").getUsersByApplication());
    }

    /**
     * Route URLs come from the default mapping on top of baseUrl, so tests follow the service's
     * paths instead of spelling them out.
     */
    private static UrlBuilder urls() throws Exception {
        UrlBuilder urls = new UrlBuilder();
        urls.loadDefaultUrlMapping();
        urls.setBaseUrl(baseUrl);
        return urls;
    }

    /** PUTs a tag by name over plain HTTP with the demo application's login. */
    private Status put(String url, String tagName, String password) throws Exception {
        Tag tag = new Tag();
        tag.setName(tagName);
        Request request = new Request(Method.PUT, url, new TagXmlRepresentation(tag));
        // Only the password varies, so callers can send a wrong one to get 401.
        request.setChallengeResponse(new ChallengeResponse(ChallengeScheme.HTTP_BASIC, "demo-app", password));
        // The status is returned unchecked, so 404 and 401 come back as values, not exceptions.
        return new Client(Protocol.HTTP).handle(request).getStatus();
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so client calls fit in lambdas.
     */
    interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only on the exact class: a subclass or any other exception is rethrown, and no
     * exception fails the test. The AssertionError from fail is not an Exception, so the catch
     * does not swallow it.
     */
    static void expect(Class<? extends Exception> expected, Call call) throws Exception {
        try {
            call.run();
            fail("expected " + expected.getSimpleName());
        } catch (Exception e) {
            if (!expected.equals(e.getClass())) {
                throw e;
            }
        }
    }
}
