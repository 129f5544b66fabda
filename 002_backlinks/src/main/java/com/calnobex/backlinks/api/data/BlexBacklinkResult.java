package com.calnobex.backlinks.api.data;

import com.calnobex.commons.io.utils.ip.data.IP;
import com.calnobex.commons.util.UnicodeURL;

import java.util.Date;

public class BlexBacklinkResult extends BacklinkResult {

	public enum LinkType {
		TEXT, IMAGE
	}

	private String pageTitle;
	private String anchorText;
	private LinkType linkType;
	private boolean nofollow;
	private Date firstFoundDate;
	private Date lastFoundDate;
	private UnicodeURL linkingDomain;
	private IP domainIp;
	private final UnicodeURL imageUrl;
	private int externalLinks;
	private int totalLinks;
	

	public BlexBacklinkResult(UnicodeURL backlink, UnicodeURL source, String anchorText, UnicodeURL imageUrl) {
		super(backlink, source);
		this.anchorText = anchorText;
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the pageTitle
	 */
	public String getPageTitle() {
		return pageTitle;
	}

	/**
	 * @param pageTitle
	 *            the pageTitle to set
	 */
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	/**
	 * @return the anchorText
	 */
	public String getAnchorText() {
		return anchorText;
	}

	/**
	 * @param anchorText
	 *            the anchorText to set
	 */
	public void setAnchorText(String anchorText) {
		this.anchorText = anchorText;
	}

	/**
	 * @return the linkType
	 */
	public LinkType getLinkType() {
		return linkType;
	}

	/**
	 * @param linkType
	 *            the linkType to set
	 */
	public void setLinkType(LinkType linkType) {
		this.linkType = linkType;
	}

	/**
	 * @return the nofollow
	 */
	public boolean isNofollow() {
		return nofollow;
	}

	/**
	 * @param nofollow
	 *            the nofollow to set
	 */
	public void setNofollow(boolean nofollow) {
		this.nofollow = nofollow;
	}

	/**
	 * @return the firstFoundDate
	 */
	public Date getFirstFoundDate() {
		return firstFoundDate;
	}

	/**
	 * @param firstFoundDate
	 *            the firstFoundDate to set
	 */
	public void setFirstFoundDate(Date firstFoundDate) {
		this.firstFoundDate = firstFoundDate;
	}

	/**
	 * @return the lastFoundDate
	 */
	public Date getLastFoundDate() {
		return lastFoundDate;
	}

	/**
	 * @param lastFoundDate
	 *            the lastFoundDate to set
	 */
	public void setLastFoundDate(Date lastFoundDate) {
		this.lastFoundDate = lastFoundDate;
	}

	/**
	 * @return the linkingDomain
	 */
	public UnicodeURL getLinkingDomain() {
		return linkingDomain;
	}

	/**
	 * @param linkingDomain
	 *            the linkingDomain to set
	 */
	public void setLinkingDomain(UnicodeURL linkingDomain) {
		this.linkingDomain = linkingDomain;
	}

	/**
	 * @return the domainIp
	 */
	public IP getDomainIp() {
		return domainIp;
	}

	/**
	 * @param domainIp the domainIp to set
	 */
	public void setDomainIp(IP domainIp) {
		this.domainIp = domainIp;
	}

	/**
	 * @return the image url of an image link, else null
	 */
	public UnicodeURL getImageUrl() {
		return imageUrl;
	}

	public int getExternalLinks() {
		return externalLinks;
	}

	public void setExternalLinks(int externalLinks) {
		this.externalLinks = externalLinks;
	}

	public int getTotalLinks() {
		return totalLinks;
	}

	public void setTotalLinks(int totalLinks) {
		this.totalLinks = totalLinks;
	}
	
}
