// Stand-in for the maker's commons library (not available): url string helpers.
package com.calnobex.commons.util;

public class StringURLUtil {

    /**
     * @return the url without its protocol and without a trailing slash
     */
    public static String removeProtocolAndSlash(String url) {
        String result = url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "");
        return result.endsWith("/") ? result.substring(0, result.length() - 1) : result;
    }

    public static String removeWWW(String url) {
        return url.regionMatches(true, 0, "www.", 0, 4) ? url.substring(4) : url;
    }
}
