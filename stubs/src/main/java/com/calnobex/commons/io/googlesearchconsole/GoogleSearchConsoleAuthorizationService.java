// Stand-in for the maker's Google sign-in (a sign-in service is not rebuilt): asks for login and password
// when they are missing and loads the requested page; it checks no credentials.
package com.calnobex.commons.io.googlesearchconsole;

import com.calnobex.commons.io.searchengine.captcha.EmailAndPasswordRequester;
import com.calnobex.commons.io.searchengine.captcha.GoogleVerificationRequester;
import com.calnobex.commons.io.utils.EmailPasswordPair;
import com.calnobex.commons.io.utils.IOLogger;

import jxbrowser.impl.JxBrowser;

public class GoogleSearchConsoleAuthorizationService {

    private final JxBrowser browser;
    private final EmailAndPasswordRequester emailRequester;

    public GoogleSearchConsoleAuthorizationService(JxBrowser browser, GoogleVerificationRequester verificationRequester,
                                                   EmailAndPasswordRequester emailRequester) {
        this.browser = browser;
        this.emailRequester = emailRequester;
    }

    public EmailPasswordPair authorize(EmailPasswordPair pair, String url, IOLogger logger) {
        if (pair.getEmail() == null || pair.getPassword() == null) {
            pair = emailRequester.requestEmailAndPassword();
        }
        browser.loadBlocked(url);
        return pair;
    }
}
