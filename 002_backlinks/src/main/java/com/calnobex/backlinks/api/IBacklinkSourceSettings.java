package com.calnobex.backlinks;

import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleSearchConsoleSettings;

public interface IBackLinkSourceSettings {

    ServerRequestInfo getServerRequestInfo();

    IGoogleAnalyticsSettings getGoogleAnalyticsSettings();

    IGoogleSearchConsoleSettings getGoogleSearchConsoleSettings();
}
