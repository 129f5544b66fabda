package com.calnobex.backlinks.blex;

import com.calnobex.backlinks.BacklinkResult;
import com.calnobex.commons.io.utils.ip.data.IP;
import com.calnobex.commons.util.UnicodeURL;

import java.util.Date;

public class WebMeUpBacklinkResult extends BacklinkResult {

	private String pageTitle;
	private String anchorText;
	private LinkType linkType;
	private boolean nofollow;
	private Date firstFoundDate;
	private Date lastFoundDate;
	private UnicodeURL linkingDomain;
	private IP domainIp;
	

	public WebMeUpBacklinkResult(UnicodeURL backlink, UnicodeURL source) {
		super(backlink, source);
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
	
}
