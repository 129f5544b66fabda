// Stand-in for the maker's commons library (not available): builds a url from a base, path segments and query parameters.
package com.calnobex.commons.util;

import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlBuilder {

    private final StringBuilder url;
    private boolean hasQuery;

    private UrlBuilder(String base) {
        url = new StringBuilder(base);
        hasQuery = base.contains("?");
    }

    public static UrlBuilder url(String base) {
        return new UrlBuilder(base);
    }

    public UrlBuilder append(String... segments) {
        for (String segment : segments) {
            boolean slashBefore = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            boolean slashAfter = segment.startsWith("/");
            if (slashBefore && slashAfter) {
                url.append(segment, 1, segment.length());
            } else {
                url.append(slashBefore || slashAfter || url.length() == 0 ? "" : "/").append(segment);
            }
        }
        return this;
    }

    public UrlBuilder queryParam(String name, String value) {
        url.append(hasQuery ? '&' : '?').append(encode(name)).append('=').append(encode(String.valueOf(value)));
        hasQuery = true;
        return this;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    public UnicodeURL buildUnicodeUrl() {
        try {
            return new UnicodeURL(url.toString());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
