package com.ixnonia.ws.commons;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.BeforeClass;

/**
 * Starts the real service once per test JVM (each test class runs in its own JVM) with the
 * configuration on the classpath, and gives the base URL the client library is pointed at.
 */
public abstract class ServiceTestSupport {

    private static CommonsLauncher launcher;

    protected static String baseUrl;

    @BeforeClass
    public static void startService() throws Exception {
        if (launcher == null) {
            PropertiesConfiguration configuration = new PropertiesConfiguration("commons.properties");
            baseUrl = "http://localhost:" + configuration.getInt("commons.server.port")
                    + configuration.getString("commons.server.baseUrl");
            launcher = new CommonsLauncher();
            launcher.start();
        }
    }
}
