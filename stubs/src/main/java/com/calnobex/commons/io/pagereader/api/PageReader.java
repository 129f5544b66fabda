// Stand-in for the maker's commons library (not available): reads pages over HTTP.
package com.calnobex.commons.io.pagereader.api;

import com.calnobex.commons.io.pagereader.ReadURLSettings;
import com.calnobex.commons.io.pagereader.ReadURLSettingsBuilder;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class PageReader {

    private final HttpClient client = HttpClient.newHttpClient();

    public PageReaderContent getContent(UnicodeURL url) throws IOException, InterruptedException {
        return getContent(url, new ReadURLSettingsBuilder().build());
    }

    /**
     * GET, or POST when the settings have post data, with the settings' headers.
     *
     * @throws IOException on a status of 400 and up
     */
    public PageReaderContent getContent(UnicodeURL url, ReadURLSettings settings) throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url.toAsciiString()));
        settings.getHeaders().forEach(request::header);
        if (settings.getPostData() != null) {
            request.POST(HttpRequest.BodyPublishers.ofString(settings.getPostData().getData()));
        }
        HttpResponse<byte[]> response = client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
        if (response.statusCode() >= 400) {
            throw new IOException("HTTP " + response.statusCode() + " for " + url);
        }
        return new PageReaderContent(response);
    }
}
