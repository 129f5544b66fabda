// Stand-in for the maker's commons library (not available): a URL whose host may be Unicode.
package com.calnobex.commons.util;

import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URL;

public class UnicodeURL {

    private final URL url;

    public UnicodeURL(String url) throws MalformedURLException {
        this(new URL(url));
    }

    public UnicodeURL(URL url) {
        this.url = url;
    }

    public String getFile() {
        return url.getFile();
    }

    public String getProtocol() {
        return url.getProtocol();
    }

    public String getUnicodeHost() {
        return IDN.toUnicode(url.getHost());
    }

    public int getPort() {
        return url.getPort();
    }

    public String toUnicodeString() {
        return withHost(getUnicodeHost());
    }

    public String toAsciiString() {
        return withHost(IDN.toASCII(url.getHost()));
    }

    private String withHost(String host) {
        return url.getProtocol() + "://" + host + (url.getPort() == -1 ? "" : ":" + url.getPort()) + url.getFile()
                + (url.getRef() == null ? "" : "#" + url.getRef());
    }

    @Override
    public String toString() {
        return toUnicodeString();
    }
}
