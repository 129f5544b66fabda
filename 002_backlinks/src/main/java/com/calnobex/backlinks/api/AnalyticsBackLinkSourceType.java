package com.calnobex.backlinks;

final class AnalyticsBackLinkSourceType extends BackLinkSourceType {

    AnalyticsBackLinkSourceType(String type) {

        super(type);
    }

    @Override
    protected <Q extends BackLinkQuery, T extends BacklinkResult> BackLinkSource<Q, T> createBackLinkSource(BackLinkSourceList backLinkSourceList, IBackLinkSourceSettings settings) {

        return backLinkSourceList.createAnalyticsBacklinkSource(settings);
    }
}
