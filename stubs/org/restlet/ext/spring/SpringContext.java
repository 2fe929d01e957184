// Stands in for Restlet 1.1's Spring extension class org.restlet.ext.spring.SpringContext.
package org.restlet.ext.spring;

import org.restlet.Context;
import org.springframework.context.support.GenericApplicationContext;

/**
 * A Spring application context that belongs to a Restlet context. It holds no bean definitions of
 * its own; its beans come from the parent context set by the caller.
 */
public class SpringContext extends GenericApplicationContext {

    private final Context restletContext;

    public SpringContext(Context restletContext) {
        super();
        this.restletContext = restletContext;
        // Refreshed at once, so getBean answers from the parent as soon as one is set.
        refresh();
    }
}
