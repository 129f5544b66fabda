// Stand-in for the maker's commons library (not available): thread helpers.
package com.calnobex.commons.util;

public class Util {

    public static void checkInterrupted() throws InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }

    public static class TimeoutException extends RuntimeException {
    }
}
