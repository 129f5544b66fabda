/*
 * Holds one backlink record whose values are fixed at construction and exposed only through
 * getters. WebMeUpBackLinkSource sorts these records by check date and copies each field into a
 * WebMeUpBacklinkResult.
 */
package com.calnobex.backlinks.blex;

import com.calnobex.commons.io.utils.ip.data.IP;
import com.calnobex.commons.util.UnicodeURL;

import java.util.Date;

public class WMURequestResult {

	private UnicodeURL backlinkUrl;
	private UnicodeURL anchorUrl;
	private String anchorText;
	private String sourceTitle;
	/**
	 * This is the sort key, newest first, and the consumer uses it as both the first-found and
	 * last-found date.
	 */
	private Date checkDate;
	/**
	 * True marks a text link. The backlink source maps false to the image link type.
	 */
	private boolean text;
	private boolean nofollow;
	private IP domainIp;
	
	public WMURequestResult(UnicodeURL backlinkUrl, UnicodeURL anchorUrl,
			String anchorText, String sourceTitle, Date checkDate, boolean text,
			boolean nofollow, IP domainIp) {
		super();
		this.backlinkUrl = backlinkUrl;
		this.anchorUrl = anchorUrl;
		this.anchorText = anchorText;
		this.sourceTitle = sourceTitle;
		this.checkDate = checkDate;
		this.text = text;
		this.nofollow = nofollow;
		this.domainIp = domainIp;
	}

	/**
	 * @return the backlinkUrl
	 */
	public UnicodeURL getBacklinkUrl() {
		return backlinkUrl;
	}

	/**
	 * @return the anchorUrl
	 */
	public UnicodeURL getAnchorUrl() {
		return anchorUrl;
	}

	/**
	 * @return the anchorText
	 */
	public String getAnchorText() {
		return anchorText;
	}

	/**
	 * @return the sourceTitle
	 */
	public String getSourceTitle() {
		return sourceTitle;
	}

	/**
	 * @return the checkDate
	 */
	public Date getCheckDate() {
		return checkDate;
	}

	/**
	 * @return the text
	 */
	public boolean isText() {
		return text;
	}

	/**
	 * @return the nofollow
	 */
	public boolean isNofollow() {
		return nofollow;
	}

	/**
	 * @return the domainIp
	 */
	public IP getDomainIp() {
		return domainIp;
	}
	
}
