// Stand-in for the maker's commons library (not available): the caller asks the user for login and password.
package com.calnobex.commons.io.searchengine.captcha;

import com.calnobex.commons.io.utils.EmailPasswordPair;

public interface EmailAndPasswordRequester {

    EmailPasswordPair requestEmailAndPassword();
}
