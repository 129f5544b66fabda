package com.calnobex.backlinks;

import com.calnobex.backlinks.api.GoogleSearchConsoleBacklinkSettings;
import com.calnobex.backlinks.api.IBacklinkSourceSettings;
import com.calnobex.commons.analytics.GoogleAnalyticsSettings;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequestInfo;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.EmailPasswordPair;

import java.nio.file.Path;
import java.util.List;

import stubs.StandInServer;

/**
 * Starts the stand-in server once, on a free port, with the test data, and points the library at it
 * before any source class loads; gives the settings and the manager a caller would hand in.
 */
public final class TestServer {

	public static final ServerRequestInfo REQUEST_INFO = new ServerRequestInfo("backlinks-test", "1.0");

	private static boolean started;

	public static synchronized void start() throws Exception {
		if (!started) {
			StandInServer server = new StandInServer(0, Path.of(TestServer.class.getResource("/links.csv").toURI()));
			server.start();
			String base = "http://localhost:" + server.getPort();
			System.setProperty("BLEX_URL", base + "/blex/service/v1");
			System.setProperty("GA_URL", base + "/ga");
			System.setProperty("GSC_URL", base + "/gsc");
			started = true;
		}
	}

	public static IBacklinkSourceSettings settings(String analyticsAccount, GoogleSearchConsoleBacklinkSettings searchConsoleSettings) {
		return new IBacklinkSourceSettings() {
			public ServerRequestInfo getServerRequestInfo() {
				return REQUEST_INFO;
			}

			public GoogleAnalyticsSettings getGoogleAnalyticsSettings() {
				return new GoogleAnalyticsSettings(analyticsAccount);
			}

			public GoogleSearchConsoleBacklinkSettings getGoogleSearchConsoleSettings() {
				return searchConsoleSettings;
			}
		};
	}

	/**
	 * Answers as the user would: with the given choice, and records what it was offered.
	 */
	public static class Manager implements SearchEngineManager {
		private final String choice;
		public List<String> offered;

		public Manager(String choice) {
			this.choice = choice;
		}

		public EmailPasswordPair requestEmailAndPassword() {
			return new EmailPasswordPair("user@example.com", "secret");
		}

		public String requestSelectedWebsiteGoogleSearchConsole(List<String> websites) {
			offered = websites;
			return choice;
		}

		public String requestGoogleAnalyticsAccount(List<String> accounts) {
			offered = accounts;
			return choice;
		}
	}
}
