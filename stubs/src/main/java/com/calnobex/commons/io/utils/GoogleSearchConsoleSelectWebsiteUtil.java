// Stand-in for the maker's commons library (not available): reads the websites of a Search Console page.
package com.calnobex.commons.io.utils;

import com.calnobex.commons.util.RegPatternUtil;
import com.calnobex.commons.util.os.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxbrowser.impl.JxBrowser;

public class GoogleSearchConsoleSelectWebsiteUtil {

    public static final String URL = Platform.getEnviromentVariable("GSC_URL", "http://localhost:8765/gsc");

    private static final Pattern CURRENT_SITE = Pattern.compile("data-current-site=\"([^\"]*)\"");
    private static final Pattern SITE = Pattern.compile("data-site=\"([^\"]*)\"");

    public static String getDefaultRequestUrl() {
        return URL;
    }

    /**
     * @return the website whose report the browser shows, or null
     */
    public static String getCurrentWebsite(JxBrowser browser) {
        return RegPatternUtil.getMatch(browser.getHtml(), CURRENT_SITE, 1);
    }

    public static List<String> getWebsiteList(JxBrowser browser) {
        List<String> websites = new ArrayList<>();
        Matcher matcher = SITE.matcher(browser.getHtml());
        while (matcher.find()) {
            websites.add(matcher.group(1));
        }
        return websites;
    }
}
