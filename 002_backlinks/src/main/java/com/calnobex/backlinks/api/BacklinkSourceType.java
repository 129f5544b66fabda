package com.calnobex.backlinks;

public abstract class BackLinkSourceType {

    private String name;

    public BackLinkSourceType(String name) {

        this.name = name;
    }

    public String getType() {

        return name;
    }

    protected abstract <Q extends BackLinkQuery, T extends BacklinkResult> BackLinkSource<Q, T> createBackLinkSource(BackLinkSourceList backLinkSourceList, IBackLinkSourceSettings settings);

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BackLinkSourceType that = (BackLinkSourceType) o;

        return name.equals(that.name);

    }

    @Override
    public int hashCode() {

        return name.hashCode();
    }

    public static int counter = 0;
}
