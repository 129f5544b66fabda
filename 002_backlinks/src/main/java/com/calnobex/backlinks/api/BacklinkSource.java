/*
 * Contract for a backlink provider: search reads through the given page reader, delivers results
 * to the predicate in lists, takes a logger and may throw any exception.
 */
package com.calnobex.backlinks.api;

import com.calnobex.backlinks.api.data.BacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.utils.IOLogger;

import java.util.List;
import java.util.function.Predicate;

public interface BacklinkSource<Q extends BacklinkQuery, T extends BacklinkResult> {

    void search(Predicate<List<T>> resultConsumer, PageReader pageReader, Q query, IOLogger logger) throws Exception;
}
