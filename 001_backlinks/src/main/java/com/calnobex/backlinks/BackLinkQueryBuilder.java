/*
 * Turns a URL into a query of one concrete query type.
 */
package com.calnobex.backlinks;

import com.calnobex.commons.util.UnicodeURL;

public interface BackLinkQueryBuilder<T extends BackLinkQuery> {

    public T createBackLinkQuery(UnicodeURL url);
}
