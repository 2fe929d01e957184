/*
 * Adds a tag from a PUT request body: the XML is parsed into a Tag and passed to
 * tagService.addTag. Parse failures and service failures are both rethrown as ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Tag;
import com.ixnonia.ws.commons.representation.TagXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.TagService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

public class TagResource extends AbstractResource {

	private TagService tagService;
	
	public TagResource(TagService tagService) {
		// The only resource here that passes true as the fourth flag, matching the fact that it
		// overrides putXmlRepresentation.
		super(false, false, false, true);
		this.tagService = tagService;
	}
	
	@Override
	protected void putXmlRepresentation(Representation input) throws ClientException, ServerException {
		Tag tag = null;
		try {
			tag = new TagXmlRepresentation(input).getTagObject();
		} catch (Exception e) {
			throw new ServerException(e);
		}
		try {
			tagService.addTag(tag);
		} catch (ServiceException e) {
			throw new ServerException(e);
		}
	}
}
