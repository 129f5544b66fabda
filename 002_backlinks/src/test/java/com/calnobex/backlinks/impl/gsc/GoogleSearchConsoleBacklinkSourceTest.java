/*
 * Runs the Search Console backlink source against the local test server and checks the linking
 * pages of the links report. A website given in the settings is read directly; without one, the
 * manager's choice picks from the offered websites, and no choice ends the search with
 * WebsitesNotFoundException. The temporary directory must hold no new CSV file after a search, and
 * a browser that never downloads must make the search fail with ParserBrokenException.
 */
package com.calnobex.backlinks.impl.gsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.calnobex.backlinks.TestServer;
import com.calnobex.backlinks.api.BacklinkSource;
import com.calnobex.backlinks.api.BacklinkSourceList;
import com.calnobex.backlinks.api.GoogleSearchConsoleBacklinkSettingsImpl;
import com.calnobex.backlinks.api.data.GoogleSearchConsoleBacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.commons.io.googlesearchconsole.WebsitesNotFoundException;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.util.UnicodeURL;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import jxbrowser.impl.DownloadHandlerImpl;
import jxbrowser.impl.JxBrowser;

import org.junit.BeforeClass;
import org.junit.Test;

public class GoogleSearchConsoleBacklinkSourceTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	/**
	 * Login and password go into the settings as null, and only the website varies between tests.
	 */
	private static List<GoogleSearchConsoleBacklinkResult> search(String website, TestServer.Manager manager) throws Exception {
		BacklinkSource<BacklinkQuery, GoogleSearchConsoleBacklinkResult> source = BacklinkSourceList.getInstance().createBacklinkSource(
				BacklinkSourceList.GOOGLE_SEARCH_CONSOLE_BACKLINK_SOURCE,
				TestServer.settings(null, new GoogleSearchConsoleBacklinkSettingsImpl(null, null, website)), manager);
		List<GoogleSearchConsoleBacklinkResult> found = new ArrayList<>();
		source.search(found::addAll, new PageReader(), new BacklinkQuery(new UnicodeURL("http://a.test/")), message -> { });
		return found;
	}

	private static List<String> pages(List<GoogleSearchConsoleBacklinkResult> results) {
		return results.stream().map(result -> result.getUrl().toString()).collect(Collectors.toList());
	}

	private static List<File> downloads() {
		// Lists the CSV files in the system temporary directory; comparing that list before and
		// after a search shows whether a report file was left behind.
		return Arrays.asList(new File(System.getProperty("java.io.tmpdir")).listFiles((dir, name) -> name.endsWith(".csv")));
	}

	@Test
	public void readsTheLinksReportOfTheWebsiteNewestFirst() throws Exception {
		List<File> before = downloads();
		List<GoogleSearchConsoleBacklinkResult> results = search("http://a.test/", new TestServer.Manager(null));
		assertEquals(List.of("http://www.blog.example/post", "http://news.example/story", "http://news.example/archive", "http://old.example/"), pages(results));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-04-01"), results.get(0).getIndexedDate());
		// The last result has no indexed date, which must come back as null rather than as some
		// default.
		assertNull(results.get(3).getIndexedDate());
		assertEquals(before, downloads());
	}

	@Test
	public void withoutWebsiteTheSelectedOnesLinksComeBack() throws Exception {
		TestServer.Manager manager = new TestServer.Manager("http://b.test/");
		assertEquals(List.of("http://forum.example/t/1"), pages(search(null, manager)));
		// Both websites must be offered, in this order, before the manager's choice is used.
		assertEquals(List.of("http://a.test/", "http://b.test/"), manager.offered);
	}

	@Test
	public void noSelectedWebsiteEndsTheSearch() throws Exception {
		try {
			// A manager that answers null stands for the user picking nothing.
			search(null, new TestServer.Manager(null));
			fail();
		} catch (WebsitesNotFoundException expected) {
		}
	}

	@Test
	public void aReportThatNeverDownloadsFailsTheSearchAfterWaiting() throws Exception {
		// a browser that drops the download handler: the export never reaches a download
		JxBrowser browser = new JxBrowser() {
			@Override
			public void setDownloadHandler(DownloadHandlerImpl downloadHandler) {
			}
		};
		TestServer.Manager manager = new TestServer.Manager(null);
		// The source is built directly so that the altered browser can be passed in; the same
		// manager fills three constructor slots.
		GoogleSearchConsoleBacklinkSource source = new GoogleSearchConsoleBacklinkSource(browser, manager, manager, manager,
				new GoogleSearchConsoleBacklinkSettingsImpl(null, null, "http://a.test/"));
		try {
			// The consumer accepts every batch, so the expected failure does not come from the
			// consumer.
			source.search(results -> true, new PageReader(), new BacklinkQuery(new UnicodeURL("http://a.test/")), message -> { });
			fail();
		} catch (ParserBrokenException expected) {
		}
	}
}
