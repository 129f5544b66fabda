// Stand-in for the maker's commons library (not available): the Analytics account to read.
package com.calnobex.commons.analytics;

public class GoogleAnalyticsSettings {

    private final String account;

    /**
     * @param account the account, or null to let the user choose one
     */
    public GoogleAnalyticsSettings(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
