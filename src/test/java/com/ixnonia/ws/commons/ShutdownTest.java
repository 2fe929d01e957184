/*
 * Starts CommonsLauncher in a child JVM and polls its shutdown URL on the loopback address until
 * the process exits. It then checks that the exit status is zero.
 */
package com.ixnonia.ws.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.Test;

/**
 * The launcher exits the JVM when it stops, so it runs in a child JVM here.
 */
public class ShutdownTest {

    @Test
    public void shutdownRequestFromLocalhostStopsTheServiceWithStatusZero() throws Exception {
        PropertiesConfiguration configuration = new PropertiesConfiguration("commons.properties");
        String shutdownUrl = "http://127.0.0.1:" + configuration.getInt("commons.server.port")
                + configuration.getString("commons.server.baseUrl") + "/shutdown";
        // The child uses this test's java binary and classpath, so it reads the same
        // commons.properties that shutdownUrl was built from.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process service = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                CommonsLauncher.class.getName()).inheritIO().start();
        try {
            long deadline = System.currentTimeMillis() + 60000;
            boolean stopped = false;
            // Each pass sends one request and ignores failures, then waits up to a second for the
            // exit. After 60 seconds the loop gives up and the assertion fails.
            while (!stopped && System.currentTimeMillis() < deadline) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(shutdownUrl).openConnection();
                    connection.setReadTimeout(5000);
                    connection.getResponseCode();
                } catch (Exception notUpYetOrExiting) {
                    // refused while the service starts; cut off once it exits
                }
                stopped = service.waitFor(1, TimeUnit.SECONDS);
            }
            assertTrue("the service did not stop", stopped);
            assertEquals(0, service.exitValue());
        } finally {
            // Destroying the child in every case keeps a failed run from leaving the service
            // holding its port.
            service.destroyForcibly();
        }
    }
}
