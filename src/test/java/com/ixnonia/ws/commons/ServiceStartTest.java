/*
 * Checks that the service started by ServiceTestSupport answers a client call with seeded back-end
 * data, reading organization 300 by id with the demo application's login.
 */
package com.ixnonia.ws.commons;

import static org.junit.Assert.assertEquals;

import com.ixnonia.ws.commons.client.impl.UserClientImpl;
import com.ixnonia.ws.commons.domain.Organization;

import org.junit.Test;

public class ServiceStartTest extends ServiceTestSupport {

    @Test
    public void startedServiceAnswersWithBackEndData() throws Exception {
        UserClientImpl client = new UserClientImpl(baseUrl, "demo-app", "demo-pass", "DEMO");

        Organization organization = client.getOrganizationById("300");

        assertEquals("ACCT-1001", organization.getNumber());
        assertEquals("Riverside Library", organization.getName());
    }
}
