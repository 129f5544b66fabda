/*
 * Adapts an analytics backlink collector to the BacklinkSource interface. Each search has the
 * collector fill a list of URL records using the stored settings, the account requester and the
 * caller's page reader. It then converts each record into a result holding the URL, visits and
 * bounce rate, and passes the full list to the predicate in one call.
 */
package com.calnobex.backlinks.impl.analytics;

import com.calnobex.backlinks.api.BacklinkSource;
import com.calnobex.backlinks.api.data.GoogleAnalyticsBacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.commons.analytics.AnalyticsBacklinkCollector;
import com.calnobex.commons.analytics.GoogleAnalyticsSettings;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.searchengine.captcha.GoogleAnalyticsAccountRequester;
import com.calnobex.commons.io.utils.IOLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class GoogleAnalyticsBacklinkSource implements BacklinkSource<BacklinkQuery, GoogleAnalyticsBacklinkResult> {

    private final GoogleAnalyticsSettings settings;
    private final GoogleAnalyticsAccountRequester accountRequester;
    private final AnalyticsBacklinkCollector collector;

    public GoogleAnalyticsBacklinkSource(GoogleAnalyticsSettings settings, GoogleAnalyticsAccountRequester accountRequester) {
        this.settings = settings;
        this.accountRequester = accountRequester;
        
        // One collector is built per source and reused by every search call on this instance.
        this.collector = new AnalyticsBacklinkCollector();
    }
    
    @Override
    public void search(Predicate<List<GoogleAnalyticsBacklinkResult>> predicate, PageReader pageReader, BacklinkQuery query, 
            IOLogger logger) throws Exception {
        List<AnalyticsBacklinkCollector.UrlData> urls = new ArrayList<>();
        // The collector fills the list in place, so all records are present before any conversion
        // starts.
        collector.check(urls, logger, settings, accountRequester, pageReader);
        
        List<GoogleAnalyticsBacklinkResult> result = new ArrayList<>();
        for (AnalyticsBacklinkCollector.UrlData urlData : urls) {
            result.add(new GoogleAnalyticsBacklinkResult(urlData.getUrl(), urlData.getVisits(), urlData.getBounceRate()));
        }
        
        // The predicate runs exactly once per search, even when the collector found no URLs and
        // the list is empty.
        predicate.test(result);
    }
    
}
