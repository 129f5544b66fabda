/*
 * Checks which candidate sites the Blex linking-domain service reports as linking to a given site,
 * using the local test server. The service gets its request info from a supplier lambda. The
 * assertSame checks require that results hold the very candidate objects passed in, and the size
 * checks require that candidates without links are left out.
 */
package com.calnobex.backlinks.impl.blex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calnobex.backlinks.TestServer;
import com.calnobex.backlinks.api.data.LinkingDomainResult;
import com.calnobex.backlinks.api.query.BlexMode;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.util.UnicodeURL;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class BlexLinkingDomainServiceTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	private static List<LinkingDomainResult> linkingDomains(String site, List<UnicodeURL> candidates) throws Exception {
		return new BlexLinkingDomainService(() -> TestServer.REQUEST_INFO)
				.getLinkingDomainResults(new PageReader(), new UnicodeURL(site), candidates, BlexMode.DOMAIN);
	}

	@Test
	public void findsWhichCandidatesLinkToTheSite() throws Exception {
		UnicodeURL news = new UnicodeURL("http://news.example/");
		UnicodeURL blog = new UnicodeURL("http://www.blog.example");
		List<LinkingDomainResult> results = linkingDomains("http://www.a.test/", List.of(news, blog, new UnicodeURL("http://forum.example/")));
		// Results are sorted by domain text first, so the checks do not depend on the order in
		// which the service returns them.
		results.sort(Comparator.comparing(result -> result.getDomain().toString()));

		assertEquals(2, results.size());
		LinkingDomainResult fromNews = results.get(0);
		assertSame(news, fromNews.getDomain());
		assertEquals(Date.from(LocalDate.of(2024, 3, 1).atStartOfDay(ZoneOffset.UTC).toInstant()), fromNews.getCheckDate());
		assertEquals(5, fromNews.getExternalLinks());
		assertEquals(20, fromNews.getInternalLinks());
		assertSame(blog, results.get(1).getDomain());
		// For the blog result only the internal link count is compared; its check date and
		// external count go unchecked.
		assertEquals(11, results.get(1).getInternalLinks());
	}

	@Test
	public void oneLinkingCandidateComesBackAlone() throws Exception {
		UnicodeURL forum = new UnicodeURL("http://forum.example/");
		List<LinkingDomainResult> results = linkingDomains("http://b.test", List.of(forum, new UnicodeURL("http://news.example/")));
		// Of the two candidates only one links to this site, so the other must be omitted rather
		// than returned with zero counts.
		assertEquals(1, results.size());
		assertSame(forum, results.get(0).getDomain());
	}
}
