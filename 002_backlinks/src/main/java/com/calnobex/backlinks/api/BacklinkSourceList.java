package com.calnobex.backlinks.api;

import com.calnobex.backlinks.api.data.BacklinkResult;
import com.calnobex.backlinks.api.query.BacklinkQuery;
import com.calnobex.backlinks.impl.BacklinkSourceListImpl;
import com.calnobex.commons.io.searchengine.captcha.GoogleAnalyticsAccountRequester;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;

import java.util.Collection;

public abstract class BacklinkSourceList {

    private static volatile BacklinkSourceList instance = null;

    private static final Object lock = new Object();

    public static BacklinkSourceList getInstance() {

        if (instance == null) {

            synchronized (lock) {

                if (instance == null) {
                    instance = new BacklinkSourceListImpl();
                }
            }
        }

        return instance;
    }

    private static final String[] typeNames = {decodeTypeName("]N1|\n\u007f\u0001\u001fu\u0007vX*r\u0005i"), decodeTypeName("XM;c"), decodeTypeName("]N1|\n\u007f\u0001\r~\u0007hB6;%uO-t\n\u007f")};

    public static final BacklinkSourceType BLEX_BACKLINK_SOURCE_TYPE = new WebmeupBackLinkSourceType(typeNames[1]);
    public static final BacklinkSourceType ANALYTICS_BACKLINK_SOURCE_TYPE = new AnalyticsBackLinkSourceType(typeNames[0]);
    public static final BacklinkSourceType GOOGLE_SEARCH_CONSOLE_BACKLINK_SOURCE = new GoogleSearchConsoleBackLinkSourceType(typeNames[2]);

    public abstract Collection<BacklinkSourceType> getBacklinkSourceTypes();

    protected abstract <Q extends BacklinkQuery, T extends BacklinkResult> BacklinkSource<Q, T> createBlexBacklinkSource(IBacklinkSourceSettings settings);

    protected abstract <Q extends BacklinkQuery, T extends BacklinkResult> BacklinkSource<Q, T> createAnalyticsBacklinkSource(IBacklinkSourceSettings settings, GoogleAnalyticsAccountRequester analyticsAccountRequester);

    protected abstract <Q extends BacklinkQuery, T extends BacklinkResult> BacklinkSource<Q, T> createGoogleSearchConsoleBacklinkSource(SearchEngineManager searchEngineManager, IBacklinkSourceSettings settings);

    public <Q extends BacklinkQuery, T extends BacklinkResult> BacklinkSource<Q, T> createBacklinkSource(BacklinkSourceType backLinkSourceType, IBacklinkSourceSettings settings, SearchEngineManager searchEngineManager) {

        return backLinkSourceType.createBacklinkSource(this, settings, searchEngineManager);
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
