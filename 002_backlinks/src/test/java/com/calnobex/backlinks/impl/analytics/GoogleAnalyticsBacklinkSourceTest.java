/*
 * Runs the Analytics backlink source against the local test server and checks the referrals it
 * reports. Each test builds a fresh source through the registry and gathers every batch the source
 * passes to its consumer into one list. With an account in the settings that account is read; with
 * none, the manager is asked to pick among the accounts offered.
 */
package com.calnobex.backlinks.impl.analytics;

import static org.junit.Assert.assertEquals;

import com.calnobex.backlinks.TestServer;
import com.calnobex.backlinks.api.BacklinkSource;
import com.calnobex.backlinks.api.BacklinkSourceList;
import com.calnobex.backlinks.api.data.GoogleAnalyticsBacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.util.UnicodeURL;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class GoogleAnalyticsBacklinkSourceTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	private static List<GoogleAnalyticsBacklinkResult> search(String account, TestServer.Manager manager) throws Exception {
		BacklinkSource<BacklinkQuery, GoogleAnalyticsBacklinkResult> source = BacklinkSourceList.getInstance()
				.createBacklinkSource(BacklinkSourceList.ANALYTICS_BACKLINK_SOURCE_TYPE, TestServer.settings(account, null), manager);
		List<GoogleAnalyticsBacklinkResult> found = new ArrayList<>();
		// The consumer appends each batch and the status callback ignores messages; the query URL
		// is the same in both tests, so the differing results come from the account alone.
		source.search(found::addAll, new PageReader(), new BacklinkQuery(new UnicodeURL("http://a.test/")), message -> { });
		return found;
	}

	@Test
	public void readsTheReferralsOfTheAccount() throws Exception {
		List<GoogleAnalyticsBacklinkResult> results = search("a.test", new TestServer.Manager(null));
		assertEquals(2, results.size());
		assertEquals("http://news.example/story", results.get(0).getUrl().toString());
		assertEquals(40, results.get(0).getVisits());
		assertEquals(0.25, results.get(0).getBounceRate(), 1e-9);
		assertEquals("http://www.blog.example/post", results.get(1).getUrl().toString());
		assertEquals(0.5, results.get(1).getBounceRate(), 1e-9);
	}

	@Test
	public void withoutAccountTheManagersChoiceDecides() throws Exception {
		TestServer.Manager manager = new TestServer.Manager("b.test");
		List<GoogleAnalyticsBacklinkResult> results = search(null, manager);
		// The manager records what it was offered, so this checks that both accounts were listed,
		// in this order, before its choice was used.
		assertEquals(List.of("a.test", "b.test"), manager.offered);
		assertEquals(1, results.size());
		assertEquals("http://forum.example/t/1", results.get(0).getUrl().toString());
		assertEquals(6, results.get(0).getVisits());
	}
}
