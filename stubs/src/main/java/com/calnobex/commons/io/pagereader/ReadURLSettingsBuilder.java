// Stand-in for the maker's commons library (not available): builds ReadURLSettings.
package com.calnobex.commons.io.pagereader;

import java.util.Collections;
import java.util.Map;

public class ReadURLSettingsBuilder {

    private Map<String, String> headers = Collections.emptyMap();
    private PostData postData;

    public ReadURLSettingsBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public ReadURLSettingsBuilder setPostData(PostData postData) {
        this.postData = postData;
        return this;
    }

    public ReadURLSettings build() {
        return new ReadURLSettings(headers, postData);
    }
}
