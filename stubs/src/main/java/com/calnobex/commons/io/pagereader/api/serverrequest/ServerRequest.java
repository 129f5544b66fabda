// Stand-in for the maker's commons library (not available): the request string sent to the maker's servers.
package com.calnobex.commons.io.pagereader.api.serverrequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerRequest {

    private static final Pattern REQUEST = Pattern.compile("application=(.*)&version=(.*)");

    public static String createString(ServerRequestInfo info) {
        return "application=" + info.getApplication() + "&version=" + info.getVersion();
    }

    /**
     * @return the info of a request string, or null when the text is none
     */
    public static ServerRequestInfo parse(String request) {
        Matcher matcher = REQUEST.matcher(request);
        return matcher.matches() ? new ServerRequestInfo(matcher.group(1), matcher.group(2)) : null;
    }
}
