// Stand-in for the maker's commons library (not available): no Search Console website to read.
package com.calnobex.commons.io.googlesearchconsole;

public class WebsitesNotFoundException extends Exception {

    public WebsitesNotFoundException(String login) {
        super("No website found for " + login);
    }
}
