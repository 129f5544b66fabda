/*
 * Holds one linking site with a check date and its counts of external and internal links; each
 * value is stored as given in final fields, so nulls and negative counts pass through unchecked.
 */
package com.calnobex.backlinks.api.data;

import com.calnobex.commons.util.UnicodeURL;

import java.util.Date;

/**
 * Site that links to the checked site
 */
public class LinkingDomainResult {

	private final UnicodeURL domain;
	private final Date checkDate;
	private final int externalLinks;
	private final int internalLinks;

	public LinkingDomainResult(UnicodeURL domain, Date checkDate, int externalLinks, int internalLinks) {
		this.domain = domain;
		this.checkDate = checkDate;
		this.externalLinks = externalLinks;
		this.internalLinks = internalLinks;
	}

	public UnicodeURL getDomain() {
		return domain;
	}

	public Date getCheckDate() {
		return checkDate;
	}

	public int getExternalLinks() {
		return externalLinks;
	}

	public int getInternalLinks() {
		return internalLinks;
	}
}
