package com.calnobex.backlinks;

final class GoogleSearchConsoleBackLinkSourceType extends BackLinkSourceType {

    GoogleSearchConsoleBackLinkSourceType(String type) {

        super(type);
    }

    @Override
    protected <Q extends BackLinkQuery, T extends BacklinkResult> BackLinkSource<Q, T> createBackLinkSource(BackLinkSourceList backLinkSourceList, IBackLinkSourceSettings settings) {

        return backLinkSourceList.createGoogleSearchConsoleBacklinkSource(settings);
    }
}
