package com.calnobex.backlinks;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.utils.IOLogger;

import java.util.List;
import java.util.function.Predicate;

public interface BackLinkSource<Q extends BackLinkQuery, T extends BacklinkResult> {

    void search(Predicate<List<T>> resultConsumer, PageReader pageReader, Q query, IOLogger logger) throws Exception;
}
