// Stand-in for the maker's commons library (not available): the caller asks the user to choose an Analytics account.
package com.calnobex.commons.io.searchengine.captcha;

import java.util.List;

public interface GoogleAnalyticsAccountRequester {

    String requestGoogleAnalyticsAccount(List<String> accounts);
}
