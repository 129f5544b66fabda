// Stand-in for the maker's commons library (not available): the caller answers Google's verification questions;
// the sign-in stand-in asks none.
package com.calnobex.commons.io.searchengine.captcha;

public interface GoogleVerificationRequester {
}
