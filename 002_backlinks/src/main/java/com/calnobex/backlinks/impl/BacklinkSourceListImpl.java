/*
 * Offers three backlink source types and builds the concrete source for each from a settings
 * object. The constructor fills the type set once. Each create method overrides a hook of the base
 * list and pulls its own part of the settings. The Search Console source also takes a browser from
 * a shared storage instance.
 */
package com.calnobex.backlinks.impl;

import com.calnobex.backlinks.api.BacklinkSourceList;
import com.calnobex.backlinks.api.BacklinkSourceType;
import com.calnobex.backlinks.api.IBacklinkSourceSettings;
import com.calnobex.backlinks.impl.analytics.GoogleAnalyticsBacklinkSource;
import com.calnobex.backlinks.impl.blex.BlexBacklinkSource;
import com.calnobex.backlinks.impl.gsc.GoogleSearchConsoleBacklinkSource;
import com.calnobex.commons.io.googlesearchconsole.SearchConsoleBrowserStorage;
import com.calnobex.commons.io.searchengine.captcha.GoogleAnalyticsAccountRequester;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import jxbrowser.impl.JxBrowser;

/**
 * Implmentation of backlink source types list
 *
 */
public class BacklinkSourceListImpl extends BacklinkSourceList {

	private Set<BacklinkSourceType> sourceTypes;

	/**
	 * Constructs source types list.
	 */
	public BacklinkSourceListImpl() {
		// The set keeps insertion order, so callers iterating the types see Blex, then Analytics,
		// then Search Console.
		sourceTypes = new LinkedHashSet<>();
		sourceTypes.add(BLEX_BACKLINK_SOURCE_TYPE);
		sourceTypes.add(ANALYTICS_BACKLINK_SOURCE_TYPE);
		sourceTypes.add(GOOGLE_SEARCH_CONSOLE_BACKLINK_SOURCE);
	}

	@Override
	public Collection<BacklinkSourceType> getBacklinkSourceTypes() {
		// Hands out the set built in the constructor directly.
		return sourceTypes;
	}

	@Override
	protected GoogleAnalyticsBacklinkSource createAnalyticsBacklinkSource(IBacklinkSourceSettings settings, GoogleAnalyticsAccountRequester analyticsAccountRequester) {
		return new GoogleAnalyticsBacklinkSource(settings.getGoogleAnalyticsSettings(), analyticsAccountRequester);
	}

	@Override
	protected BlexBacklinkSource createBlexBacklinkSource(IBacklinkSourceSettings settings) {
		return new BlexBacklinkSource(settings.getServerRequestInfo());
	}

	@Override
	protected GoogleSearchConsoleBacklinkSource createGoogleSearchConsoleBacklinkSource(SearchEngineManager searchEngineManager,
	                                                                                    IBacklinkSourceSettings backlinkSourceSettings) {
		// The browser is fetched from the shared storage instance on every call, not created here.
		JxBrowser browser = SearchConsoleBrowserStorage.getInstance().getBrowser();

		// The one searchEngineManager fills three constructor parameters, so it serves each role
		// those parameters take.
		return new GoogleSearchConsoleBacklinkSource(browser, searchEngineManager, searchEngineManager, searchEngineManager, backlinkSourceSettings.getGoogleSearchConsoleSettings());
	}
}
