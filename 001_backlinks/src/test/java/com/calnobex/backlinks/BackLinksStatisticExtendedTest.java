/*
 * Checks that Anchor.image keeps the given text and image source, returning them unchanged from
 * getText and getImageSrc.
 */
package com.calnobex.backlinks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BackLinksStatisticExtendedTest {

	@Test
	public void anImageAnchorKeepsItsTextAndImageSource() {
		BackLinksStatisticExtended.Anchor anchor = BackLinksStatisticExtended.Anchor.image("http://a.test/logo.png", "Logo", 3);
		assertEquals("Logo", anchor.getText());
		assertEquals("http://a.test/logo.png", anchor.getImageSrc());
	}
}
