/*
 * Exercises the Blex backlink source against the local test server, then the results parser on its
 * own. Searches go through the registry with a query built from a URL, a mode, the number 100 and
 * a per-domain limit, and every batch is gathered into one list compared by page URL. The tests
 * cover the fields of text and image links, narrowing by mode and by per-domain limit, a bad
 * request surfacing as IOException, and skipping of malformed entries.
 */
package com.calnobex.backlinks.impl.blex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calnobex.backlinks.TestServer;
import com.calnobex.backlinks.api.BacklinkSource;
import com.calnobex.backlinks.api.BacklinkSourceList;
import com.calnobex.backlinks.api.data.BlexBacklinkResult;
import com.calnobex.backlinks.api.query.BlexBacklinkSearchQuery;
import com.calnobex.backlinks.api.query.BlexMode;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.util.UnicodeURL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.SAXParserFactory;

import org.junit.BeforeClass;
import org.junit.Test;

public class BlexBacklinkSourceTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	private static List<BlexBacklinkResult> search(String url, BlexMode mode, int limitFromDomain) throws Exception {
		BacklinkSource<BlexBacklinkSearchQuery, BlexBacklinkResult> source = BacklinkSourceList.getInstance()
				.createBacklinkSource(BacklinkSourceList.BLEX_BACKLINK_SOURCE_TYPE, TestServer.settings(null, null), new TestServer.Manager(null));
		List<BlexBacklinkResult> found = new ArrayList<>();
		// Every batch handed to the consumer is appended, so the order across batches is kept;
		// status messages are ignored.
		source.search(found::addAll, new PageReader(), new BlexBacklinkSearchQuery(new UnicodeURL(url), mode, 100, limitFromDomain), message -> { });
		return found;
	}

	private static List<String> pages(List<BlexBacklinkResult> results) {
		return results.stream().map(result -> result.getUrl().toString()).collect(Collectors.toList());
	}

	@Test
	public void findsEveryBacklinkOfTheSiteWithItsFieldsNewestFirst() throws Exception {
		// Integer.MAX_VALUE as the per-domain limit lets every link through, so all four pages
		// come back, newest first.
		List<BlexBacklinkResult> results = search("http://a.test", BlexMode.DOMAIN, Integer.MAX_VALUE);
		assertEquals(List.of("http://www.blog.example/post", "http://news.example/story", "http://news.example/archive", "http://old.example/"), pages(results));

		BlexBacklinkResult text = results.get(0);
		assertEquals("http://a.test/page", text.getAnchorUrl().toString());
		assertEquals("read more", text.getAnchorText());
		assertEquals(BlexBacklinkResult.LinkType.TEXT, text.getLinkType());
		assertNull(text.getImageUrl());
		assertEquals("Blog post", text.getPageTitle());
		assertEquals("192.0.2.2", text.getDomainIp().toString());
		assertEquals(7, text.getExternalLinks());
		assertEquals(18, text.getTotalLinks());
		assertTrue(text.getFirstFoundDate().before(text.getLastFoundDate()));

		// The third result is the image link, and it also carries the nofollow flag.
		BlexBacklinkResult image = results.get(2);
		assertEquals(BlexBacklinkResult.LinkType.IMAGE, image.getLinkType());
		assertEquals("http://news.example/logo.png", image.getImageUrl().toString());
		assertTrue(image.isNofollow());
	}

	@Test
	public void modeAndPerDomainLimitNarrowTheBacklinks() throws Exception {
		assertEquals(List.of("http://www.blog.example/post", "http://news.example/archive"), pages(search("http://a.test/page/", BlexMode.URL, Integer.MAX_VALUE)));
		// With a per-domain limit of 1, only one of the two links from the same news host remains,
		// leaving three pages.
		assertEquals(List.of("http://www.blog.example/post", "http://news.example/story", "http://old.example/"), pages(search("http://a.test", BlexMode.DOMAIN, 1)));
	}

	@Test
	public void urlWithoutHostFailsWithTheServersMessage() throws Exception {
		try {
			// The expected IOException must carry the text no host in its message, which the
			// assertion prints if it fails.
			search("http:///page", BlexMode.URL, Integer.MAX_VALUE);
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("no host"));
		}
	}

	@Test
	public void resultWithMalformedUrlIsSkipped() throws Exception {
		// The first link's source is not a URL, so the handler drops it and keeps only the second;
		// parsing here calls the handler directly, without the requestor.
		String xml = "<results><link source=\"no url\" target=\"http://a.test/\" found=\"1\" checked=\"2\"/>"
				+ "<link source=\"http://ok.example/\" target=\"http://a.test/\" found=\"1\" checked=\"2\"/></results>";
		ResultsHandler handler = new ResultsHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
		assertEquals(1, handler.getResults().size());
		assertEquals("http://ok.example/", handler.getResults().get(0).getBacklinkUrl().toString());
	}
}
