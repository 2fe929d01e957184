/*
 * Adapts AbstractListXmlRepresentation to tags, wrapping items as "tag" elements inside "tags".
 * Each item is written and read by TagXmlRepresentation, so the single-tag format is defined in
 * one place.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Tag;

import java.io.IOException;
import java.util.List;

import org.jdom.JDOMException;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class TagListXmlRepresentation extends AbstractListXmlRepresentation<Tag> {

	private static final String TAG_ELEMENT = "tag";
	private static final String TAGS_ELEMENT = "tags";

	public TagListXmlRepresentation(Representation xml) throws JDOMException,
			IOException {
		super(xml);
	}

	public TagListXmlRepresentation(List<Tag> items) throws Exception {
		super(items);
	}

	@Override
	protected String getCollectionElement() {
		return TAGS_ELEMENT;
	}

	@Override
	protected List getContent(Tag tag) throws Exception {
		TagXmlRepresentation rep = new TagXmlRepresentation(tag);
		// Detaching the single-tag document's root lets it be attached under the list element
		// without keeping a second parent.
		return rep.getDocument().removeContent();
	}

	@Override
	protected String getItemElement() {
		return TAG_ELEMENT;
	}

	@Override
	protected Tag getObject(String xml) throws Exception {
		return new TagXmlRepresentation(new StringRepresentation(xml)).getTagObject();
	}

}
