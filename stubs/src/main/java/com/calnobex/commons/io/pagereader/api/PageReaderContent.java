// Stand-in for the maker's commons library (not available): an answer read by PageReader.
package com.calnobex.commons.io.pagereader.api;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

public class PageReaderContent {

    private final HttpResponse<byte[]> response;

    PageReaderContent(HttpResponse<byte[]> response) {
        this.response = response;
    }

    public String createPage() {
        return new String(response.body(), StandardCharsets.UTF_8);
    }

    public byte[] getBytes() {
        return response.body();
    }

    public String getHeader(String name) {
        return response.headers().firstValue(name).orElse(null);
    }
}
