/*
 * Source type that dispatches back to the list's Google Analytics factory; BacklinkSourceList
 * holds an instance as ANALYTICS_BACKLINK_SOURCE_TYPE.
 */
package com.calnobex.backlinks.api;

import com.calnobex.backlinks.api.data.BacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;

final class AnalyticsBackLinkSourceType extends BacklinkSourceType {

    AnalyticsBackLinkSourceType(String type) {

        super(type);
    }

    @Override
    protected <Q extends BacklinkQuery, T extends BacklinkResult> BacklinkSource<Q, T> createBacklinkSource(BacklinkSourceList backLinkSourceList, IBacklinkSourceSettings settings, SearchEngineManager searchEngineManager) {

        // The factory variant is chosen here, not by the caller, and the search engine manager
        // goes in as the second argument.
        return backLinkSourceList.createAnalyticsBacklinkSource(settings, searchEngineManager);
    }
}
