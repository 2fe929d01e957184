package com.ixnonia.ws.commons.domain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A plain mutable bean for one catalog item. Its identity for equals and hashCode is
 * inventoryItemId alone, not id, and every other field is data carried along with it. Setters
 * store values as given, with no validation or conversion.
 */
public class Item {
	private  String id;
	/**
	 * Null until addSku or setSkus runs, so readers must handle a null list as well as an empty
	 * one.
	 */
	private Collection<Sku> skus;
	/**
	 * This is the only value used by equals and hashCode; see those methods for what a null here
	 * implies.
	 */
	private Integer inventoryItemId;
	private  String isbn10;
	private  String isbn13;
	private  String shortTitle;  
	private  String salesClassCode;  
	private  String salesClassName;
	private  String productLineCode;
	private  String productLineName; 
	private  String productTypeName;
	/**
	 * Prices and measurements are BigDecimal and may be null. Their scale is kept as supplied, and
	 * none of them takes part in equals or hashCode.
	 */
	private  BigDecimal retailPrice;
	private  BigDecimal weight;  
	private  String siteCode;
	private  String productStatusCode;
	private  Integer ixnoniaInventoryCount;
	private  Integer multiOrderCount;
	private  String mediumCode;
	/**
	 * A field name starting with two capitals keeps its case as a bean property name under
	 * java.beans.Introspector. For bean-based tools this property is therefore JITVendorId, not
	 * jITVendorId, and the same holds for JITVendorInventory.
	 */
	private  String JITVendorId;
	private  BigDecimal listPrice;
	/**
	 * The Boolean wrappers in this class hold three states: true, false, and null for a value
	 * never set. Unboxing a null one, as in if (item.getDemandPrintIndicator()), throws
	 * NullPointerException.
	 */
	private  Boolean demandPrintIndicator;
	private  String salesDivisionCode;
	private  String discountGroupCode;
	/**
	 * Dates in this class come in two forms. publishedDate and the audit dates are held as text
	 * and never parsed here, while nlsExpirationDate and the promotional dates are java.util.Date.
	 */
	private  String publishedDate;
	private  String orderFormId;
	private  String categoryCode;
	private  String subCategoryCode;
	private  String solutionTargetCode;
	private  String ecpaProductLineCode;
	private  String ecpaSuperCategoryCode;
	private  String ecpaPrimaryCategoryCode;
	private  String ecpaSubCategoryCode;
	private  String primaryCrossReferenceTypeCode;
	private  String primaryCrossReference;
	private  String longTitle;
	private  String publisherName;
	private  String alternateImageName;
	private  String description;
	private  Boolean retailApprovedIndicator;
	private  String mediaTypeCode;
	private  String mediaTypeName;
	private  String auditCreatedDate;
	private  String auditChangedDate;
	private  String auditChangedName;
	/**
	 * minimumTargetAge and maximumTargetAge are numbers, whereas minimumAudienceAge and
	 * maximumAudienceAge further down are strings. No link between the two pairs is kept, and no
	 * minimum-below-maximum check is made here.
	 */
	private  Integer minimumTargetAge;
	private  Integer maximumTargetAge;
	private  String languageCode;
	private  String languageName;
	private  Integer JITVendorInventory;
	private  String directMarketPageURL;
	private  String sampleChapterText;
	private  Integer salesCount;
	private  String companionCode;
	private  Boolean crdApprovedIndicator;
	private  String retailExtraDescription;
	private  String sampleChapterName;
	private  String subtitle;
	private  Boolean inStoreOnlyIndicator;
	/**
	 * Date is mutable and is stored and returned by reference. Changing a Date obtained from a
	 * getter, or one passed to a setter, also changes this item.
	 */
	private  Date nlsExpirationDate;
	private  Boolean retailSellableIndicator;
	private  Boolean crdSellableIndicator;
	/**
	 * Like skus, the contributors, mediaSamples and catalogs collections start as null and are
	 * replaced wholesale by their setters. Only skus has an add method that creates the list on
	 * demand.
	 */
	private Collection<Contributor> contributors;
	private Collection<MediaSample> mediaSamples;
	/**
	 * Nothing in this class checks that promotionalStartDate precedes promotionalEndDate. It also
	 * never chooses between promotionalPrice, retailPrice and listPrice; callers decide which
	 * price applies.
	 */
	private  BigDecimal promotionalPrice;
	private  Date promotionalStartDate;
	private  Date promotionalEndDate;
	private  String edition;
	private  String editionDescription;
	private  Boolean abridgedEdition;
	private  Boolean largePrintIndicator;
	private  String seriesId;
	private  String seriesCode;
	private  String bisacBindingType;
	private  String bisacMediaType;
	private  String bisacSubject1;
	private  String bisacSubject1Description;
	private  String bisacSubject2;
	private  String bisacSubject2Description;
	private  String bisacSubject3;
	private  String bisacSubject3Description;
	private  String minimumAudienceAge;
	private  String maximumAudienceAge;
	private  String minimumAudienceGrade;
	private  String maximumAudienceGrade;
	private  Integer numberOfPages;
	private  String audioVideoPlaytime;
	private  Integer numberOfUnits;
	private  BigDecimal length;
	private  BigDecimal width;
	private  BigDecimal height;
	private  Boolean illustrated;
	private  String accessoryCode;
	private  String color;
	private  String springArborEnhancedCategory1;
	private  String springArborEnhancedCategory2;
	/**
	 * Unlike the Boolean indicators above, this field and the bible...Indicator fields are
	 * strings. Their values are whatever text was supplied and are never converted to true or
	 * false here.
	 */
	private  String directShipEligibleIndicator;
	private  String bibleVersion;
	private  String bibleBindingMaterial;
	private  String bibleClosureType;
	private  BigDecimal biblePrintSize;
	private  String bibleEdgeColor;
	private  String biblePortion;
	private  String bibleType;
	private  String bibleOrganization;
	private  String bibleRedLetterIndicator;
	private  String bibleIndexStyle;
	private  String bibleCondcordanceIndicator;
	private  String bibleReferenceLocationIndicator;
	private  String bibleMonthlyUpdateIndicator;
	private  String bibleWeeklyUpdateIndicator;
	private  String bibleType2;
	private  String bibleType3;
	private  String bibleType4;
	private  String bibleVersion2;
	private  String bibleVersion3;
	private  String bibleVersion4;
	private  String biblePortion2;
	private  String bibleVendorId;
	private  String musicMediaTypeCode;
	private  String musicFormatCode;
	private  Integer musicUnits;
	private  Integer musicSongUnits;
	private  String musicPartCode;
	private  String musicPrimaryInstrument;
	private  String musicHymnalColor;
	private  String musicVoiceRange;
	private  String musicSkillLevel;
	private Collection<ItemCatalog> catalogs;
	
	
	/**
	 * The list is created as an ArrayList on first use, so skus stays null until the first sku is
	 * added or setSkus is called. Null and duplicate skus are not checked for and are appended as
	 * given. Insertion order is kept when the list is the one made here. If setSkus stored a
	 * collection that does not support add, this call throws UnsupportedOperationException.
	 */
	public void addSku(Sku sku) {
		if (skus == null) {
			skus = new ArrayList<Sku>();
		}
		skus.add(sku);
	}
	
	/**
	 * @return the abridgedEdition
	 */
	public Boolean getAbridgedEdition() {
		return abridgedEdition;
	}
	/**
	 * @param abridgedEdition the abridgedEdition to set
	 */
	public void setAbridgedEdition(Boolean abridgedEdition) {
		this.abridgedEdition = abridgedEdition;
	}
	/**
	 * @return the accessoryCode
	 */
	public String getAccessoryCode() {
		return accessoryCode;
	}
	/**
	 * @param accessoryCode the accessoryCode to set
	 */
	public void setAccessoryCode(String accessoryCode) {
		this.accessoryCode = accessoryCode;
	}
	/**
	 * @return the alternateImageName
	 */
	public String getAlternateImageName() {
		return alternateImageName;
	}
	/**
	 * @param alternateImageName the alternateImageName to set
	 */
	public void setAlternateImageName(String alternateImageName) {
		this.alternateImageName = alternateImageName;
	}
	/**
	 * @return the audioVideoPlaytime
	 */
	public String getAudioVideoPlaytime() {
		return audioVideoPlaytime;
	}
	/**
	 * @param audioVideoPlaytime the audioVideoPlaytime to set
	 */
	public void setAudioVideoPlaytime(String audioVideoPlaytime) {
		this.audioVideoPlaytime = audioVideoPlaytime;
	}
	/**
	 * @return the auditChangedDate
	 */
	public String getAuditChangedDate() {
		return auditChangedDate;
	}
	/**
	 * @param auditChangedDate the auditChangedDate to set
	 */
	public void setAuditChangedDate(String auditChangedDate) {
		this.auditChangedDate = auditChangedDate;
	}
	/**
	 * @return the auditChangedName
	 */
	public String getAuditChangedName() {
		return auditChangedName;
	}
	/**
	 * @param auditChangedName the auditChangedName to set
	 */
	public void setAuditChangedName(String auditChangedName) {
		this.auditChangedName = auditChangedName;
	}
	/**
	 * @return the auditCreatedDate
	 */
	public String getAuditCreatedDate() {
		return auditCreatedDate;
	}
	/**
	 * @param auditCreatedDate the auditCreatedDate to set
	 */
	public void setAuditCreatedDate(String auditCreatedDate) {
		this.auditCreatedDate = auditCreatedDate;
	}
	/**
	 * @return the bibleBindingMaterial
	 */
	public String getBibleBindingMaterial() {
		return bibleBindingMaterial;
	}
	/**
	 * @param bibleBindingMaterial the bibleBindingMaterial to set
	 */
	public void setBibleBindingMaterial(String bibleBindingMaterial) {
		this.bibleBindingMaterial = bibleBindingMaterial;
	}
	/**
	 * @return the bibleClosureType
	 */
	public String getBibleClosureType() {
		return bibleClosureType;
	}
	/**
	 * @param bibleClosureType the bibleClosureType to set
	 */
	public void setBibleClosureType(String bibleClosureType) {
		this.bibleClosureType = bibleClosureType;
	}
	/**
	 * @return the bibleCondcordanceIndicator
	 */
	public String getBibleCondcordanceIndicator() {
		return bibleCondcordanceIndicator;
	}
	/**
	 * @param bibleCondcordanceIndicator the bibleCondcordanceIndicator to set
	 */
	public void setBibleCondcordanceIndicator(String bibleCondcordanceIndicator) {
		this.bibleCondcordanceIndicator = bibleCondcordanceIndicator;
	}
	/**
	 * @return the bibleEdgeColor
	 */
	public String getBibleEdgeColor() {
		return bibleEdgeColor;
	}
	/**
	 * @param bibleEdgeColor the bibleEdgeColor to set
	 */
	public void setBibleEdgeColor(String bibleEdgeColor) {
		this.bibleEdgeColor = bibleEdgeColor;
	}
	/**
	 * @return the bibleIndexStyle
	 */
	public String getBibleIndexStyle() {
		return bibleIndexStyle;
	}
	/**
	 * @param bibleIndexStyle the bibleIndexStyle to set
	 */
	public void setBibleIndexStyle(String bibleIndexStyle) {
		this.bibleIndexStyle = bibleIndexStyle;
	}
	/**
	 * @return the bibleMonthlyUpdateIndicator
	 */
	public String getBibleMonthlyUpdateIndicator() {
		return bibleMonthlyUpdateIndicator;
	}
	/**
	 * @param bibleMonthlyUpdateIndicator the bibleMonthlyUpdateIndicator to set
	 */
	public void setBibleMonthlyUpdateIndicator(String bibleMonthlyUpdateIndicator) {
		this.bibleMonthlyUpdateIndicator = bibleMonthlyUpdateIndicator;
	}
	/**
	 * @return the bibleOrganization
	 */
	public String getBibleOrganization() {
		return bibleOrganization;
	}
	/**
	 * @param bibleOrganization the bibleOrganization to set
	 */
	public void setBibleOrganization(String bibleOrganization) {
		this.bibleOrganization = bibleOrganization;
	}
	/**
	 * @return the biblePortion
	 */
	public String getBiblePortion() {
		return biblePortion;
	}
	/**
	 * @param biblePortion the biblePortion to set
	 */
	public void setBiblePortion(String biblePortion) {
		this.biblePortion = biblePortion;
	}
	/**
	 * @return the biblePortion2
	 */
	public String getBiblePortion2() {
		return biblePortion2;
	}
	/**
	 * @param biblePortion2 the biblePortion2 to set
	 */
	public void setBiblePortion2(String biblePortion2) {
		this.biblePortion2 = biblePortion2;
	}
	/**
	 * @return the biblePrintSize
	 */
	public BigDecimal getBiblePrintSize() {
		return biblePrintSize;
	}
	/**
	 * @param biblePrintSize the biblePrintSize to set
	 */
	public void setBiblePrintSize(BigDecimal biblePrintSize) {
		this.biblePrintSize = biblePrintSize;
	}
	/**
	 * @return the bibleRedLetterIndicator
	 */
	public String getBibleRedLetterIndicator() {
		return bibleRedLetterIndicator;
	}
	/**
	 * @param bibleRedLetterIndicator the bibleRedLetterIndicator to set
	 */
	public void setBibleRedLetterIndicator(String bibleRedLetterIndicator) {
		this.bibleRedLetterIndicator = bibleRedLetterIndicator;
	}
	/**
	 * @return the bibleReferenceLocationIndicator
	 */
	public String getBibleReferenceLocationIndicator() {
		return bibleReferenceLocationIndicator;
	}
	/**
	 * @param bibleReferenceLocationIndicator the bibleReferenceLocationIndicator to set
	 */
	public void setBibleReferenceLocationIndicator(
			String bibleReferenceLocationIndicator) {
		this.bibleReferenceLocationIndicator = bibleReferenceLocationIndicator;
	}
	/**
	 * @return the bibleType
	 */
	public String getBibleType() {
		return bibleType;
	}
	/**
	 * @param bibleType the bibleType to set
	 */
	public void setBibleType(String bibleType) {
		this.bibleType = bibleType;
	}
	/**
	 * @return the bibleType2
	 */
	public String getBibleType2() {
		return bibleType2;
	}
	/**
	 * @param bibleType2 the bibleType2 to set
	 */
	public void setBibleType2(String bibleType2) {
		this.bibleType2 = bibleType2;
	}
	/**
	 * @return the bibleType3
	 */
	public String getBibleType3() {
		return bibleType3;
	}
	/**
	 * @param bibleType3 the bibleType3 to set
	 */
	public void setBibleType3(String bibleType3) {
		this.bibleType3 = bibleType3;
	}
	/**
	 * @return the bibleType4
	 */
	public String getBibleType4() {
		return bibleType4;
	}
	/**
	 * @param bibleType4 the bibleType4 to set
	 */
	public void setBibleType4(String bibleType4) {
		this.bibleType4 = bibleType4;
	}
	/**
	 * @return the bibleVendorId
	 */
	public String getBibleVendorId() {
		return bibleVendorId;
	}
	/**
	 * @param bibleVendorId the bibleVendorId to set
	 */
	public void setBibleVendorId(String bibleVendorId) {
		this.bibleVendorId = bibleVendorId;
	}
	/**
	 * @return the bibleVersion
	 */
	public String getBibleVersion() {
		return bibleVersion;
	}
	/**
	 * @param bibleVersion the bibleVersion to set
	 */
	public void setBibleVersion(String bibleVersion) {
		this.bibleVersion = bibleVersion;
	}
	/**
	 * @return the bibleVersion2
	 */
	public String getBibleVersion2() {
		return bibleVersion2;
	}
	/**
	 * @param bibleVersion2 the bibleVersion2 to set
	 */
	public void setBibleVersion2(String bibleVersion2) {
		this.bibleVersion2 = bibleVersion2;
	}
	/**
	 * @return the bibleVersion3
	 */
	public String getBibleVersion3() {
		return bibleVersion3;
	}
	/**
	 * @param bibleVersion3 the bibleVersion3 to set
	 */
	public void setBibleVersion3(String bibleVersion3) {
		this.bibleVersion3 = bibleVersion3;
	}
	/**
	 * @return the bibleVersion4
	 */
	public String getBibleVersion4() {
		return bibleVersion4;
	}
	/**
	 * @param bibleVersion4 the bibleVersion4 to set
	 */
	public void setBibleVersion4(String bibleVersion4) {
		this.bibleVersion4 = bibleVersion4;
	}
	/**
	 * @return the bibleWeeklyUpdateIndicator
	 */
	public String getBibleWeeklyUpdateIndicator() {
		return bibleWeeklyUpdateIndicator;
	}
	/**
	 * @param bibleWeeklyUpdateIndicator the bibleWeeklyUpdateIndicator to set
	 */
	public void setBibleWeeklyUpdateIndicator(String bibleWeeklyUpdateIndicator) {
		this.bibleWeeklyUpdateIndicator = bibleWeeklyUpdateIndicator;
	}
	/**
	 * @return the bisacBindingType
	 */
	public String getBisacBindingType() {
		return bisacBindingType;
	}
	/**
	 * @param bisacBindingType the bisacBindingType to set
	 */
	public void setBisacBindingType(String bisacBindingType) {
		this.bisacBindingType = bisacBindingType;
	}
	/**
	 * @return the bisacMediaType
	 */
	public String getBisacMediaType() {
		return bisacMediaType;
	}
	/**
	 * @param bisacMediaType the bisacMediaType to set
	 */
	public void setBisacMediaType(String bisacMediaType) {
		this.bisacMediaType = bisacMediaType;
	}
	/**
	 * @return the bisacSubject1
	 */
	public String getBisacSubject1() {
		return bisacSubject1;
	}
	/**
	 * @param bisacSubject1 the bisacSubject1 to set
	 */
	public void setBisacSubject1(String bisacSubject1) {
		this.bisacSubject1 = bisacSubject1;
	}
	/**
	 * @return the bisacSubject1Description
	 */
	public String getBisacSubject1Description() {
		return bisacSubject1Description;
	}
	/**
	 * @param bisacSubject1Description the bisacSubject1Description to set
	 */
	public void setBisacSubject1Description(String bisacSubject1Description) {
		this.bisacSubject1Description = bisacSubject1Description;
	}
	/**
	 * @return the bisacSubject2
	 */
	public String getBisacSubject2() {
		return bisacSubject2;
	}
	/**
	 * @param bisacSubject2 the bisacSubject2 to set
	 */
	public void setBisacSubject2(String bisacSubject2) {
		this.bisacSubject2 = bisacSubject2;
	}
	/**
	 * @return the bisacSubject2Description
	 */
	public String getBisacSubject2Description() {
		return bisacSubject2Description;
	}
	/**
	 * @param bisacSubject2Description the bisacSubject2Description to set
	 */
	public void setBisacSubject2Description(String bisacSubject2Description) {
		this.bisacSubject2Description = bisacSubject2Description;
	}
	/**
	 * @return the bisacSubject3
	 */
	public String getBisacSubject3() {
		return bisacSubject3;
	}
	/**
	 * @param bisacSubject3 the bisacSubject3 to set
	 */
	public void setBisacSubject3(String bisacSubject3) {
		this.bisacSubject3 = bisacSubject3;
	}
	/**
	 * @return the bisacSubject3Description
	 */
	public String getBisacSubject3Description() {
		return bisacSubject3Description;
	}
	/**
	 * @param bisacSubject3Description the bisacSubject3Description to set
	 */
	public void setBisacSubject3Description(String bisacSubject3Description) {
		this.bisacSubject3Description = bisacSubject3Description;
	}
	/**
	 * @return the categoryCode
	 */
	public String getCategoryCode() {
		return categoryCode;
	}
	/**
	 * @param categoryCode the categoryCode to set
	 */
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	/**
	 * @return the color
	 */
	public String getColor() {
		return color;
	}
	/**
	 * @param color the color to set
	 */
	public void setColor(String color) {
		this.color = color;
	}
	/**
	 * @return the companionCode
	 */
	public String getCompanionCode() {
		return companionCode;
	}
	/**
	 * @param companionCode the companionCode to set
	 */
	public void setCompanionCode(String companionCode) {
		this.companionCode = companionCode;
	}
	/**
	 * @return the contributors
	 */
	public Collection<Contributor> getContributors() {
		// Returns the stored collection without copying it, or null if none was set.
		return contributors;
	}
	/**
	 * @param contributors the contributors to set
	 */
	public void setContributors(Collection<Contributor> contributors) {
		this.contributors = contributors;
	}
	/**
	 * @return the crdApprovedIndicator
	 */
	public Boolean getCrdApprovedIndicator() {
		return crdApprovedIndicator;
	}
	/**
	 * @param crdApprovedIndicator the crdApprovedIndicator to set
	 */
	public void setCrdApprovedIndicator(Boolean crdApprovedIndicator) {
		this.crdApprovedIndicator = crdApprovedIndicator;
	}
	/**
	 * @return the crdSellableIndicator
	 */
	public Boolean getCrdSellableIndicator() {
		return crdSellableIndicator;
	}
	/**
	 * @param crdSellableIndicator the crdSellableIndicator to set
	 */
	public void setCrdSellableIndicator(Boolean crdSellableIndicator) {
		this.crdSellableIndicator = crdSellableIndicator;
	}
	/**
	 * @return the demandPrintIndicator
	 */
	public Boolean getDemandPrintIndicator() {
		return demandPrintIndicator;
	}
	/**
	 * @param demandPrintIndicator the demandPrintIndicator to set
	 */
	public void setDemandPrintIndicator(Boolean demandPrintIndicator) {
		this.demandPrintIndicator = demandPrintIndicator;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the directMarketPageURL
	 */
	public String getDirectMarketPageURL() {
		return directMarketPageURL;
	}
	/**
	 * @param directMarketPageURL the directMarketPageURL to set
	 */
	public void setDirectMarketPageURL(String directMarketPageURL) {
		this.directMarketPageURL = directMarketPageURL;
	}
	/**
	 * @return the directShipEligibleIndicator
	 */
	public String getDirectShipEligibleIndicator() {
		return directShipEligibleIndicator;
	}
	/**
	 * @param directShipEligibleIndicator the directShipEligibleIndicator to set
	 */
	public void setDirectShipEligibleIndicator(String directShipEligibleIndicator) {
		this.directShipEligibleIndicator = directShipEligibleIndicator;
	}
	/**
	 * @return the discountGroupCode
	 */
	public String getDiscountGroupCode() {
		return discountGroupCode;
	}
	/**
	 * @param discountGroupCode the discountGroupCode to set
	 */
	public void setDiscountGroupCode(String discountGroupCode) {
		this.discountGroupCode = discountGroupCode;
	}
	/**
	 * @return the ecpaPrimaryCategoryCode
	 */
	public String getEcpaPrimaryCategoryCode() {
		return ecpaPrimaryCategoryCode;
	}
	/**
	 * @param ecpaPrimaryCategoryCode the ecpaPrimaryCategoryCode to set
	 */
	public void setEcpaPrimaryCategoryCode(String ecpaPrimaryCategoryCode) {
		this.ecpaPrimaryCategoryCode = ecpaPrimaryCategoryCode;
	}
	/**
	 * @return the ecpaProductLineCode
	 */
	public String getEcpaProductLineCode() {
		return ecpaProductLineCode;
	}
	/**
	 * @param ecpaProductLineCode the ecpaProductLineCode to set
	 */
	public void setEcpaProductLineCode(String ecpaProductLineCode) {
		this.ecpaProductLineCode = ecpaProductLineCode;
	}
	/**
	 * @return the ecpaSubCategoryCode
	 */
	public String getEcpaSubCategoryCode() {
		return ecpaSubCategoryCode;
	}
	/**
	 * @param ecpaSubCategoryCode the ecpaSubCategoryCode to set
	 */
	public void setEcpaSubCategoryCode(String ecpaSubCategoryCode) {
		this.ecpaSubCategoryCode = ecpaSubCategoryCode;
	}
	/**
	 * @return the ecpaSuperCategoryCode
	 */
	public String getEcpaSuperCategoryCode() {
		return ecpaSuperCategoryCode;
	}
	/**
	 * @param ecpaSuperCategoryCode the ecpaSuperCategoryCode to set
	 */
	public void setEcpaSuperCategoryCode(String ecpaSuperCategoryCode) {
		this.ecpaSuperCategoryCode = ecpaSuperCategoryCode;
	}
	/**
	 * @return the edition
	 */
	public String getEdition() {
		return edition;
	}
	/**
	 * @param edition the edition to set
	 */
	public void setEdition(String edition) {
		this.edition = edition;
	}
	/**
	 * @return the editionDescription
	 */
	public String getEditionDescription() {
		return editionDescription;
	}
	/**
	 * @param editionDescription the editionDescription to set
	 */
	public void setEditionDescription(String editionDescription) {
		this.editionDescription = editionDescription;
	}
	/**
	 * @return the height
	 */
	public BigDecimal getHeight() {
		return height;
	}
	/**
	 * @param height the height to set
	 */
	public void setHeight(BigDecimal height) {
		this.height = height;
	}
	/**
	 * @return the illustrated
	 */
	public Boolean getIllustrated() {
		return illustrated;
	}
	/**
	 * @param illustrated the illustrated to set
	 */
	public void setIllustrated(Boolean illustrated) {
		this.illustrated = illustrated;
	}
	/**
	 * @return the inStoreOnlyIndicator
	 */
	public Boolean getInStoreOnlyIndicator() {
		return inStoreOnlyIndicator;
	}
	/**
	 * @param inStoreOnlyIndicator the inStoreOnlyIndicator to set
	 */
	public void setInStoreOnlyIndicator(Boolean inStoreOnlyIndicator) {
		this.inStoreOnlyIndicator = inStoreOnlyIndicator;
	}
	/**
	 * @return the inventoryItemId
	 */
	public Integer getInventoryItemId() {
		return inventoryItemId;
	}
	/**
	 * @param inventoryItemId the inventoryItemId to set
	 */
	public void setInventoryItemId(Integer inventoryItemId) {
		// This setter changes the item's identity, because equals and hashCode use only this
		// value. Set it before the item is put into a Set or used as a map key, not after.
		this.inventoryItemId = inventoryItemId;
	}
	/**
	 * @return the isbn10
	 */
	public String getIsbn10() {
		return isbn10;
	}
	/**
	 * @param isbn10 the isbn10 to set
	 */
	public void setIsbn10(String isbn10) {
		this.isbn10 = isbn10;
	}
	/**
	 * @return the isbn13
	 */
	public String getIsbn13() {
		return isbn13;
	}
	/**
	 * @param isbn13 the isbn13 to set
	 */
	public void setIsbn13(String isbn13) {
		this.isbn13 = isbn13;
	}
	/**
	 * @return the jITVendorId
	 */
	public String getJITVendorId() {
		return JITVendorId;
	}
	/**
	 * @param jitVendorId the jITVendorId to set
	 */
	public void setJITVendorId(String jitVendorId) {
		// The field name starts with a capital letter while the parameter does not. The bare name
		// therefore refers to the field, and no this qualifier is needed.
		JITVendorId = jitVendorId;
	}
	/**
	 * @return the jITVendorInventory
	 */
	public Integer getJITVendorInventory() {
		return JITVendorInventory;
	}
	/**
	 * @param jitVendorInventory the jITVendorInventory to set
	 */
	public void setJITVendorInventory(Integer jitVendorInventory) {
		JITVendorInventory = jitVendorInventory;
	}
	/**
	 * @return the languageCode
	 */
	public String getLanguageCode() {
		return languageCode;
	}
	/**
	 * @param languageCode the languageCode to set
	 */
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}
	/**
	 * @return the languageName
	 */
	public String getLanguageName() {
		return languageName;
	}
	/**
	 * @param languageName the languageName to set
	 */
	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}
	/**
	 * @return the largePrintIndicator
	 */
	public Boolean getLargePrintIndicator() {
		return largePrintIndicator;
	}
	/**
	 * @param largePrintIndicator the largePrintIndicator to set
	 */
	public void setLargePrintIndicator(Boolean largePrintIndicator) {
		this.largePrintIndicator = largePrintIndicator;
	}
	/**
	 * @return the length
	 */
	public BigDecimal getLength() {
		return length;
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(BigDecimal length) {
		this.length = length;
	}
	/**
	 * @return the ixnoniaInventoryCount
	 */
	public Integer getIxnoniaInventoryCount() {
		return ixnoniaInventoryCount;
	}
	/**
	 * @param ixnoniaInventoryCount the ixnoniaInventoryCount to set
	 */
	public void setIxnoniaInventoryCount(Integer ixnoniaInventoryCount) {
		this.ixnoniaInventoryCount = ixnoniaInventoryCount;
	}
	/**
	 * @return the listPrice
	 */
	public BigDecimal getListPrice() {
		return listPrice;
	}
	/**
	 * @param listPrice the listPrice to set
	 */
	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}
	/**
	 * @return the longTitle
	 */
	public String getLongTitle() {
		return longTitle;
	}
	/**
	 * @param longTitle the longTitle to set
	 */
	public void setLongTitle(String longTitle) {
		this.longTitle = longTitle;
	}
	/**
	 * @return the maximumAudienceAge
	 */
	public String getMaximumAudienceAge() {
		return maximumAudienceAge;
	}
	/**
	 * @param maximumAudienceAge the maximumAudienceAge to set
	 */
	public void setMaximumAudienceAge(String maximumAudienceAge) {
		this.maximumAudienceAge = maximumAudienceAge;
	}
	/**
	 * @return the maximumAudienceGrade
	 */
	public String getMaximumAudienceGrade() {
		return maximumAudienceGrade;
	}
	/**
	 * @param maximumAudienceGrade the maximumAudienceGrade to set
	 */
	public void setMaximumAudienceGrade(String maximumAudienceGrade) {
		this.maximumAudienceGrade = maximumAudienceGrade;
	}
	/**
	 * @return the maximumTargetAge
	 */
	public Integer getMaximumTargetAge() {
		return maximumTargetAge;
	}
	/**
	 * @param maximumTargetAge the maximumTargetAge to set
	 */
	public void setMaximumTargetAge(Integer maximumTargetAge) {
		this.maximumTargetAge = maximumTargetAge;
	}
	/**
	 * @return the mediaSamples
	 */
	public Collection<MediaSample> getMediaSamples() {
		return mediaSamples;
	}
	/**
	 * @param mediaSamples the mediaSamples to set
	 */
	public void setMediaSamples(Collection<MediaSample> mediaSamples) {
		this.mediaSamples = mediaSamples;
	}
	/**
	 * @return the mediaTypeCode
	 */
	public String getMediaTypeCode() {
		return mediaTypeCode;
	}
	/**
	 * @param mediaTypeCode the mediaTypeCode to set
	 */
	public void setMediaTypeCode(String mediaTypeCode) {
		this.mediaTypeCode = mediaTypeCode;
	}
	/**
	 * @return the mediaTypeName
	 */
	public String getMediaTypeName() {
		return mediaTypeName;
	}
	/**
	 * @param mediaTypeName the mediaTypeName to set
	 */
	public void setMediaTypeName(String mediaTypeName) {
		this.mediaTypeName = mediaTypeName;
	}
	/**
	 * @return the mediumCode
	 */
	public String getMediumCode() {
		return mediumCode;
	}
	/**
	 * @param mediumCode the mediumCode to set
	 */
	public void setMediumCode(String mediumCode) {
		this.mediumCode = mediumCode;
	}
	/**
	 * @return the minimumAudienceAge
	 */
	public String getMinimumAudienceAge() {
		return minimumAudienceAge;
	}
	/**
	 * @param minimumAudienceAge the minimumAudienceAge to set
	 */
	public void setMinimumAudienceAge(String minimumAudienceAge) {
		this.minimumAudienceAge = minimumAudienceAge;
	}
	/**
	 * @return the minimumAudienceGrade
	 */
	public String getMinimumAudienceGrade() {
		return minimumAudienceGrade;
	}
	/**
	 * @param minimumAudienceGrade the minimumAudienceGrade to set
	 */
	public void setMinimumAudienceGrade(String minimumAudienceGrade) {
		this.minimumAudienceGrade = minimumAudienceGrade;
	}
	/**
	 * @return the minimumTargetAge
	 */
	public Integer getMinimumTargetAge() {
		return minimumTargetAge;
	}
	/**
	 * @param minimumTargetAge the minimumTargetAge to set
	 */
	public void setMinimumTargetAge(Integer minimumTargetAge) {
		this.minimumTargetAge = minimumTargetAge;
	}
	/**
	 * @return the multiOrderCount
	 */
	public Integer getMultiOrderCount() {
		return multiOrderCount;
	}
	/**
	 * @param multiOrderCount the multiOrderCount to set
	 */
	public void setMultiOrderCount(Integer multiOrderCount) {
		this.multiOrderCount = multiOrderCount;
	}
	/**
	 * @return the musicFormatCode
	 */
	public String getMusicFormatCode() {
		return musicFormatCode;
	}
	/**
	 * @param musicFormatCode the musicFormatCode to set
	 */
	public void setMusicFormatCode(String musicFormatCode) {
		this.musicFormatCode = musicFormatCode;
	}
	/**
	 * @return the musicHymnalColor
	 */
	public String getMusicHymnalColor() {
		return musicHymnalColor;
	}
	/**
	 * @param musicHymnalColor the musicHymnalColor to set
	 */
	public void setMusicHymnalColor(String musicHymnalColor) {
		this.musicHymnalColor = musicHymnalColor;
	}
	/**
	 * @return the musicMediaTypeCode
	 */
	public String getMusicMediaTypeCode() {
		return musicMediaTypeCode;
	}
	/**
	 * @param musicMediaTypeCode the musicMediaTypeCode to set
	 */
	public void setMusicMediaTypeCode(String musicMediaTypeCode) {
		this.musicMediaTypeCode = musicMediaTypeCode;
	}
	/**
	 * @return the musicPartCode
	 */
	public String getMusicPartCode() {
		return musicPartCode;
	}
	/**
	 * @param musicPartCode the musicPartCode to set
	 */
	public void setMusicPartCode(String musicPartCode) {
		this.musicPartCode = musicPartCode;
	}
	/**
	 * @return the musicPrimaryInstrument
	 */
	public String getMusicPrimaryInstrument() {
		return musicPrimaryInstrument;
	}
	/**
	 * @param musicPrimaryInstrument the musicPrimaryInstrument to set
	 */
	public void setMusicPrimaryInstrument(String musicPrimaryInstrument) {
		this.musicPrimaryInstrument = musicPrimaryInstrument;
	}
	/**
	 * @return the musicSkillLevel
	 */
	public String getMusicSkillLevel() {
		return musicSkillLevel;
	}
	/**
	 * @param musicSkillLevel the musicSkillLevel to set
	 */
	public void setMusicSkillLevel(String musicSkillLevel) {
		this.musicSkillLevel = musicSkillLevel;
	}
	/**
	 * @return the musicSongUnits
	 */
	public Integer getMusicSongUnits() {
		return musicSongUnits;
	}
	/**
	 * @param musicSongUnits the musicSongUnits to set
	 */
	public void setMusicSongUnits(Integer musicSongUnits) {
		this.musicSongUnits = musicSongUnits;
	}
	/**
	 * @return the musicUnits
	 */
	public Integer getMusicUnits() {
		return musicUnits;
	}
	/**
	 * @param musicUnits the musicUnits to set
	 */
	public void setMusicUnits(Integer musicUnits) {
		this.musicUnits = musicUnits;
	}
	/**
	 * @return the musicVoiceRange
	 */
	public String getMusicVoiceRange() {
		return musicVoiceRange;
	}
	/**
	 * @param musicVoiceRange the musicVoiceRange to set
	 */
	public void setMusicVoiceRange(String musicVoiceRange) {
		this.musicVoiceRange = musicVoiceRange;
	}
	/**
	 * @return the nlsExpirationDate
	 */
	public Date getNlsExpirationDate() {
		// Returns the stored Date itself rather than a copy.
		return nlsExpirationDate;
	}
	/**
	 * @param nlsExpirationDate the nlsExpirationDate to set
	 */
	public void setNlsExpirationDate(Date nlsExpirationDate) {
		this.nlsExpirationDate = nlsExpirationDate;
	}
	/**
	 * @return the numberOfPages
	 */
	public Integer getNumberOfPages() {
		return numberOfPages;
	}
	/**
	 * @param numberOfPages the numberOfPages to set
	 */
	public void setNumberOfPages(Integer numberOfPages) {
		this.numberOfPages = numberOfPages;
	}
	/**
	 * @return the numberOfUnits
	 */
	public Integer getNumberOfUnits() {
		return numberOfUnits;
	}
	/**
	 * @param numberOfUnits the numberOfUnits to set
	 */
	public void setNumberOfUnits(Integer numberOfUnits) {
		this.numberOfUnits = numberOfUnits;
	}
	/**
	 * @return the orderFormId
	 */
	public String getOrderFormId() {
		return orderFormId;
	}
	/**
	 * @param orderFormId the orderFormId to set
	 */
	public void setOrderFormId(String orderFormId) {
		this.orderFormId = orderFormId;
	}
	/**
	 * @return the primaryCrossReference
	 */
	public String getPrimaryCrossReference() {
		return primaryCrossReference;
	}
	/**
	 * @param primaryCrossReference the primaryCrossReference to set
	 */
	public void setPrimaryCrossReference(String primaryCrossReference) {
		this.primaryCrossReference = primaryCrossReference;
	}
	/**
	 * @return the primaryCrossReferenceTypeCode
	 */
	public String getPrimaryCrossReferenceTypeCode() {
		return primaryCrossReferenceTypeCode;
	}
	/**
	 * @param primaryCrossReferenceTypeCode the primaryCrossReferenceTypeCode to set
	 */
	public void setPrimaryCrossReferenceTypeCode(
			String primaryCrossReferenceTypeCode) {
		this.primaryCrossReferenceTypeCode = primaryCrossReferenceTypeCode;
	}
	/**
	 * @return the productLineCode
	 */
	public String getProductLineCode() {
		return productLineCode;
	}
	/**
	 * @param productLineCode the productLineCode to set
	 */
	public void setProductLineCode(String productLineCode) {
		this.productLineCode = productLineCode;
	}
	/**
	 * @return the productLineName
	 */
	public String getProductLineName() {
		return productLineName;
	}
	/**
	 * @param productLineName the productLineName to set
	 */
	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}
	/**
	 * @return the productStatusCode
	 */
	public String getProductStatusCode() {
		return productStatusCode;
	}
	/**
	 * @param productStatusCode the productStatusCode to set
	 */
	public void setProductStatusCode(String productStatusCode) {
		this.productStatusCode = productStatusCode;
	}
	/**
	 * @return the productTypeName
	 */
	public String getProductTypeName() {
		return productTypeName;
	}
	/**
	 * @param productTypeName the productTypeName to set
	 */
	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}
	/**
	 * @return the promotionalEndDate
	 */
	public Date getPromotionalEndDate() {
		return promotionalEndDate;
	}
	/**
	 * @param promotionalEndDate the promotionalEndDate to set
	 */
	public void setPromotionalEndDate(Date promotionalEndDate) {
		this.promotionalEndDate = promotionalEndDate;
	}
	/**
	 * @return the promotionalPrice
	 */
	public BigDecimal getPromotionalPrice() {
		return promotionalPrice;
	}
	/**
	 * @param promotionalPrice the promotionalPrice to set
	 */
	public void setPromotionalPrice(BigDecimal promotionalPrice) {
		this.promotionalPrice = promotionalPrice;
	}
	/**
	 * @return the promotionalStartDate
	 */
	public Date getPromotionalStartDate() {
		return promotionalStartDate;
	}
	/**
	 * @param promotionalStartDate the promotionalStartDate to set
	 */
	public void setPromotionalStartDate(Date promotionalStartDate) {
		this.promotionalStartDate = promotionalStartDate;
	}
	/**
	 * @return the publishedDate
	 */
	public String getPublishedDate() {
		return publishedDate;
	}
	/**
	 * @param publishedDate the publishedDate to set
	 */
	public void setPublishedDate(String publishedDate) {
		this.publishedDate = publishedDate;
	}
	/**
	 * @return the publisherName
	 */
	public String getPublisherName() {
		return publisherName;
	}
	/**
	 * @param publisherName the publisherName to set
	 */
	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}
	/**
	 * @return the retailApprovedIndicator
	 */
	public Boolean getRetailApprovedIndicator() {
		return retailApprovedIndicator;
	}
	/**
	 * @param retailApprovedIndicator the retailApprovedIndicator to set
	 */
	public void setRetailApprovedIndicator(Boolean retailApprovedIndicator) {
		this.retailApprovedIndicator = retailApprovedIndicator;
	}
	/**
	 * @return the retailExtraDescription
	 */
	public String getRetailExtraDescription() {
		return retailExtraDescription;
	}
	/**
	 * @param retailExtraDescription the retailExtraDescription to set
	 */
	public void setRetailExtraDescription(String retailExtraDescription) {
		this.retailExtraDescription = retailExtraDescription;
	}
	/**
	 * @return the retailPrice
	 */
	public BigDecimal getRetailPrice() {
		return retailPrice;
	}
	/**
	 * @param retailPrice the retailPrice to set
	 */
	public void setRetailPrice(BigDecimal retailPrice) {
		this.retailPrice = retailPrice;
	}
	/**
	 * @return the retailSellableIndicator
	 */
	public Boolean getRetailSellableIndicator() {
		return retailSellableIndicator;
	}
	/**
	 * @param retailSellableIndicator the retailSellableIndicator to set
	 */
	public void setRetailSellableIndicator(Boolean retailSellableIndicator) {
		this.retailSellableIndicator = retailSellableIndicator;
	}
	/**
	 * @return the salesClassCode
	 */
	public String getSalesClassCode() {
		return salesClassCode;
	}
	/**
	 * @param salesClassCode the salesClassCode to set
	 */
	public void setSalesClassCode(String salesClassCode) {
		this.salesClassCode = salesClassCode;
	}
	/**
	 * @return the salesClassName
	 */
	public String getSalesClassName() {
		return salesClassName;
	}
	/**
	 * @param salesClassName the salesClassName to set
	 */
	public void setSalesClassName(String salesClassName) {
		this.salesClassName = salesClassName;
	}
	/**
	 * @return the salesCount
	 */
	public Integer getSalesCount() {
		return salesCount;
	}
	/**
	 * @param salesCount the salesCount to set
	 */
	public void setSalesCount(Integer salesCount) {
		this.salesCount = salesCount;
	}
	/**
	 * @return the salesDivisionCode
	 */
	public String getSalesDivisionCode() {
		return salesDivisionCode;
	}
	/**
	 * @param salesDivisionCode the salesDivisionCode to set
	 */
	public void setSalesDivisionCode(String salesDivisionCode) {
		this.salesDivisionCode = salesDivisionCode;
	}
	/**
	 * @return the sampleChapterName
	 */
	public String getSampleChapterName() {
		return sampleChapterName;
	}
	/**
	 * @param sampleChapterName the sampleChapterName to set
	 */
	public void setSampleChapterName(String sampleChapterName) {
		this.sampleChapterName = sampleChapterName;
	}
	/**
	 * @return the sampleChapterText
	 */
	public String getSampleChapterText() {
		return sampleChapterText;
	}
	/**
	 * @param sampleChapterText the sampleChapterText to set
	 */
	public void setSampleChapterText(String sampleChapterText) {
		this.sampleChapterText = sampleChapterText;
	}
	/**
	 * @return the seriesCode
	 */
	public String getSeriesCode() {
		return seriesCode;
	}
	/**
	 * @param seriesCode the seriesCode to set
	 */
	public void setSeriesCode(String seriesCode) {
		this.seriesCode = seriesCode;
	}
	/**
	 * @return the seriesId
	 */
	public String getSeriesId() {
		return seriesId;
	}
	/**
	 * @param seriesId the seriesId to set
	 */
	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}
	/**
	 * @return the shortTitle
	 */
	public String getShortTitle() {
		return shortTitle;
	}
	/**
	 * @param shortTitle the shortTitle to set
	 */
	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}
	/**
	 * @return the siteCode
	 */
	public String getSiteCode() {
		return siteCode;
	}
	/**
	 * @param siteCode the siteCode to set
	 */
	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}
	/**
	 * @return the solutionTargetCode
	 */
	public String getSolutionTargetCode() {
		return solutionTargetCode;
	}
	/**
	 * @param solutionTargetCode the solutionTargetCode to set
	 */
	public void setSolutionTargetCode(String solutionTargetCode) {
		this.solutionTargetCode = solutionTargetCode;
	}
	/**
	 * @return the springArborEnhancedCategory1
	 */
	public String getSpringArborEnhancedCategory1() {
		return springArborEnhancedCategory1;
	}
	/**
	 * @param springArborEnhancedCategory1 the springArborEnhancedCategory1 to set
	 */
	public void setSpringArborEnhancedCategory1(String springArborEnhancedCategory1) {
		this.springArborEnhancedCategory1 = springArborEnhancedCategory1;
	}
	/**
	 * @return the springArborEnhancedCategory2
	 */
	public String getSpringArborEnhancedCategory2() {
		return springArborEnhancedCategory2;
	}
	/**
	 * @param springArborEnhancedCategory2 the springArborEnhancedCategory2 to set
	 */
	public void setSpringArborEnhancedCategory2(String springArborEnhancedCategory2) {
		this.springArborEnhancedCategory2 = springArborEnhancedCategory2;
	}
	/**
	 * @return the subCategoryCode
	 */
	public String getSubCategoryCode() {
		return subCategoryCode;
	}
	/**
	 * @param subCategoryCode the subCategoryCode to set
	 */
	public void setSubCategoryCode(String subCategoryCode) {
		this.subCategoryCode = subCategoryCode;
	}
	/**
	 * @return the subtitle
	 */
	public String getSubtitle() {
		return subtitle;
	}
	/**
	 * @param subtitle the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	/**
	 * @return the weight
	 */
	public BigDecimal getWeight() {
		return weight;
	}
	/**
	 * @param weight the weight to set
	 */
	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
	/**
	 * @return the width
	 */
	public BigDecimal getWidth() {
		return width;
	}
	/**
	 * @param width the width to set
	 */
	public void setWidth(BigDecimal width) {
		this.width = width;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the catalogs
	 */
	public Collection<ItemCatalog> getCatalogs() {
		return catalogs;
	}
	/**
	 * @param catalogs the catalogs to set
	 */
	public void setCatalogs(Collection<ItemCatalog> catalogs) {
		this.catalogs = catalogs;
	}
	/**
	 * @return the skus
	 */
	public Collection<Sku> getSkus() {
		// Returns the stored collection itself, which may be null. Changes made through it change
		// this item.
		return skus;
	}
	/**
	 * @param skus the skus to set
	 */
	public void setSkus(Collection<Sku> skus) {
		// Stores the caller's collection by reference without copying it. Later addSku calls
		// append to that same collection, so the caller sees them.
		this.skus = skus;
	}
	
	/**
	 * The hash is derived from inventoryItemId alone so that it agrees with equals. With seed 29
	 * and multiplier 7 the starting total is 29 * 7 = 203, and the Integer's hash is added to it.
	 * An inventoryItemId of 5 gives 208, and a null id gives 203. If inventoryItemId changes while
	 * the item sits in a hash-based collection, the item's hash no longer matches its bucket and
	 * lookups stop finding it.
	 */
	@Override
	public int hashCode() {
		// HashCodeBuilder takes hard-coded, non-zero, odd numbers,
		// ideally different for each class
		return new HashCodeBuilder(29, 7).append(inventoryItemId).toHashCode();
	}
	
	/**
	 * Two items are equal exactly when their inventoryItemId values are equal. Every other field
	 * is ignored, including id and the sku list. EqualsBuilder treats two nulls as equal, so all
	 * items whose inventoryItemId is still null compare equal to one another, and a HashSet of
	 * such items keeps only one of them. A null argument fails the instanceof test and yields
	 * false. An instance of any subclass with the same inventoryItemId also counts as equal.
	 */
	@Override
	public boolean equals(Object o) {
		
		if (!(o instanceof Item))
            return false;
		Item item = (Item)o;
		// The comparison goes through the getters rather than the fields. A subclass that
		// overrides getInventoryItemId therefore changes what equality means on both sides.
		return new EqualsBuilder().append(this.getInventoryItemId(), item.getInventoryItemId()).isEquals();
	}
	
	// reflection-based listing of all fields
	@Override
	public String toString() {
		// ReflectionToStringBuilder reads every declared field. The output therefore includes the
		// toString of each element in skus, contributors, mediaSamples and catalogs, and long text
		// fields such as sampleChapterText and description in full. Any field added to this class
		// appears here with no further change.
		return new ReflectionToStringBuilder(this).toString();
	}
	
}
