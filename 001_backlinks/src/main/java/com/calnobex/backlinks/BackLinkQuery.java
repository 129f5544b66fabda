/*
 * Carries the URL whose backlinks are looked up; the reference is fixed at construction.
 */
package com.calnobex.backlinks;

import com.calnobex.commons.util.UnicodeURL;

public class BackLinkQuery {

    private final UnicodeURL url;

    public BackLinkQuery(UnicodeURL url) {
        this.url = url;
    }

    public UnicodeURL getUrl() {
        return url;
    }
}
