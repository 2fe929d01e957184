/*
 * Base Restlet resource that runs GET, POST, PUT and DELETE through one fixed pipeline: check that
 * the media type is application/xml, run that method's ResourcePredicate list against the request,
 * then call a protected hook that subclasses override. Hooks report problems by throwing
 * ClientException, NotFoundException, ServerException or UnsupportedMediaTypeException. The public
 * handlers catch these and set the response status to 400, 404, 500 or 415. The default hooks
 * throw the 415 case, except the delete hook, which does nothing. Each handler sets its success
 * status before calling the hook, so a hook that calls setStatus later wins. The constructor flags
 * answer Restlet's allow checks; predicates and an optional Spring Validator are set through
 * setters.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.resource.predicate.ResourcePredicate;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.restlet.Context;
import org.restlet.data.MediaType;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;
import org.restlet.resource.Representation;
import org.restlet.resource.Resource;
import org.restlet.resource.Variant;
import org.springframework.validation.BindException;
import org.springframework.validation.Validator;

/**
 * Contains helper methods for all resources.
 */
public abstract class AbstractResource extends Resource {

    /**
     * Subclasses log through this one logger, so their lines appear under the AbstractResource
     * category.
     */
    protected static Logger      log              = Logger.getLogger(AbstractResource.class);

    /**
     * These four flags are set only by the constructor and read only by the allow methods; nothing
     * in this class changes them afterwards.
     */
    private boolean              allowDelete;

    private boolean              allowGet;

    private boolean              allowPost;

    private boolean              allowPut;

    /**
     * Optional; when it is null, validate() logs a warning and accepts any object.
     */
    private Validator            validator;

    /**
     * Each of the four predicate lists may be null, which means no checks for that HTTP method;
     * otherwise the matching handler runs the entries in list order before its hook.
     */
    private List<ResourcePredicate> deletePredicates;

    private List<ResourcePredicate> getPredicates;

    private List<ResourcePredicate> postPredicates;

    private List<ResourcePredicate> putPredicates;

    /**
     * Constructor which defines what HTTP methods are allowed.
     * 
     * @param allowDelete
     * @param allowGet
     * @param allowPost
     * @param allowPut
     */
    public AbstractResource(boolean allowDelete, boolean allowGet, boolean allowPost, boolean allowPut) {
        // The arguments come in delete, get, post, put order rather than GET first; for example,
        // super(false, true, true, false) allows GET and POST only.
        this.allowDelete = allowDelete;
        this.allowGet = allowGet;
        this.allowPost = allowPost;
        this.allowPut = allowPut;
    }

    /**
     * Initialize supported media types (variants).
     */
    @Override
    public void init(Context context, Request request, Response response) {
        // super.init runs first so the context, request and response are attached before any
        // variant is registered.
        super.init(context, request, response);
        // One Variant is added per supported media type, and Restlet negotiates among them before
        // calling getRepresentation. getRepresentation only dispatches application/xml, so an
        // override of getSupportedMediaTypes that adds other types gets 415 for those types.
        for (MediaType mediaType : getSupportedMediaTypes()) {
            getVariants().add(new Variant(mediaType));
            log.debug("Added supported media type: " + mediaType);
        }
    }

    /**
     * Returns a list of supported media types for this resource.
     */
    protected List<MediaType> getSupportedMediaTypes() {
        // The default is application/xml alone. Arrays.asList returns a fixed-size list, so
        // callers must not add to it.
        return Arrays.asList(MediaType.APPLICATION_XML);
    }

    /**
     * Get the representation. This method dispatches the work based on the media type specified by the
     * variant.
     * 
     * @see org.restlet.resource.Resource#getRepresentation(org.restlet.resource.Variant)
     */
    @Override
    public Representation getRepresentation(Variant variant) {
        log.debug("Get media type: " + variant.getMediaType());
        // 200 is set before dispatch so the hook can replace it, as the authenticate resources do
        // with 204 or 401. Any caught exception then overwrites it with an error status.
        setStatus(Status.SUCCESS_OK);
        Representation representation = null;

        try {
            // A variant with no media type gets 415 and a null body, and no GET predicate runs.
            if (variant.getMediaType() == null) {
                setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
                log.info("No media type was specified");
            }
            else if (variant.getMediaType().equals(MediaType.APPLICATION_XML)) {
                // run predicates
                if (getGetPredicates() != null) {
                    // Predicates are evaluated in list order against the current request. The
                    // first one that throws a caught exception stops the loop, skips
                    // getXmlRepresentation and sets the matching status. A null list is skipped
                    // and an empty list runs nothing.
                    for (ResourcePredicate predicate : getGetPredicates()) {
                        log.debug("Running predicate " + predicate.getClass());
                        predicate.evaluate(getRequest());
                    }
                }

                // represent the object
                representation = getXmlRepresentation();
            }
            else {
                // Any other negotiated media type gets 415. The log text names AbstractResource,
                // not the concrete subclass.
                log.info(AbstractResource.class + " does not support " + variant.getMediaType());
                setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
            }
        }
        catch (ClientException clientException) {
            // Each exception type maps to one status: ClientException to 400, NotFoundException to
            // 404, ServerException to 500 and UnsupportedMediaTypeException to 415. The first two
            // log at info and the last two at error.
            log.info("Caught ClientException", clientException);
            setStatus(Status.CLIENT_ERROR_BAD_REQUEST);
        }
        catch (NotFoundException notFoundException) {
            log.info("Caught NotFoundException", notFoundException);
            setStatus(Status.CLIENT_ERROR_NOT_FOUND);
        }
        catch (ServerException serverException) {
            log.error("Caught ServerException", serverException);
            setStatus(Status.SERVER_ERROR_INTERNAL);
        }
        catch (UnsupportedMediaTypeException e) {
            log.error("Caught UnsupportedMediaTypeException", e);
            setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
        }

        // This is null on every error path and whenever the hook returns null, so the status set
        // above is what tells the client the outcome.
        return representation;
    }

    /**
     * Represent the object as XML. By default, this is not supported.
     * 
     * @return
     * @throws ClientException
     * @throws NotFoundException
     * @throws ServerException
     * @throws UnsupportedMediaTypeException
     */
    protected Representation getXmlRepresentation() throws ClientException, NotFoundException, ServerException,
            UnsupportedMediaTypeException {
        // Default GET hook; a subclass that does not override it answers 415 through the catch in
        // getRepresentation.
        throw new UnsupportedMediaTypeException(MediaType.APPLICATION_XML + " is not a supported media type");
    }

    /**
     * Follows the same steps as getRepresentation, but the posted entity's own media type picks
     * the branch. Success defaults to 204 because no body is returned unless the hook puts an
     * entity on the response.
     */
    @Override
    public void post(Representation entity) {
        log.debug("Post media type: " + entity.getMediaType());
        setStatus(Status.SUCCESS_NO_CONTENT);

        try {
            // A body with no media type gets 415, and the post predicates never run.
            if (entity.getMediaType() == null) {
                setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
                log.info("No media type was specified");
            }
            else if (entity.getMediaType().equals(MediaType.APPLICATION_XML)) {
                // run predicates
                if (getPostPredicates() != null) {
                    for (ResourcePredicate predicate : getPostPredicates()) {
                        log.debug("Running predicate " + predicate.getClass());
                        predicate.evaluate(getRequest());
                    }
                }

                // Runs only after every post predicate has passed. A hook that calls setStatus or
                // sets a response entity replaces the 204 set above.
                postXmlRepresentation(entity);
            }
            else {
                log.info(AbstractResource.class + " does not support " + entity.getMediaType());
                setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
            }
        }
        catch (ClientException clientException) {
            log.info("Caught ClientException", clientException);
            setStatus(Status.CLIENT_ERROR_BAD_REQUEST);
        }
        catch (NotFoundException notFoundException) {
            log.info("Caught NotFoundException", notFoundException);
            setStatus(Status.CLIENT_ERROR_NOT_FOUND);
        }
        catch (ServerException serverException) {
            log.error("Caught ServerException", serverException);
            setStatus(Status.SERVER_ERROR_INTERNAL);
        }
        catch (UnsupportedMediaTypeException e) {
            log.error("Caught UnsupportedMediaTypeException", e);
            setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
        }
    }

    /**
     * Post the XML representation. By default, this is not supported.
     * 
     * @param representation
     * @throws ClientException
     * @throws NotFoundException
     * @throws ServerException
     * @throws UnsupportedMediaTypeException
     */
    protected void postXmlRepresentation(Representation representation) throws ClientException, NotFoundException,
            ServerException, UnsupportedMediaTypeException {
        // Default POST hook; the catch in post() maps it to 415.
        throw new UnsupportedMediaTypeException(MediaType.APPLICATION_XML + " is not a supported media type");
    }

    /**
     * Same flow as post(), using the put predicates and putXmlRepresentation, except that success
     * defaults to 201 Created.
     */
    @Override
    public void put(Representation representation) {
        log.debug("Put media type: " + representation.getMediaType());

        setStatus(Status.SUCCESS_CREATED);

        try {
            if (representation.getMediaType() == null) {
                setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
                log.info("No media type was specified");
            }
            else if (representation.getMediaType().equals(MediaType.APPLICATION_XML)) {
                // run predicates
                if (getPutPredicates() != null) {
                    for (ResourcePredicate predicate : getPutPredicates()) {
                        log.debug("Running predicate " + predicate.getClass());
                        predicate.evaluate(getRequest());
                    }
                }

                putXmlRepresentation(representation);
            }
            else {
                log.info(AbstractResource.class + " does not support " + representation.getMediaType());
                setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
            }
        }
        catch (ClientException clientException) {
            log.info("Caught ClientException", clientException);
            setStatus(Status.CLIENT_ERROR_BAD_REQUEST);
        }
        catch (NotFoundException notFoundException) {
            log.info("Caught NotFoundException", notFoundException);
            setStatus(Status.CLIENT_ERROR_NOT_FOUND);
        }
        catch (ServerException serverException) {
            log.error("Caught ServerException", serverException);
            setStatus(Status.SERVER_ERROR_INTERNAL);
        }
        catch (UnsupportedMediaTypeException e) {
            log.error("Caught UnsupportedMediaTypeException", e);
            setStatus(Status.CLIENT_ERROR_UNSUPPORTED_MEDIA_TYPE);
        }
    }

    /**
     * Put the XML representation. By default, this is not supported.
     * 
     * @param representation
     * @throws ClientException
     * @throws NotFoundException
     * @throws ServerException
     * @throws UnsupportedMediaTypeException
     */
    protected void putXmlRepresentation(Representation representation) throws ClientException, NotFoundException,
            ServerException, UnsupportedMediaTypeException {
        // Default PUT hook, answered with 415.
        throw new UnsupportedMediaTypeException(MediaType.APPLICATION_XML + " is not a supported media type");
    }

    /**
     * DELETE carries no body, so there is no media-type check: the delete predicates run, then
     * deleteDelegate, with 204 on success. This handler has no catch for
     * UnsupportedMediaTypeException, because deleteDelegate does not declare it.
     */
    @Override
    public void delete() {
        log.debug("delete");

        setStatus(Status.SUCCESS_NO_CONTENT);

        try {
            // run predicates
            if (getDeletePredicates() != null) {
                for (ResourcePredicate predicate : getDeletePredicates()) {
                    log.debug("Running predicate " + predicate.getClass());
                    predicate.evaluate(getRequest());
                }
            }

            deleteDelegate();
        }
        catch (ClientException clientException) {
            log.info("Caught ClientException", clientException);
            setStatus(Status.CLIENT_ERROR_BAD_REQUEST);
        }
        catch (NotFoundException notFoundException) {
            log.info("Caught NotFoundException", notFoundException);
            setStatus(Status.CLIENT_ERROR_NOT_FOUND);
        }
        catch (ServerException serverException) {
            log.error("Caught ServerException", serverException);
            setStatus(Status.SERVER_ERROR_INTERNAL);
        }
    }

    /**
     * Default DELETE hook does nothing, so a subclass that allows DELETE without overriding it
     * answers 204 once the predicates pass.
     */
    protected void deleteDelegate() throws ClientException, ServerException, NotFoundException {
    }

    /**
     * Set the HTTP response status.
     */
    protected void setStatus(Status status) {
        // Writes directly to the current response, so the last call before a handler returns
        // decides the status the client sees.
        getResponse().setStatus(status);
    }

    /**
     * These four overrides only echo the constructor flags; Restlet's Resource consults them to
     * decide which HTTP methods reach the handlers above.
     */
    public boolean allowGet() {
        return allowGet;
    }

    public boolean allowPost() {
        return allowPost;
    }

    public boolean allowPut() {
        return allowPut;
    }

    public boolean allowDelete() {
        return allowDelete;
    }

    /**
     * Get an attribute from request
     */
    protected Object getAttributeFromRequest(Object key) {
        // Reads the request's attribute map, where Restlet's router puts URI template variables
        // such as orderId. The result is null when the key is absent, and callers cast it to
        // String.
        return getRequest().getAttributes().get(key);
    }

    /**
     * Call the spring validator. Throw a validation exception if there are errors.
     * 
     * @param object
     * @throws ClientException
     */
    public void validate(Object object) throws ClientException {
        // With no validator configured, the call does nothing but log a warning, so any object
        // passes.
        if (validator == null) {
            log.warn("validate() was called, but no validator was set");
            return;
        }

        // BindException acts as the Spring Errors target and collects every error the validator
        // reports for the object, under the object name "object".
        BindException errors = new BindException(object, "object");
        validator.validate(object, errors);

        // Any error becomes a single ClientException, which the calling handler answers with 400.
        // The message starts with the object's class, then adds one line per error; for example,
        // two errors give three lines.
        if (errors.getErrorCount() != 0) {
            StringBuilder detailedMessage = new StringBuilder();
            detailedMessage.append("Validation failed for " + object.getClass());
            for (Object error : errors.getAllErrors()) {
                detailedMessage.append(System.getProperty("line.separator"));
                detailedMessage.append(error);
            }
            throw new ClientException(detailedMessage.toString());
        }
    }

    public Validator getValidator() {
        return validator;
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public List<ResourcePredicate> getGetPredicates() {
        return getPredicates;
    }

    /**
     * The predicate lists are stored as given, not copied, so later changes to a list affect the
     * requests that follow.
     */
    public void setGetPredicates(List<ResourcePredicate> predicates) {
        this.getPredicates = predicates;
    }

    public List<ResourcePredicate> getDeletePredicates() {
        return deletePredicates;
    }

    public void setDeletePredicates(List<ResourcePredicate> deletePredicates) {
        this.deletePredicates = deletePredicates;
    }

    public List<ResourcePredicate> getPostPredicates() {
        return postPredicates;
    }

    public void setPostPredicates(List<ResourcePredicate> postPredicates) {
        this.postPredicates = postPredicates;
    }
    
    public List<ResourcePredicate> getPutPredicates() {
        return putPredicates;
    }

    public void setPutPredicates(List<ResourcePredicate> putPredicates) {
        this.putPredicates = putPredicates;
    }

}
