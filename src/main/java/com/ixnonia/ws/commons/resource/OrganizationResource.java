/*
 * Returns an organization as XML on GET, found by the id request attribute. The constructor loads
 * the default URL mapping into a UrlBuilder, init points it at the request's root reference, and
 * the representation uses it to create links. Because of this, the builder's base URL comes from
 * the most recent init call, and init has to run before getXmlRepresentation.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.representation.OrganizationXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrganizationService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.io.IOException;

import org.restlet.Context;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.resource.Representation;

public class OrganizationResource extends AbstractResource
{
	
	
	private OrganizationService organizationService;
	private UrlBuilder urlBuilder = null;
	
	
	public OrganizationResource(OrganizationService organizationService) throws IOException
	{
		super(false, true, false, false);
		this.organizationService = organizationService;
		
		// the urlBuilder is used to create links into the resources
		urlBuilder = new UrlBuilder();
		// The IOException declared by the constructor can only come from creating or loading the
		// UrlBuilder.
		urlBuilder.loadDefaultUrlMapping();
	}
	
	@Override
	public void init(Context context, Request request, Response response) {
		 super.init(context, request, response);
		 // Uses the request's root reference, the part of the URL before the resource path, as the
		 // prefix for generated links.
		 urlBuilder.setBaseUrl(getRequest().getRootRef().toString());
	}
	
	@Override
	protected Representation getXmlRepresentation() throws ClientException,
															ServerException,
															NotFoundException
	{
		String organizationId = (String) getAttributeFromRequest("id");
		
		Organization org = null;
		
		try
		{
			org = organizationService.findById(organizationId);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
		
		// A null result from findById yields NotFoundException carrying the requested id.
		if (org == null)
		{
			throw new NotFoundException("Error finding organization info for number " + organizationId);
		}
		
		Representation representation = null;
		
		try
		{
			representation = new OrganizationXmlRepresentation(org, urlBuilder);
		}
		catch (Exception e)
		{
			throw new ServerException(e);
		}
		
		return representation;
	}
}
