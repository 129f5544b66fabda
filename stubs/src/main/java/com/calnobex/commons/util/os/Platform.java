// Stand-in for the maker's commons library (not available): platform settings.
package com.calnobex.commons.util.os;

public class Platform {

    /**
     * @return the system property of that name, else the environment variable, else the default
     */
    public static String getEnviromentVariable(String name, String defaultValue) {
        String value = System.getProperty(name, System.getenv(name));
        return value != null ? value : defaultValue;
    }
}
