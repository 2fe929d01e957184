/*
 * Wraps a JDOM document as a Restlet output representation: a tree built in memory can be streamed
 * as a response body, and an incoming body can be queried by XPath. Subclasses either parse a
 * Representation through the third constructor, or start from a bare media type and call
 * setDocument with a tree built using the createElement helpers. Each query method compiles its
 * XPath afresh, registers any prefix-to-URI map, and evaluates the path against the current
 * document. The document must therefore be set before any query or write, and write serializes
 * whichever document is set when it runs.
 */
package com.ixnonia.ws.commons.representation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;
import org.restlet.data.MediaType;
import org.restlet.resource.OutputRepresentation;
import org.restlet.resource.Representation;

public class JDomRepresentation extends OutputRepresentation {

    /**
     * Null until a constructor or setDocument supplies it; queries and write always use the
     * instance held at the moment they run.
     */
    private Document document;

    /**
     * Leaves the document unset; the caller must call setDocument before write or any query.
     */
    public JDomRepresentation(MediaType mediaType) {
        super(mediaType);
    }

    public JDomRepresentation(MediaType mediaType, Document document) {
        super(mediaType);
        setDocument(document);
    }

    /**
     * Parses through jdomParse while keeping the source's media type; the source stream is
     * consumed here.
     */
    public JDomRepresentation(Representation representation) throws JDOMException, IOException {
        super(representation.getMediaType());

        this.document = jdomParse(representation.getStream());
    }

    /**
     * Returns the XPath string value of the first matching node; a path that matches nothing gives
     * an empty string.
     */
    public String valueOf(String xpath) throws JDOMException, IOException {
        return valueOf(xpath, null);
    }

    public String valueOf(String xpath, Map<String, String> namespaces) throws JDOMException, IOException {
        XPath xpathObj = XPath.newInstance(xpath);

        addNamespaces(xpathObj, namespaces);

        return xpathObj.valueOf(getDocument());
    }

    public Number numberValueOf(String xpath) throws JDOMException, IOException {
        return numberValueOf(xpath, null);
    }

    /**
     * numberValueOf applies XPath number conversion, under which empty or non-numeric text becomes
     * NaN.
     */
    public Number numberValueOf(String xpath, Map<String, String> namespaces) throws JDOMException, IOException {
        XPath xpathObj = XPath.newInstance(xpath);

        addNamespaces(xpathObj, namespaces);

        return xpathObj.numberValueOf(getDocument());
    }

    public BigDecimal bigDecimalValueOf(String xpath) throws JDOMException, IOException {
        return bigDecimalValueOf(xpath, null);
    }

    public BigDecimal bigDecimalValueOf(String xpath, Map<String, String> namespaces) throws JDOMException, IOException {
        XPath xpathObj = XPath.newInstance(xpath);

        addNamespaces(xpathObj, namespaces);

        String value = xpathObj.valueOf(getDocument());

        // Blank or missing text maps to null. The untrimmed text goes to the BigDecimal
        // constructor, so it must be a plain decimal such as 12.50; surrounding whitespace or
        // other characters make it throw NumberFormatException.
        if (value == null || value.trim().length() == 0) {
            return null;
        }

        return new BigDecimal(value);
    }


    public Date dateValueOf(String dateFormat, String xpath) throws JDOMException, IOException, ParseException {
        return dateValueOf(dateFormat, xpath, null);
    }

    public Date dateValueOf(String dateFormat, String xpath, Map<String, String> namespaces) throws JDOMException, IOException, ParseException {
        XPath xpathObj = XPath.newInstance(xpath);

        addNamespaces(xpathObj, namespaces);

        String value = xpathObj.valueOf(getDocument());

        if (value == null || value.trim().length() == 0) {
            return null;
        }

        // A new SimpleDateFormat is made on each call because instances keep mutable parse state
        // and cannot be shared between threads; parse throws ParseException when the start of the
        // text does not fit the pattern.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);

        return format.parse(value);
    }


    public Integer intValueOf(String xpath) throws JDOMException, IOException {
        return intValueOf(xpath, null);
    }

    public Integer intValueOf(String xpath, Map<String, String> namespaces) throws JDOMException, IOException {
        XPath xpathObj = XPath.newInstance(xpath);

        addNamespaces(xpathObj, namespaces);

        // The text goes through XPath number conversion and is then truncated by intValue, so 42.7
        // gives 42; a NaN result gives 0 from intValue.
        Number num = xpathObj.numberValueOf(getDocument());
        if (num == null) {
            return null;
        }

        return new Integer(num.intValue());
    }

    public Object selectSingleNode(String xpath) throws JDOMException, IOException {
        return selectSingleNode(xpath, null);
    }

    public Object selectSingleNode(String xpath, Map<String, String> namespaces) throws JDOMException, IOException {
        XPath xpathObj = XPath.newInstance(xpath);

        addNamespaces(xpathObj, namespaces);

        // Returns the first match as a JDOM node, or null when nothing matches; callers use the
        // null to detect a missing element.
        return xpathObj.selectSingleNode(getDocument());
    }

    public List selectNodes(String xpath) throws JDOMException, IOException {
        return selectNodes(xpath, null);
    }

    public List selectNodes(String xpath, Map<String, String> namespaces) throws JDOMException, IOException {
        XPath xpathObj = XPath.newInstance(xpath);

        addNamespaces(xpathObj, namespaces);

        // Matches come back in document order; the raw List holds JDOM nodes such as Element.
        return xpathObj.selectNodes(getDocument());
    }

    public void write(OutputStream out) throws IOException {
        // The raw format keeps text as stored and adds no indentation; the line separator is set
        // to a single line feed in place of JDOM's default carriage return plus line feed.
        Format format = Format.getRawFormat();
        format.setLineSeparator("\n");

        XMLOutputter writer = new XMLOutputter(format);

        writer.output(getDocument(), out);
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * Binds each key as a prefix to its URI value, so paths written with that prefix resolve; a
     * null map adds nothing.
     */
    protected void addNamespaces(XPath xpath, Map<String, String> namespaces) {
        if (namespaces != null) {
            for (Iterator it = namespaces.keySet().iterator(); it.hasNext();) {
                String name = (String) it.next();

                xpath.addNamespace(name, namespaces.get(name));
            }
        }
    }

    /**
     * Null content becomes an empty element rather than a missing one, so readers still find the
     * element and get an empty string; other content is written through toString.
     */
    protected void createElement(Element parent, String name, Object content) {
        if (content == null) {
            parent.addContent(new Element(name).addContent(""));
        } else {
            parent.addContent(new Element(name).addContent(content.toString()));
        }
    }

    protected void createElement(Element parent, Namespace ns, String name, Object content) {
        if (content == null) {
            parent.addContent(new Element(name, ns).addContent(""));
        } else {
            parent.addContent(new Element(name, ns).addContent(content.toString()));
        }
    }

    /**
     * Builds the whole tree from the stream in one pass; malformed XML throws JDOMException.
     */
    protected Document jdomParse(InputStream in) throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities from incoming documents
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        return builder.build(in);
    }

    /**
     * Adds an element with one attribute per map entry, in the map's iteration order, and returns
     * it so the caller can add children. The map must not be null; an empty map gives no
     * attributes.
     */
    protected Element createElement(Element parent, String name, Map<String, String> attributes, Object content) {

        List<Attribute> jdomAttributes = new ArrayList<Attribute>();

        for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();

            Attribute attr = new Attribute(key, attributes.get(key));

            jdomAttributes.add(attr);
        }

        Element elem = new Element(name);

        if (content == null) {
            parent.addContent(elem.setAttributes(jdomAttributes).addContent(""));
        } else {
            parent.addContent(elem.setAttributes(jdomAttributes).addContent(content.toString()));
        }

        return elem;
    }

}
