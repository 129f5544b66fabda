package com.calnobex.backlinks.impl;

import com.calnobex.backlinks.api.BacklinkSource;
import com.calnobex.backlinks.api.data.BacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.IOUtilMessages;
import com.calnobex.commons.util.Util;

import java.io.IOException;
import java.util.List;
import java.util.function.Predicate;

/**
 * Class for get backlinks from different sources.
 *
 */
public abstract class AbstractBacklinkSource<Q extends BacklinkQuery, T extends BacklinkResult> implements BacklinkSource<Q, T> {

	/**
	 * Search backlink for specified query
	 * @param backlinkConsumer function for consuming results found by iterative calling to result provider. If function returns true iterating continues
	 * @param query query to analyze
	 * @param pageReader thread page reader to sent request
	 * @param logger logger to print information
	 * @throws Exception if calling fails
	 */
	@Override
	public void search(Predicate<List<T>> backlinkConsumer, PageReader pageReader, Q query, IOLogger logger) throws Exception {
		int pageIndex = 0;
		for (;;) {
			Util.checkInterrupted();
			logger.log(IOUtilMessages.READING_KNOWN_PAGE.getString(pageIndex + 1));
			List<T> backlinks = readBacklinks(pageReader, query, pageIndex++);
			logger.log(IOUtilMessages.ANALYZING_PAGE.getString());
			if (backlinks.isEmpty() || !backlinkConsumer.test(backlinks)) {
				break;
			}
		}
	}

	/**
	 * Reads backlinks for specified page
	 * @param pageReader thread page reader to sent request
	 * @param query query to analyze
	 * @param page number of page
	 * @return result
	 * @throws IOException if IO operation fails
	 * @throws InterruptedException if execution interrupted
	 */
	protected abstract List<T> readBacklinks(PageReader pageReader, Q query, int page) throws IOException, InterruptedException;
}
