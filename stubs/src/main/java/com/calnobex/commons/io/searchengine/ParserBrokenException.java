// Stand-in for the maker's commons library (not available): an answer that could not be parsed.
package com.calnobex.commons.io.searchengine;

import java.io.IOException;

public class ParserBrokenException extends IOException {

    public ParserBrokenException(String message) {
        super(message);
    }

    public ParserBrokenException(Throwable cause) {
        super(cause);
    }
}
