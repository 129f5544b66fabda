package com.calnobex.backlinks;

final class WebmeupBackLinkSourceType extends BackLinkSourceType {

    WebmeupBackLinkSourceType(String type) {

        super(type);
    }

    @Override
    protected <Q extends BackLinkQuery, T extends BacklinkResult> BackLinkSource<Q, T> createBackLinkSource(BackLinkSourceList backLinkSourceList, IBackLinkSourceSettings settings) {

        return backLinkSourceList.createWebmeupBacklinkSource(settings);
    }
}
