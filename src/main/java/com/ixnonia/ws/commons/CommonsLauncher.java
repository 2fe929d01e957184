/*
 * Starts the standalone HTTP server: reads the base path and port from commons.properties, creates
 * a Restlet component listening on that port, and mounts CommonsApplication at the base path and a
 * shutdown restlet from the Spring context at the base path plus /shutdown. The application must
 * be created before the shutdown lookup because its constructor is what places the SpringContext
 * in the component context.
 */
package com.ixnonia.ws.commons;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.restlet.Application;
import org.restlet.Component;
import org.restlet.Restlet;
import org.restlet.data.Protocol;
import org.restlet.ext.spring.SpringContext;

public class CommonsLauncher {
    private static final String COMMONS_PROPERTIES = "commons.properties";
    private Component component;

    public CommonsLauncher() throws ConfigurationException {

        Configuration configuration = new PropertiesConfiguration(COMMONS_PROPERTIES);
        String appUrl = configuration.getString("commons.server.baseUrl");
        int portNum = configuration.getInt("commons.server.port");

        component = new Component();
        component.getServers().add(Protocol.HTTP, portNum);

        // Its constructor stores the SpringContext under SPRING_CONTEXT in this context, which the
        // lookup below relies on.
        Application application = new CommonsApplication(component.getContext());
        component.getDefaultHost().attach(appUrl, application);

        // add shutdown resource
        SpringContext sc = (SpringContext) component.getContext().getAttributes().get(
                AttributeMap.SPRING_CONTEXT);
        Restlet shutdownRestlet = (Restlet) sc.getBean("shutdownRestlet");
        shutdownRestlet.setContext(component.getContext());

        component.getDefaultHost().attach(appUrl + "/shutdown", shutdownRestlet);

        component.getContext().getAttributes().put(AttributeMap.COMMONS_SERVICE, this);
    }

    public void start() throws Exception {
        if (component != null) {
            component.start();
        }

    }

    public void stop() throws Exception {
        if (component != null) {
            component.stop();
            // Ends the JVM with status 0 once the component has stopped, so this call does not
            // return.
            System.exit(0);
        }
    }

    public static void main(String[] args) throws Exception {
        CommonsLauncher launcher = new CommonsLauncher();
        launcher.start();
    }
}
