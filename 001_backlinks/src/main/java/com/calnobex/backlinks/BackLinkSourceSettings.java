package com.calnobex.backlinks;

import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleSearchConsoleSettings;

public class BackLinkSourceSettings implements IBackLinkSourceSettings {

    private ServerRequestInfo serverRequestInfo;

    private IGoogleAnalyticsSettings googleAnalyticsSettings;

    private IGoogleSearchConsoleSettings googleSearchConsoleSettings;

    public BackLinkSourceSettings(ServerRequestInfo serverRequestInfo, IGoogleAnalyticsSettings googleAnalyticsSettings, IGoogleSearchConsoleSettings googleSearchConsoleSettings) {

        this.serverRequestInfo = serverRequestInfo;
        this.googleAnalyticsSettings = googleAnalyticsSettings;
        this.googleSearchConsoleSettings = googleSearchConsoleSettings;
    }

    @Override
    public ServerRequestInfo getServerRequestInfo() {

        return serverRequestInfo;
    }

    @Override
    public IGoogleAnalyticsSettings getGoogleAnalyticsSettings() {

        return googleAnalyticsSettings;
    }

    @Override
    public IGoogleSearchConsoleSettings getGoogleSearchConsoleSettings() {
        return googleSearchConsoleSettings;
    }
}
