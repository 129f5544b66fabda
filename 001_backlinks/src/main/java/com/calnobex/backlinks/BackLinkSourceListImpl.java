/*
 * Registers the three supported source types and builds each concrete source from the matching
 * part of the settings object.
 */
package com.calnobex.backlinks;

import com.calnobex.backlinks.analytics.GoogleAnalyticsBackLinkSource;
import com.calnobex.backlinks.blex.WebMeUpBackLinkSource;
import com.calnobex.backlinks.gsc.GoogleSearchConsoleBackLinkSource;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class BackLinkSourceListImpl extends BackLinkSourceList {

    /**
     * Callers iterate in the insertion order set by the constructor, and adding an equal type
     * again keeps a single entry.
     */
    private Set<BackLinkSourceType> backLinkSourceTypes = new LinkedHashSet<BackLinkSourceType>();

    public BackLinkSourceListImpl() {

        backLinkSourceTypes.add(WEBMEUP_BACKLINK_SOURCE_TYPE);
        backLinkSourceTypes.add(ANALYTICS_BACKLINK_SOURCE_TYPE);
        backLinkSourceTypes.add(GOOGLE_SEARCH_CONSOLE_BACKLINK_SOURCE);
    }

    @Override
    public Collection<BackLinkSourceType> getBackLinkSourceTypes() {

        // Returns the live set, not a copy, so changes made by a caller show up in later calls.
        return backLinkSourceTypes;
    }

    @Override
    protected GoogleAnalyticsBackLinkSource createAnalyticsBacklinkSource(IBackLinkSourceSettings settings) {

        // Only the Google Analytics part of the settings reaches this source.
        return new GoogleAnalyticsBackLinkSource(settings.getGoogleAnalyticsSettings());
    }

    @Override
    protected WebMeUpBackLinkSource createWebmeupBacklinkSource(IBackLinkSourceSettings settings) {

        return new WebMeUpBackLinkSource(settings.getServerRequestInfo());
    }

    @Override
    protected GoogleSearchConsoleBackLinkSource createGoogleSearchConsoleBacklinkSource(IBackLinkSourceSettings settings) {
        return new GoogleSearchConsoleBackLinkSource(settings.getGoogleSearchConsoleSettings());
    }
}
