/*
 * Router that first looks for a route whose template pattern equals the request's remaining path
 * exactly, checking routes in attach order. Only when none matches does it fall back to Restlet's
 * scored selection through getBest, using the router's required score.
 */
package com.ixnonia.ws.commons;

import org.apache.log4j.Logger;
import org.restlet.Context;
import org.restlet.Route;
import org.restlet.Router;
import org.restlet.data.Request;
import org.restlet.data.Response;

public class CommonsRouter extends Router {
    protected static Logger log = Logger.getLogger(CommonsRouter.class);

    public CommonsRouter(Context context) {
        super(context);
        // custom routing mode, handled by getCustom()
        setRoutingMode(CUSTOM);
    }

    protected Route getCustom(Request request, Response response) {
        Route rt = null;

        // get custom route
        String path = request.getResourceRef().getRemainingPart();
        log.debug("Getting route for " + path);

        // lookup exact match
        for (Route route : getRoutes()) {
            // Plain string comparison, so a pattern with variables such as {id} never matches here
            // and is left to getBest.
            if (path.equals(route.getTemplate().getPattern())) {
                log.debug("Found exact match " + route.getNext().getClass());
                rt = route;
                break;
            }
        }

        // if no exact match, use default behavior
        if (rt == null) {
            log.debug("Exact match not found; deferring to getBest()");
            rt = getRoutes().getBest(request, response, getRequiredScore());
        }

        return rt;
    }
}
