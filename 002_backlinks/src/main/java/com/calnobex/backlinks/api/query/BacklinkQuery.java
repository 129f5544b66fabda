package com.calnobex.backlinks.api.query;

import com.calnobex.commons.util.UnicodeURL;

/**
 * Represents a query for backlink search
 */
public class BacklinkQuery {

	private final UnicodeURL url;

	/**
	 * @param url url to identify domain which backlinks will be searched
	 */
	public BacklinkQuery(UnicodeURL url) {
		this.url = url;
	}

	/**
	 * @return domain url to search backlinks.
	 */
	public UnicodeURL getUrl() {
		return url;
	}
}
