package com.calnobex.backlinks;

import java.util.Collection;

public abstract class BackLinkSourceList {

    private static volatile BackLinkSourceList instance = null;

    private static final Object lock = new Object();

    public static BackLinkSourceList getInstance() {

        if (instance == null) {

            synchronized (lock) {

                if (instance == null) {
                    instance = new BackLinkSourceListImpl();
                }
            }
        }

        return instance;
    }

    private static final String[] typeNames = {decodeTypeName(""), decodeTypeName(""), decodeTypeName("")};

    public static final BackLinkSourceType WEBMEUP_BACKLINK_SOURCE_TYPE = new WebmeupBackLinkSourceType(typeNames[1]);
    public static final BackLinkSourceType ANALYTICS_BACKLINK_SOURCE_TYPE = new AnalyticsBackLinkSourceType(typeNames[0]);
    public static final BackLinkSourceType GOOGLE_SEARCH_CONSOLE_BACKLINK_SOURCE = new GoogleSearchConsoleBackLinkSourceType(typeNames[2]);

    public abstract Collection<BackLinkSourceType> getBackLinkSourceTypes();

    protected abstract <Q extends BackLinkQuery, T extends BacklinkResult> BackLinkSource<Q, T> createWebmeupBacklinkSource(IBackLinkSourceSettings settings);

    protected abstract <Q extends BackLinkQuery, T extends BacklinkResult> BackLinkSource<Q, T> createAnalyticsBacklinkSource(IBackLinkSourceSettings settings);

    protected abstract <Q extends BackLinkQuery, T extends BacklinkResult> BackLinkSource<Q, T> createGoogleSearchConsoleBacklinkSource(IBackLinkSourceSettings settings);

    public <Q extends BackLinkQuery, T extends BacklinkResult> BackLinkSource<Q, T> createBackLinkSource(BackLinkSourceType backLinkSourceType, IBackLinkSourceSettings settings) {

        return backLinkSourceType.createBackLinkSource(this, settings);
    }

    // Type names are stored encoded: each character is XORed with a repeating five-value key.
    private static String decodeTypeName(String encoded) {

        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
