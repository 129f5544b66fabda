// Stand-in for the maker's commons library (not available): how a page is read.
package com.calnobex.commons.io.pagereader;

import java.util.Map;

public class ReadURLSettings {

    private final Map<String, String> headers;
    private final PostData postData;

    ReadURLSettings(Map<String, String> headers, PostData postData) {
        this.headers = headers;
        this.postData = postData;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public PostData getPostData() {
        return postData;
    }
}
