/*
 * Carries a referring page URL, passed on to the BacklinkResult constructor, together with its
 * visit count and bounce rate; all three are fixed at construction.
 */
package com.calnobex.backlinks.api.data;

import com.calnobex.commons.util.UnicodeURL;

/**
 * Referring page found in Google Analytics
 */
public class GoogleAnalyticsBacklinkResult extends BacklinkResult {

	private final int visits;
	private final double bounceRate;

	public GoogleAnalyticsBacklinkResult(UnicodeURL url, int visits, double bounceRate) {
		super(url);
		this.visits = visits;
		this.bounceRate = bounceRate;
	}

	public int getVisits() {
		return visits;
	}

	public double getBounceRate() {
		return bounceRate;
	}
}
