/*
 * Bundles the settings each backlink source kind needs into one object that the source factories
 * read from. Each value is set once in the constructor and returned unchanged by its getter.
 */
package com.calnobex.backlinks;

import com.calnobex.backlinks.api.GoogleSearchConsoleBacklinkSettings;
import com.calnobex.backlinks.api.IBacklinkSourceSettings;
import com.calnobex.commons.analytics.GoogleAnalyticsSettings;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequestInfo;

public class BackLinkSourceSettings implements IBacklinkSourceSettings {

    private ServerRequestInfo serverRequestInfo;

    private GoogleAnalyticsSettings googleAnalyticsSettings;

    private GoogleSearchConsoleBacklinkSettings googleSearchConsoleSettings;

    /**
     * Arguments are not checked, so a null here comes back as null from the matching getter and
     * reaches whichever factory reads it.
     */
    public BackLinkSourceSettings(ServerRequestInfo serverRequestInfo, GoogleAnalyticsSettings googleAnalyticsSettings, GoogleSearchConsoleBacklinkSettings googleSearchConsoleSettings) {

        this.serverRequestInfo = serverRequestInfo;
        this.googleAnalyticsSettings = googleAnalyticsSettings;
        this.googleSearchConsoleSettings = googleSearchConsoleSettings;
    }

    @Override
    public ServerRequestInfo getServerRequestInfo() {

        return serverRequestInfo;
    }

    @Override
    public GoogleAnalyticsSettings getGoogleAnalyticsSettings() {

        return googleAnalyticsSettings;
    }

    @Override
    public GoogleSearchConsoleBacklinkSettings getGoogleSearchConsoleSettings() {
        return googleSearchConsoleSettings;
    }
}
