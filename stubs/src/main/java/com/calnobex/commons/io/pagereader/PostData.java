// Stand-in for the maker's commons library (not available): the body of a POST request.
package com.calnobex.commons.io.pagereader;

public interface PostData {

    String getData();
}
