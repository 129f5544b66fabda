/*
 * Checks the source registry: it must list three distinct type names, include each of the three
 * type constants, and create a source of the matching class for each constant.
 */
package com.calnobex.backlinks.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnobex.backlinks.TestServer;
import com.calnobex.backlinks.impl.analytics.GoogleAnalyticsBacklinkSource;
import com.calnobex.backlinks.impl.blex.BlexBacklinkSource;
import com.calnobex.backlinks.impl.gsc.GoogleSearchConsoleBacklinkSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class BacklinkSourceListTest {

	@Test
	public void listsThreeTypesAndCreatesEachOnesSource() {
		BacklinkSourceList list = BacklinkSourceList.getInstance();
		List<BacklinkSourceType> types = new ArrayList<>(list.getBacklinkSourceTypes());
		Set<String> names = new HashSet<>();
		types.forEach(type -> names.add(type.getType()));
		// Names are gathered in a set, so two types sharing a name would drop the count below
		// three.
		assertEquals(3, names.size());

		// A null manager choice and a null website are enough here, since the sources are only
		// created and never searched.
		IBacklinkSourceSettings settings = TestServer.settings("a.test", new GoogleSearchConsoleBacklinkSettingsImpl("user", "secret", null));
		TestServer.Manager manager = new TestServer.Manager(null);
		assertEquals(BlexBacklinkSource.class, list.createBacklinkSource(BacklinkSourceList.BLEX_BACKLINK_SOURCE_TYPE, settings, manager).getClass());
		assertEquals(GoogleAnalyticsBacklinkSource.class, list.createBacklinkSource(BacklinkSourceList.ANALYTICS_BACKLINK_SOURCE_TYPE, settings, manager).getClass());
		assertEquals(GoogleSearchConsoleBacklinkSource.class, list.createBacklinkSource(BacklinkSourceList.GOOGLE_SEARCH_CONSOLE_BACKLINK_SOURCE, settings, manager).getClass());
		assertTrue(types.contains(BacklinkSourceList.BLEX_BACKLINK_SOURCE_TYPE) && types.contains(BacklinkSourceList.ANALYTICS_BACKLINK_SOURCE_TYPE)
				&& types.contains(BacklinkSourceList.GOOGLE_SEARCH_CONSOLE_BACKLINK_SOURCE));
	}
}
