package com.calnobex.backlinks.blex;

import com.calnobex.backlinks.BackLinkQuery;
import com.calnobex.backlinks.api.query.BlexMode;
import com.calnobex.commons.util.UnicodeURL;

public class WebMeUpSearchQuery extends BackLinkQuery {
	
	/**
	* Backlink lookup mode.
	*/
	private final BlexMode mode;
	
	/**
	* The maximum backlinks limit.
	*/
	private final int limit;
	
	/**
	* The maximum backlinks limit from one referring domain; Integer.MAX_VALUE means no limit.
	*/
	private final int limitFromDomain;
	
	/**
	 * Creates backlink query for the given url.
	 * @param url url to look up backlinks for.
	 * @param mode backlink mode, {@link BlexMode}
	 * @param limit count
	 * @param limitFromDomain one-domain backlinks count.
	 */
	public WebMeUpSearchQuery(UnicodeURL url, BlexMode mode, int limit, int limitFromDomain) {
		super(url);
		this.mode = mode;
		this.limit = limit;
		this.limitFromDomain = limitFromDomain;
	}

	/**
	 * @return the mode
	 */
	public BlexMode getMode() {
		return mode;
	}

	/**
	 * @return the limit
	 */
	public int getLimit() {
		return limit;
	}

	/**
	 * @return the limitFromDomain
	 */
	public int getLimitFromDomain() {
		return limitFromDomain;
	}
	
}
