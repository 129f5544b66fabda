/*
 * Names a backlink source kind and decides, through createBacklinkSource, which factory on
 * BacklinkSourceList builds its source. Because of this, BacklinkSourceList.createBacklinkSource
 * never branches on the type itself.
 */
package com.calnobex.backlinks.api;

import com.calnobex.backlinks.api.data.BacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;

public abstract class BacklinkSourceType {

    private String name;

    public BacklinkSourceType(String name) {

        this.name = name;
    }

    public String getType() {

        return name;
    }

    protected abstract <Q extends BacklinkQuery, T extends BacklinkResult> BacklinkSource<Q, T> createBacklinkSource(BacklinkSourceList backLinkSourceList, IBacklinkSourceSettings settings, SearchEngineManager searchEngineManager);

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // Comparing classes as well as names keeps two different subclasses with the same name
        // unequal. A null name throws NullPointerException here and in hashCode.
        if (o == null || getClass() != o.getClass()) return false;

        BacklinkSourceType that = (BacklinkSourceType) o;

        return name.equals(that.name);

    }

    @Override
    public int hashCode() {

        return name.hashCode();
    }

    /**
     * Public mutable static shared by the whole program; BackLinksStatisticExtended's constructor
     * reads it.
     */
    public static int counter = 0;
}
