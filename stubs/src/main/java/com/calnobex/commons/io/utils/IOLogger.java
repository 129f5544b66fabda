// Stand-in for the maker's commons library (not available): the caller's progress log.
package com.calnobex.commons.io.utils;

public interface IOLogger {

    void log(String message);
}
