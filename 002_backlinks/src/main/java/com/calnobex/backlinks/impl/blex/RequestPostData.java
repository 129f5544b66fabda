package com.calnobex.backlinks.impl.blex;

import com.calnobex.commons.io.pagereader.PostData;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Form body that asks for the results of a Blex request
 */
public class RequestPostData implements PostData {

    private final AbstractBlexRequestor requestor;

    public RequestPostData(AbstractBlexRequestor requestor) {
        this.requestor = requestor;
    }

    @Override
    public String getData() {
        return "requestId=" + URLEncoder.encode(requestor.getRequestId(), StandardCharsets.UTF_8);
    }
}
