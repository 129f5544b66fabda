// Stand-in for the maker's commons library (not available): reads the referrals of an Analytics account from the
// server at setting GA_URL.
package com.calnobex.commons.analytics;

import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.searchengine.captcha.GoogleAnalyticsAccountRequester;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.IOUtilMessages;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UrlBuilder;
import com.calnobex.commons.util.os.Platform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsBacklinkCollector {

    private final String baseUrl = Platform.getEnviromentVariable("GA_URL", "http://localhost:8765/ga");

    public void check(List<UrlData> urls, IOLogger logger, GoogleAnalyticsSettings settings,
                      GoogleAnalyticsAccountRequester requester, PageReader pageReader) throws IOException, InterruptedException {
        String account = settings.getAccount();
        if (account == null) {
            List<String> accounts = new ArrayList<>();
            new JSONArray(read(pageReader, UrlBuilder.url(baseUrl).append("accounts"), logger))
                    .forEach(name -> accounts.add((String) name));
            account = requester.requestGoogleAnalyticsAccount(accounts);
        }
        JSONArray referrals = new JSONArray(read(pageReader, UrlBuilder.url(baseUrl).append("referrals").queryParam("account", account), logger));
        for (int i = 0; i < referrals.length(); i++) {
            JSONObject referral = referrals.getJSONObject(i);
            urls.add(new UrlData(new UnicodeURL(referral.getString("url")), referral.getInt("visits"), referral.getDouble("bounceRate")));
        }
    }

    private static String read(PageReader pageReader, UrlBuilder url, IOLogger logger) throws IOException, InterruptedException {
        logger.log(IOUtilMessages.READING_PAGE.getString());
        return pageReader.getContent(url.buildUnicodeUrl()).createPage();
    }

    public static class UrlData {

        private final UnicodeURL url;
        private final int visits;
        private final double bounceRate;

        public UrlData(UnicodeURL url, int visits, double bounceRate) {
            this.url = url;
            this.visits = visits;
            this.bounceRate = bounceRate;
        }

        public UnicodeURL getUrl() {
            return url;
        }

        public int getVisits() {
            return visits;
        }

        public double getBounceRate() {
            return bounceRate;
        }
    }
}
