// Stand-in for the maker's commons library (not available): the caller asks the user to select a website.
package com.calnobex.commons.io.searchengine.captcha;

import java.util.List;

public interface GoogleSearchConsoleRequester {

    /**
     * @return the selected website, or null when none is selected
     */
    String requestSelectedWebsiteGoogleSearchConsole(List<String> websites);
}
