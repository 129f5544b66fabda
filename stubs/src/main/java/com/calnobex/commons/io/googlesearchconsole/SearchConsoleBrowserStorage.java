// Stand-in for the maker's commons library (not available): holds the one browser used for Search Console.
package com.calnobex.commons.io.googlesearchconsole;

import jxbrowser.impl.JxBrowser;

public class SearchConsoleBrowserStorage {

    private static final SearchConsoleBrowserStorage instance = new SearchConsoleBrowserStorage();

    private final JxBrowser browser = new JxBrowser();

    public static SearchConsoleBrowserStorage getInstance() {
        return instance;
    }

    public JxBrowser getBrowser() {
        return browser;
    }
}
