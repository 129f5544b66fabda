package com.calnobex.backlinks.api.query;

import com.calnobex.commons.util.UnicodeURL;

/**
 * {@link BacklinkQuery} for Blex backlink source
 *
 */
public class BlexBacklinkSearchQuery extends BacklinkQuery {

	private final BlexMode mode;
	private final int limit;
	private final int limitFromDomain;

	/**
	 *
	 * @param url url
	 * @param mode  {@link  BlexMode}
	 * @param limit the maximum number of links returned in the result.
	 * @param limitFromDomain Limit the number of links from different domains.
	 */
	public BlexBacklinkSearchQuery(UnicodeURL url, BlexMode mode, int limit, int limitFromDomain) {
		super(url);
		this.mode = mode;
		this.limit = limit;
		this.limitFromDomain = limitFromDomain;
	}

	public BlexMode getMode() {
		return mode;
	}

	public int getLimit() {
		return limit;
	}

	public int getLimitFromDomain() {
		return limitFromDomain;
	}
}
