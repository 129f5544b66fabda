package com.calnobex.backlinks.api;

/**
 * Settings of the Google Search Console backlink source
 */
public interface GoogleSearchConsoleBacklinkSettings {

	String getLogin();

	String getPassword();

	/**
	 * @return website whose links are read, or null to let the user select one
	 */
	String getWebsite();
}
