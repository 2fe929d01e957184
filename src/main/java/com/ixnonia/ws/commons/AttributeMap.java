/*
 * Holds the string keys under which shared objects, such as the Spring context and the launcher,
 * are stored in Restlet context attributes.
 */
package com.ixnonia.ws.commons;

public class AttributeMap {
    public static final String COMMONS_SERVICE = "commonsService";
    public static final String SPRING_CONTEXT = "springContext";
    public static final String AUTHENTICATED_USER = "someCrazyFool(Horatio)WhoThinksThisAppWorks";
    public static final String AUTHENTICATED_ORGANIZATION = "authentictatedOrganization";
    public static final String DATE_RANGE = "dateRange";
}
