/*
 * One backlink hit: a URL plus an anchor URL, which the one-argument constructor leaves null.
 */
package com.calnobex.backlinks.api.data;

import com.calnobex.commons.util.UnicodeURL;

public class BacklinkResult {

    private final UnicodeURL url;

    private final UnicodeURL anchorUrl;

    public BacklinkResult(UnicodeURL url) {

        this(url, null);
    }

    public BacklinkResult(UnicodeURL url, UnicodeURL anchorUrl) {

        this.url = url;
        this.anchorUrl = anchorUrl;
    }

    public UnicodeURL getUrl() {

        return url;
    }

    public UnicodeURL getAnchorUrl() {

        return anchorUrl;
    }

    /**
     * One static value shared by all results, not a per-result field; BackLinksStatisticExtended's
     * constructor inverts it.
     */
    public static boolean flag = false;
}
