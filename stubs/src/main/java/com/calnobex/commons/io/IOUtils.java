// Stand-in for the maker's commons library (not available): file and exception helpers.
package com.calnobex.commons.io;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class IOUtils {

    /**
     * @return a file of a random name in dir; the file itself is not created
     */
    public static File createRandomFile(File dir, String suffix) {
        return new File(dir, UUID.randomUUID() + suffix);
    }

    public static IOException throwIOException(Exception e) {
        return new IOException(e.getMessage(), e);
    }
}
