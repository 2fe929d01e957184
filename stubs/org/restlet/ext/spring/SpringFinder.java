// Stands in for Restlet 1.1's Spring extension class org.restlet.ext.spring.SpringFinder.
package org.restlet.ext.spring;

import org.restlet.Finder;
import org.restlet.Handler;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.resource.Resource;

/**
 * A finder that serves each call with a fresh resource from createResource(), which Spring
 * overrides through a lookup-method of a prototype resource bean.
 */
public class SpringFinder extends Finder {

    public Resource createResource() {
        return null;
    }

    @Override
    protected Handler createTarget(Request request, Response response) {
        Resource resource = createResource();
        resource.init(getContext(), request, response);
        return resource;
    }
}
