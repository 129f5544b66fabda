package com.calnobex.backlinks.api.query;

/**
 * Backlink lookup mode of Blex
 */
public enum BlexMode {

	/**
	 * links to exactly this page
	 */
	URL("url"),

	/**
	 * links to any page of the host
	 */
	DOMAIN("domain");

	private final String mode;

	BlexMode(String mode) {
		this.mode = mode;
	}

	public String getMode() {
		return mode;
	}
}
