/*
 * Holds the Search Console login, password and website in final fields set once by the
 * constructor; each getter returns its field as given, so a null website stays null.
 */
package com.calnobex.backlinks.api;

public class GoogleSearchConsoleBacklinkSettingsImpl implements GoogleSearchConsoleBacklinkSettings {

	private final String login;
	private final String password;
	private final String website;

	public GoogleSearchConsoleBacklinkSettingsImpl(String login, String password, String website) {
		this.login = login;
		this.password = password;
		this.website = website;
	}

	@Override
	public String getLogin() {
		return login;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getWebsite() {
		return website;
	}
}
