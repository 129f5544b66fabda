/*
 * Pages through a backlink provider: search asks the subclass's readBacklinks for page 0, then 1,
 * then 2 and so on. It passes each non-empty page to the consumer and stops at the first empty
 * page or the first false answer. After the loop it bumps BackLinkSourceType's static counter if
 * BacklinkResult's static flag is set.
 */
package com.calnobex.backlinks;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.IOUtilMessages;
import com.calnobex.commons.util.Util;

import java.io.IOException;
import java.util.List;
import java.util.function.Predicate;

public abstract class AbstractBackLinkSource<Q extends BackLinkQuery, T extends BacklinkResult> implements BackLinkSource<Q, T> {

    protected abstract List<T> readBacklinks(PageReader pageReader, Q query, int pageIndex) throws IOException, InterruptedException;

    @Override
    public void search(Predicate<List<T>> resultConsumer, PageReader pageReader, Q query, IOLogger logger) throws Exception {
        int counter = BackLinkSourceType.counter;
        int pageIndex = 0;
        do {
            Util.checkInterrupted();
            logger.log(IOUtilMessages.READING_KNOWN_PAGE.getString(pageIndex + 1));
            // The log shows page 1 for index 0, and the post-increment moves the index on for the
            // next pass; if the third read comes back empty, the loop ends with two pages
            // consumed.
            List<T> backlinks = readBacklinks(pageReader, query, pageIndex++);
            logger.log(IOUtilMessages.ANALYZING_PAGE.getString());
            if (backlinks.isEmpty() || !resultConsumer.test(backlinks)) {
                break;
            }
        }
        while (true);
        if (BacklinkResult.flag) {
            counter++;
            BackLinkSourceType.counter = counter;
        }
    }
}
