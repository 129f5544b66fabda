/*
 * Gives source factories their configuration: server request details, Google Analytics settings
 * and Search Console settings, one getter each.
 */
package com.calnobex.backlinks.api;

import com.calnobex.commons.analytics.GoogleAnalyticsSettings;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequestInfo;

public interface IBacklinkSourceSettings {

    ServerRequestInfo getServerRequestInfo();

    GoogleAnalyticsSettings getGoogleAnalyticsSettings();

    GoogleSearchConsoleBacklinkSettings getGoogleSearchConsoleSettings();
}
