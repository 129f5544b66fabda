// Stand-in for the maker's commons library (not available): progress messages.
package com.calnobex.commons.io.utils;

public enum IOUtilMessages {

    READING_PAGE("Reading page"),
    READING_KNOWN_PAGE("Reading page %d"),
    ANALYZING_PAGE("Analyzing page");

    private final String format;

    IOUtilMessages(String format) {
        this.format = format;
    }

    public String getString(Object... args) {
        return String.format(format, args);
    }
}
