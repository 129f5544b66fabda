// Stand-in for the maker's commons library (not available): who sends a request to the maker's servers.
package com.calnobex.commons.io.pagereader.api.serverrequest;

public class ServerRequestInfo {

    private final String application;
    private final String version;

    public ServerRequestInfo(String application, String version) {
        this.application = application;
        this.version = version;
    }

    public String getApplication() {
        return application;
    }

    public String getVersion() {
        return version;
    }
}
