package com.calnobex.backlinks.api.data;

import com.calnobex.commons.util.UnicodeURL;

import java.util.Date;

/**
 * Linking page found in the Google Search Console links report
 */
public class GoogleSearchConsoleBacklinkResult extends BacklinkResult {

	private final Date indexedDate;

	public GoogleSearchConsoleBacklinkResult(UnicodeURL url, Date indexedDate) {
		super(url);
		this.indexedDate = indexedDate;
	}

	/**
	 * @return date of the last crawl, or null when unknown
	 */
	public Date getIndexedDate() {
		return indexedDate;
	}
}
