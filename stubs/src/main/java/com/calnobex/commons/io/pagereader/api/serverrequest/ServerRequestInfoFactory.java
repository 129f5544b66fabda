// Stand-in for the maker's commons library (not available): the caller hands in the request info.
package com.calnobex.commons.io.pagereader.api.serverrequest;

public interface ServerRequestInfoFactory {

    ServerRequestInfo createServerRequestInfo();
}
