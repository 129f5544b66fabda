/*
 * main builds one settings object, page reader and manager, then for each registered source type
 * creates the source, picks a query and prints every result batch it hands back; afterwards the
 * remaining arguments go to BlexLinkingDomainService as candidate sites. This class is the
 * SearchEngineManager passed to each source, so credential, website and account requests are
 * answered through ask and choose. The Analytics account and all Search Console fields are left
 * null, so any choice those sources need comes from the console.
 */
package com.calnobex.backlinks.example;

import com.calnobex.backlinks.BackLinkSourceSettings;
import com.calnobex.backlinks.api.BacklinkSource;
import com.calnobex.backlinks.api.BacklinkSourceList;
import com.calnobex.backlinks.api.BacklinkSourceType;
import com.calnobex.backlinks.api.GoogleSearchConsoleBacklinkSettingsImpl;
import com.calnobex.backlinks.api.data.BacklinkResult;
import com.calnobex.backlinks.api.data.LinkingDomainResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.backlinks.api.query.BlexBacklinkSearchQuery;
import com.calnobex.backlinks.api.query.BlexMode;
import com.calnobex.backlinks.impl.blex.BlexLinkingDomainService;
import com.calnobex.commons.analytics.GoogleAnalyticsSettings;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequestInfo;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.EmailPasswordPair;
import com.calnobex.commons.util.UnicodeURL;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the calling program: searches every backlink source for the site of the first argument, then tells
 * which of the other arguments' sites link to it. Questions for the user are asked on standard input.
 */
public class BacklinksExample implements SearchEngineManager {

	/**
	 * One buffered reader wraps System.in for every question, so the answers are read in order
	 * from a single stream.
	 */
	private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

	public static void main(String[] args) throws Exception {
		UnicodeURL site = new UnicodeURL(args[0]);
		ServerRequestInfo requestInfo = new ServerRequestInfo("backlinks-example", "1.0");
		BackLinkSourceSettings settings = new BackLinkSourceSettings(requestInfo, new GoogleAnalyticsSettings(null),
				new GoogleSearchConsoleBacklinkSettingsImpl(null, null, null));
		BacklinkSourceList list = BacklinkSourceList.getInstance();
		PageReader pageReader = new PageReader();
		BacklinksExample manager = new BacklinksExample();
		for (BacklinkSourceType type : list.getBacklinkSourceTypes()) {
			System.out.println("== " + type.getType());
			BacklinkSource<BacklinkQuery, BacklinkResult> source = list.createBacklinkSource(type, settings, manager);
			// Only the Blex type takes its own query, covering the whole domain with
			// Integer.MAX_VALUE as the per-domain limit so that no linking host is cut short;
			// every other source gets a plain query on the site.
			BacklinkQuery query = type.equals(BacklinkSourceList.BLEX_BACKLINK_SOURCE_TYPE)
					? new BlexBacklinkSearchQuery(site, BlexMode.DOMAIN, 100, Integer.MAX_VALUE) : new BacklinkQuery(site);
			source.search(results -> {
				// The consumer returns true after each batch, and an arrow with the anchor URL is
				// printed only when one is present.
				results.forEach(result -> System.out.println(result.getUrl() + (result.getAnchorUrl() == null ? "" : " -> " + result.getAnchorUrl())));
				return true;
			}, pageReader, query, message -> { });
		}
		List<UnicodeURL> candidates = new ArrayList<>();
		// Arguments after the first become the candidates; with a single argument the list is
		// empty.
		for (int i = 1; i < args.length; i++) {
			candidates.add(new UnicodeURL(args[i]));
		}
		System.out.println("== linking domains");
		for (LinkingDomainResult result : new BlexLinkingDomainService(() -> requestInfo).getLinkingDomainResults(pageReader, site, candidates, BlexMode.DOMAIN)) {
			System.out.println(result.getDomain() + " links to " + site + " (" + result.getExternalLinks() + " external links)");
		}
	}

	private String ask(String question) {
		System.out.println(question);
		try {
			String answer = in.readLine();
			// End of input, a blank line and a read error all yield null, which callers take as no
			// answer.
			return answer == null || answer.isBlank() ? null : answer.trim();
		} catch (IOException e) {
			return null;
		}
	}

	private String choose(String what, List<String> choices) {
		for (int i = 0; i < choices.size(); i++) {
			System.out.println((i + 1) + ") " + choices.get(i));
		}
		String answer = ask("Number of the " + what + " (empty for none):");
		// Answers are one-based: with the choices a and b, input 2 picks b; a non-number throws
		// NumberFormatException, and a number out of range throws IndexOutOfBoundsException.
		return answer == null ? null : choices.get(Integer.parseInt(answer) - 1);
	}

	@Override
	public EmailPasswordPair requestEmailAndPassword() {
		return new EmailPasswordPair(ask("Google login:"), ask("Password:"));
	}

	@Override
	public String requestSelectedWebsiteGoogleSearchConsole(List<String> websites) {
		return choose("Search Console website", websites);
	}

	@Override
	public String requestGoogleAnalyticsAccount(List<String> accounts) {
		return choose("Analytics account", accounts);
	}
}
