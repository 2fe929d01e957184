/*
 * Checks organization reads, lookups and logins against the seeded organizations. It uses
 * UserClientImpl with the demo application login, and OrganizationClientImpl with an
 * organization's own account number and PIN. The user-joining tests create fresh users with
 * UserJobsTest.createUser. They use its expect helper, which passes only on the exact exception
 * class. A new UserClientImpl is built before each test.
 */
package com.ixnonia.ws.commons;

import static com.ixnonia.ws.commons.UserJobsTest.createUser;
import static com.ixnonia.ws.commons.UserJobsTest.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.impl.OrganizationClientImpl;
import com.ixnonia.ws.commons.client.impl.UserClientImpl;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.domain.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The Organizations jobs, on the seeded organizations 300 (ACCT-1001) and 301 (ACCT-1002).
 */
public class OrganizationJobsTest extends ServiceTestSupport {

    private UserClientImpl users;

    @Before
    public void client() throws Exception {
        users = new UserClientImpl(baseUrl, "demo-app", "demo-pass", "DEMO");
    }

    @Test
    public void organizationIsReadByIdWithItsAddresses() throws Exception {
        Organization organization = users.getOrganizationById("300");

        assertEquals("Riverside Library", organization.getName());
        assertEquals("ACCT-1001", organization.getNumber());
        Address billing = organization.getBillingAddresses().iterator().next();
        assertEquals("1 Library Way", billing.getAddress1());
        assertEquals("Sacramento", billing.getCityName());
        assertEquals("3 Library Way", organization.getShippingAddresses().iterator().next().getAddress1());
        // Organization 301 has no shipping addresses, and they read back as null rather than an
        // empty collection.
        assertNull(users.getOrganizationById("301").getShippingAddresses());
        expect(NotFoundException.class, () -> users.getOrganizationById("99999"));
    }

    @Test
    public void organizationIsFoundByAccountNumberWithItsOwnCredentials() throws Exception {
        // Here the account number and PIN are the login. ACCT-1002 with 8765 finds itself, an
        // unknown number answers not found, and the other organization's PIN 4321 is refused as
        // not authorized.
        Organization organization = new OrganizationClientImpl(baseUrl, "ACCT-1002", "8765")
                .findOrganizationByAccountNumber("ACCT-1002");

        assertEquals("301", organization.getId());
        assertEquals("Hillcrest School", organization.getName());
        assertEquals("212", organization.getBillingAddresses().iterator().next().getId());
        expect(NotFoundException.class, () -> new OrganizationClientImpl(baseUrl, "ACCT-1002", "8765")
                .findOrganizationByAccountNumber("ACCT-9999"));
        expect(NotAuthorizedException.class, () -> new OrganizationClientImpl(baseUrl, "ACCT-1002", "4321")
                .findOrganizationByAccountNumber("ACCT-1002"));
    }

    @Test
    public void organizationLoginIsChecked() throws Exception {
        assertTrue(users.authenticateOrganization("ACCT-1001", "4321"));
        assertTrue(users.authenticateOrganization("ACCT-1002", "8765"));
        // Each PIN works only with its own account number; an unknown account answers false, not
        // an exception.
        assertFalse(users.authenticateOrganization("ACCT-1001", "8765"));
        assertFalse(users.authenticateOrganization("ACCT-9999", "4321"));
    }

    @Test
    public void userAddedToOrganizationsListsThem() throws Exception {
        User user = createUser(users, "org");
        users.addUserToOrganization(user.getId(), "ACCT-1001", "4321");
        users.addUserToOrganization(user.getId(), "ACCT-1002", "8765");

        List<String> ids = new ArrayList<String>();
        for (Organization organization : users.getUserById(user.getId()).getOrganizations()) {
            ids.add(organization.getId());
        }
        // Organizations read back as 300 then 301, the same order they were added in, and the list
        // order is checked.
        assertEquals(Arrays.asList("300", "301"), ids);
    }

    @Test
    public void usersAreAddedOnlyWithTheOrganizationsPinAndOnlyWhenTheyExist() throws Exception {
        User user = createUser(users, "nopin");

        // A wrong PIN and an unknown user both fail. The user is left with no organizations, which
        // reads back as null.
        expect(NotAuthorizedException.class, () -> users.addUserToOrganization(user.getId(), "ACCT-1001", "8765"));
        expect(NotFoundException.class, () -> users.addUserToOrganization("99999", "ACCT-1001", "4321"));
        assertNull(users.getUserById(user.getId()).getOrganizations());
    }
}
