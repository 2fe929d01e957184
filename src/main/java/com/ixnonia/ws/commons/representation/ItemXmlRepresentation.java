/*
 * Converts an Item, with its contributors and SKUs, to and from an XML document rooted at an item
 * element. The Item constructor builds the tree field by field through createElement. It nests one
 * contributor element per contributor under contributors, and takes each SKU's tree from
 * SkuXmlRepresentation. The Representation constructor parses incoming XML, and getItem then reads
 * it back with XPath queries against the inherited document. Writing and reading use the same
 * element-name constants, and reading finds each value by path, so child element order does not
 * matter.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Contributor;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.Sku;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class ItemXmlRepresentation extends JDomRepresentation {

    /**
     * Element names shared by the writing constructor and getItem; a name changed on only one side
     * makes that field read back as empty.
     */
    private static final String ID_ELEMENT = "id";
    private static final String SHORT_TITLE_ELEMENT = "shortTitle";
    private static final String MULTI_ORDER_ELEMENT = "multiOrderCount";
    private static final String LONG_TITLE_ELEMENT = "longTitle";
    private static final String DESCRIPTION_ELEMENT = "description";
    private static final String MEDIA_TYPE_CODE_ELEMENT = "mediaTypeCode";
    private static final String SALES_COUNT_ELEMENT = "salesCount";
    private static final String AUDIO_VIDEO_PLAYTIME_ELEMENT = "audioVideoPlaytime";
    private static final String RETAIL_PRICE_ELEMENT = "retailPrice";
    private static final String IXNONIA_INVENTORY_COUNT_ELEMENT = "ixnoniaInventoryCount";
    private static final String INVENTORY_ITEM_ID_ELEMENT = "inventoryItemId";
    private static final String ISBN_10_ELEMENT = "isbn10";
    private static final String ISBN_13_ELEMENT = "isbn13";
    private static final String SKU_ELEMENT = "sku";

    private static final String CONTRIBUTORS_ELEMENT = "contributors";
    private static final String CONTRIBUTOR_ELEMENT = "contributor";
    private static final String CONTRIBUTOR_NAME_ELEMENT = "name";
    private static final String CONTRIBUTOR_ROLE_ELEMENT = "role";
    private static final String CONTRIBUTOR_SEQUENCE_ELEMENT = "sequence";

    private static final String ITEM_ELEMENT = "item";

    private static final String SKUS_ELEMENT = "skus";

    /**
     * Parses the incoming stream into a document straight away, so malformed XML throws
     * JDOMException here rather than in getItem.
     */
    public ItemXmlRepresentation(Representation representation) throws JDOMException, IOException {
        super(representation);
    }

    /**
     * Builds the whole tree at construction so the document is ready before write is called. Every
     * scalar field produces an element even when its value is null: createElement writes an empty
     * element, which getItem reads back as an empty string for text fields and as null for
     * retailPrice.
     */
    public ItemXmlRepresentation(Item item) throws IOException {
        super(MediaType.APPLICATION_XML);

        Element itemElement = new Element(ITEM_ELEMENT);
        createElement(itemElement, ID_ELEMENT, item.getId());
        createElement(itemElement, SHORT_TITLE_ELEMENT, item.getShortTitle());
        // Written as text and read back through intValueOf, so a count of 3 round-trips as 3.
        createElement(itemElement, MULTI_ORDER_ELEMENT, item.getMultiOrderCount());
        createElement(itemElement, LONG_TITLE_ELEMENT, item.getLongTitle());
        createElement(itemElement, DESCRIPTION_ELEMENT, item.getDescription());
        createElement(itemElement, MEDIA_TYPE_CODE_ELEMENT, item.getMediaTypeCode());
        createElement(itemElement, SALES_COUNT_ELEMENT, item.getSalesCount());
        createElement(itemElement, AUDIO_VIDEO_PLAYTIME_ELEMENT, item.getAudioVideoPlaytime());
        createElement(itemElement, RETAIL_PRICE_ELEMENT, item.getRetailPrice());
        createElement(itemElement, IXNONIA_INVENTORY_COUNT_ELEMENT, item.getIxnoniaInventoryCount());
        createElement(itemElement, INVENTORY_ITEM_ID_ELEMENT, item.getInventoryItemId());
        createElement(itemElement, ISBN_10_ELEMENT, item.getIsbn10());
        createElement(itemElement, ISBN_13_ELEMENT, item.getIsbn13());

        // Wrapper elements for contributors and skus are only written for non-null, non-empty
        // lists; when they are absent, getItem yields an empty contributor list and adds no SKUs.
        if (item.getContributors() != null && item.getContributors().size() > 0) {
            Element contributorsElement = new Element(CONTRIBUTORS_ELEMENT);

            for (Contributor contributor : item.getContributors()) {
                Element contributorElement = new Element(CONTRIBUTOR_ELEMENT);

                createElement(contributorElement, CONTRIBUTOR_NAME_ELEMENT, contributor.getName());
                createElement(contributorElement, CONTRIBUTOR_ROLE_ELEMENT, contributor.getRole());
                createElement(contributorElement, CONTRIBUTOR_SEQUENCE_ELEMENT, contributor.getSequence());

                contributorsElement.addContent(contributorElement);
            }

            itemElement.addContent(contributorsElement);
        }

        if (item.getSkus() != null && !item.getSkus().isEmpty()) {
            Element skusElement = new Element(SKUS_ELEMENT);
            for (Sku sku : item.getSkus()) {
                SkuXmlRepresentation skuRepresentation = new SkuXmlRepresentation(sku);
                // removeContent detaches the SKU document's root from its Document; JDOM refuses
                // to add an element that still has a parent, so it must be detached before it
                // moves under skus.
                skusElement.addContent(skuRepresentation.getDocument().removeContent());
            }
            itemElement.addContent(skusElement);
        }

        // Wrapping the element in a new Document makes item the root, which is what the item/...
        // paths in getItem need.
        this.setDocument(new Document(itemElement));
    }

    /**
     * Paths are relative to the document node, so item/id selects the id child of the root only
     * when the root is named item; with any other root every text field comes back empty.
     */
    public Item getItem() throws JDOMException, IOException {
        Item item = new Item();
        item.setId(valueOf(ITEM_ELEMENT + "/" + ID_ELEMENT));
        item.setShortTitle(valueOf(ITEM_ELEMENT + "/" + SHORT_TITLE_ELEMENT));
        item.setLongTitle(valueOf(ITEM_ELEMENT + "/" + LONG_TITLE_ELEMENT));
        // intValueOf converts by XPath number rules and then truncates with intValue, so the text
        // 3 gives 3 and 3.9 gives 3.
        item.setMultiOrderCount(intValueOf(ITEM_ELEMENT + "/" + MULTI_ORDER_ELEMENT));
        item.setDescription(valueOf(ITEM_ELEMENT + "/" + DESCRIPTION_ELEMENT));
        item.setMediaTypeCode(valueOf(ITEM_ELEMENT + "/" + MEDIA_TYPE_CODE_ELEMENT));
        item.setSalesCount(intValueOf(ITEM_ELEMENT + "/" + SALES_COUNT_ELEMENT));
        item.setAudioVideoPlaytime(valueOf(ITEM_ELEMENT + "/" + AUDIO_VIDEO_PLAYTIME_ELEMENT));
        item.setRetailPrice(bigDecimalValueOf(ITEM_ELEMENT + "/" + RETAIL_PRICE_ELEMENT));
        item.setInventoryItemId(intValueOf(ITEM_ELEMENT + "/" + INVENTORY_ITEM_ID_ELEMENT));
        item.setIsbn10(valueOf(ITEM_ELEMENT + "/" + ISBN_10_ELEMENT));
        item.setIsbn13(valueOf(ITEM_ELEMENT + "/" + ISBN_13_ELEMENT));
        item.setIxnoniaInventoryCount(intValueOf(ITEM_ELEMENT + "/" + IXNONIA_INVENTORY_COUNT_ELEMENT));

        List<Contributor> contributors = new ArrayList<Contributor>();
        // This descendant query is used only for its size, which sets how many indexed lookups the
        // loop makes; each lookup then addresses item/contributors/contributor[n] directly, so two
        // contributors are read as contributor[1] and contributor[2].
        List<Element> nodes = selectNodes(ITEM_ELEMENT + "//" + CONTRIBUTOR_ELEMENT);

        // XPath positions are 1-based
        for (int i = 0; i != nodes.size(); i++) {
            Contributor contributor = new Contributor();
            // Each field gets its own full path with the 1-based position, for example
            // item/contributors/contributor[2]/name on the second pass.
            contributor.setName(valueOf(ITEM_ELEMENT + "/" + CONTRIBUTORS_ELEMENT + "/" + CONTRIBUTOR_ELEMENT
                    + "[" + (i + 1) + "]" + "/" + CONTRIBUTOR_NAME_ELEMENT));
            contributor.setRole(valueOf(ITEM_ELEMENT + "/" + CONTRIBUTORS_ELEMENT + "/" + CONTRIBUTOR_ELEMENT
                    + "[" + (i + 1) + "]" + "/" + CONTRIBUTOR_ROLE_ELEMENT));
            contributor.setSequence(intValueOf(ITEM_ELEMENT + "/" + CONTRIBUTORS_ELEMENT + "/" + CONTRIBUTOR_ELEMENT
                    + "[" + (i + 1) + "]" + "/" + CONTRIBUTOR_SEQUENCE_ELEMENT));
            contributors.add(contributor);
        }

        item.setContributors(contributors);

        // Each matching sku element is printed back to a string and parsed again by
        // SkuXmlRepresentation, which keeps SKU reading in that class at the cost of one
        // serialization and one parse per SKU.
        List<Element> skusNodesList = selectNodes(ITEM_ELEMENT + "//" + SKU_ELEMENT);

        if (skusNodesList != null && !skusNodesList.isEmpty()) {
            for (Element skuNode : skusNodesList) {
                XMLOutputter xmlOutputter = new XMLOutputter();
                Sku itemSku = new SkuXmlRepresentation(new StringRepresentation(xmlOutputter
                        .outputString(skuNode))).getSku();
                item.addSku(itemSku);
            }
        }

        return item;
    }
}
