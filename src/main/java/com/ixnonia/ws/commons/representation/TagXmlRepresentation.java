/*
 * Writes a Tag as a "tag" element holding id and name, and reads those two values back.
 * TagListXmlRepresentation reuses it for each item of a tag list.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Tag;

import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;

public class TagXmlRepresentation extends JDomRepresentation {

	private static final String ID_ELEMENT = "id";
	private static final String NAME_ELEMENT = "name";
	private static final String TAG_ELEMENT = "tag";

	public TagXmlRepresentation(Tag tag) throws IOException {
		super(MediaType.APPLICATION_XML);

		Element tagEle = new Element(TAG_ELEMENT);
		createElement(tagEle, ID_ELEMENT, tag.getId());
		createElement(tagEle, NAME_ELEMENT, tag.getName());

		setDocument(new Document(tagEle));
	}

	public TagXmlRepresentation(Representation rep) throws JDOMException,
			IOException {
		super(rep);
	}

	/**
	 * Returns null when the parsed document has no tag root; otherwise both fields are read from
	 * paths under that root.
	 */
	public Tag getTagObject() throws IOException, JDOMException {
		if (selectSingleNode(TAG_ELEMENT) == null) {
			return null;
		}
		
		Tag tag = new Tag();
		tag.setId(valueOf(TAG_ELEMENT + "/" + ID_ELEMENT));
		tag.setName(valueOf(TAG_ELEMENT + "/" + NAME_ELEMENT));

		return tag;
	}
}
