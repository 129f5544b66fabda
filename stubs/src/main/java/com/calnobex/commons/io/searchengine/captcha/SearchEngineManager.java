// Stand-in for the maker's commons library (not available): the caller implements it to answer questions for the user.
package com.calnobex.commons.io.searchengine.captcha;

public interface SearchEngineManager extends EmailAndPasswordRequester, GoogleSearchConsoleRequester,
        GoogleAnalyticsAccountRequester, GoogleVerificationRequester {
}
