/*
 * Holds a backlink statistics snapshot: integer totals, top lists of TLDs, countries, anchors and
 * anchor URLs, and date-keyed history maps. It computes nothing itself; callers fill it through
 * setters and read it back through getters. The nested TLD, Country, Anchor and AnchorUrl classes
 * serve as fixed-value list entries. The constructor also touches program-wide state by reading
 * BacklinkSourceType.counter and possibly inverting BacklinkResult.flag.
 */
package com.calnobex.backlinks;

import com.calnobex.backlinks.api.BacklinkSourceType;
import com.calnobex.backlinks.api.data.BacklinkResult;
import com.calnobex.commons.util.UnicodeURL;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackLinksStatisticExtended {

    /**
     * Counts stay at zero until their setter is called. Nothing here ties them together; for
     * example, dofollow plus nofollow is not checked against this total.
     */
    private int totalBacklinksCount;

    private int totalLinkingDomainsCount;

    private int totalIpsCount;

    private int totalCBlocksCount;

    private int totalDofollowBacklinksCount;

    private int totalNofollowBacklinksCount;

    private int totalDofollowDomainsCount;

    private int totalDomainsLinkingFromHomepageCount;

    private int totalDomainsLinkingFromOtherPagesCount;

    private int totalTextBacklinksCount;

    private int totalImageBacklinksCount;

    private int totalAnchorTextsCount;

    private int totalAnchorUrlsCount;

    private int totalBacklinksToHomepageCount;

    private int totalBacklinksToOtherPagesCount;

    /**
     * Top lists keep whatever order the caller supplies; no sorting or truncation happens in this
     * class.
     */
    private List<TLD> topTLD;

    private List<Country> topCountry;

    private List<Anchor> topAnchorsByBackLinks;

    private List<Anchor> topAnchorsByDomains;

    private List<AnchorUrl> topAnchorUrlsByBackLinks;

    private List<AnchorUrl> topAnchorUrlsByDomains;

    /**
     * Keyed by java.util.Date, which is mutable, so changing a Date after it is used as a key
     * makes its entry unreachable by lookup. HashMap gives no ordering, so a caller that wants
     * chronological order must sort the keys.
     */
    private Map<Date, Integer> totalBacklinksHistory;

    /**
     * Shares the Date-key and ordering caveats of totalBacklinksHistory.
     */
    private Map<Date, Integer> totalLinkingDomainsHistory;

    /**
     * Starts every list and map empty, so getters return non-null values until a setter passes
     * null.
     */
    public BackLinksStatisticExtended() {

        // Read once, before the flip below; the constructor never writes the counter back.
        int counter = BacklinkSourceType.counter;
        this.topTLD = new ArrayList<TLD>();
        this.topCountry = new ArrayList<Country>();
        this.topAnchorsByBackLinks = new ArrayList<Anchor>();
        this.topAnchorsByDomains = new ArrayList<Anchor>();
        this.topAnchorUrlsByBackLinks = new ArrayList<AnchorUrl>();
        this.topAnchorUrlsByDomains = new ArrayList<AnchorUrl>();
        this.totalBacklinksHistory = new HashMap<Date, Integer>();
        this.totalLinkingDomainsHistory = new HashMap<Date, Integer>();
        // When the shared counter is nonzero, each construction inverts the global
        // BacklinkResult.flag. With counter 2 and flag false, one new instance leaves the flag
        // true and a second sets it back to false; with counter 0 the flag is left alone.
        if (counter != 0) {
            BacklinkResult.flag = !BacklinkResult.flag;
        }
    }

    public int getTotalBacklinksCount() {

        return totalBacklinksCount;
    }

    /**
     * Plain assignment with no check, so a negative count is kept as given.
     */
    public void setTotalBacklinksCount(int totalBacklinksCount) {

        this.totalBacklinksCount = totalBacklinksCount;
    }

    public int getTotalLinkingDomainsCount() {

        return totalLinkingDomainsCount;
    }

    public void setTotalLinkingDomainsCount(int totalLinkingDomainsCount) {

        this.totalLinkingDomainsCount = totalLinkingDomainsCount;
    }

    public int getTotalIpsCount() {

        return totalIpsCount;
    }

    public void setTotalIpsCount(int totalIpsCount) {

        this.totalIpsCount = totalIpsCount;
    }

    public int getTotalCBlocksCount() {

        return totalCBlocksCount;
    }

    public void setTotalCBlocksCount(int totalCBlocksCount) {

        this.totalCBlocksCount = totalCBlocksCount;
    }

    public int getTotalDofollowBacklinksCount() {

        return totalDofollowBacklinksCount;
    }

    public void setTotalDofollowBacklinksCount(int totalDofollowBacklinksCount) {

        this.totalDofollowBacklinksCount = totalDofollowBacklinksCount;
    }

    public int getTotalNofollowBacklinksCount() {

        return totalNofollowBacklinksCount;
    }

    public void setTotalNofollowBacklinksCount(int totalNofollowBacklinksCount) {

        this.totalNofollowBacklinksCount = totalNofollowBacklinksCount;
    }

    public int getTotalDofollowDomainsCount() {

        return totalDofollowDomainsCount;
    }

    public void setTotalDofollowDomainsCount(int totalDofollowDomainsCount) {

        this.totalDofollowDomainsCount = totalDofollowDomainsCount;
    }

    public int getTotalDomainsLinkingFromHomepageCount() {

        return totalDomainsLinkingFromHomepageCount;
    }

    public void setTotalDomainsLinkingFromHomepageCount(int totalDomainsLinkingFromHomepageCount) {

        this.totalDomainsLinkingFromHomepageCount = totalDomainsLinkingFromHomepageCount;
    }

    public int getTotalDomainsLinkingFromOtherPagesCount() {

        return totalDomainsLinkingFromOtherPagesCount;
    }

    public void setTotalDomainsLinkingFromOtherPagesCount(int totalDomainsLinkingFromOtherPagesCount) {

        this.totalDomainsLinkingFromOtherPagesCount = totalDomainsLinkingFromOtherPagesCount;
    }

    public int getTotalTextBacklinksCount() {

        return totalTextBacklinksCount;
    }

    public void setTotalTextBacklinksCount(int totalTextBacklinksCount) {

        this.totalTextBacklinksCount = totalTextBacklinksCount;
    }

    public int getTotalImageBacklinksCount() {

        return totalImageBacklinksCount;
    }

    public void setTotalImageBacklinksCount(int totalImageBacklinksCount) {

        this.totalImageBacklinksCount = totalImageBacklinksCount;
    }

    public int getTotalAnchorTextsCount() {

        return totalAnchorTextsCount;
    }

    public void setTotalAnchorTextsCount(int totalAnchorTextsCount) {

        this.totalAnchorTextsCount = totalAnchorTextsCount;
    }

    public int getTotalAnchorUrlsCount() {

        return totalAnchorUrlsCount;
    }

    public void setTotalAnchorUrlsCount(int totalAnchorUrlsCount) {

        this.totalAnchorUrlsCount = totalAnchorUrlsCount;
    }

    public int getTotalBacklinksToHomepageCount() {

        return totalBacklinksToHomepageCount;
    }

    public void setTotalBacklinksToHomepageCount(int totalBacklinksToHomepageCount) {

        this.totalBacklinksToHomepageCount = totalBacklinksToHomepageCount;
    }

    public int getTotalBacklinksToOtherPagesCount() {

        return totalBacklinksToOtherPagesCount;
    }

    public void setTotalBacklinksToOtherPagesCount(int totalBacklinksToOtherPagesCount) {

        this.totalBacklinksToOtherPagesCount = totalBacklinksToOtherPagesCount;
    }

    /**
     * Returns the live list, so adding to it changes this statistic.
     */
    public List<TLD> getTopTLD() {

        return topTLD;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getTopTLD.
     */
    public void setTopTLD(List<TLD> topTLD) {

        this.topTLD = topTLD;
    }

    public List<Country> getTopCountry() {

        return topCountry;
    }

    public void setTopCountry(List<Country> topCountry) {

        this.topCountry = topCountry;
    }

    public List<Anchor> getTopAnchorsByBackLinks() {

        return topAnchorsByBackLinks;
    }

    public void setTopAnchorsByBackLinks(List<Anchor> topAnchorsByBackLinks) {

        this.topAnchorsByBackLinks = topAnchorsByBackLinks;
    }

    public List<Anchor> getTopAnchorsByDomains() {

        return topAnchorsByDomains;
    }

    public void setTopAnchorsByDomains(List<Anchor> topAnchorsByDomains) {

        this.topAnchorsByDomains = topAnchorsByDomains;
    }

    public List<AnchorUrl> getTopAnchorUrlsByBackLinks() {

        return topAnchorUrlsByBackLinks;
    }

    public void setTopAnchorUrlsByBackLinks(List<AnchorUrl> topAnchorUrlsByBackLinks) {

        this.topAnchorUrlsByBackLinks = topAnchorUrlsByBackLinks;
    }

    public List<AnchorUrl> getTopAnchorUrlsByDomains() {

        return topAnchorUrlsByDomains;
    }

    public void setTopAnchorUrlsByDomains(List<AnchorUrl> topAnchorUrlsByDomains) {

        this.topAnchorUrlsByDomains = topAnchorUrlsByDomains;
    }

    public Map<Date, Integer> getTotalBacklinksHistory() {

        return totalBacklinksHistory;
    }

    /**
     * Replaces the map reference; the empty map made by the constructor is dropped, not merged.
     */
    public void setTotalBacklinksHistory(Map<Date, Integer> totalBacklinksHistory) {

        this.totalBacklinksHistory = totalBacklinksHistory;
    }

    public Map<Date, Integer> getTotalLinkingDomainsHistory() {

        return totalLinkingDomainsHistory;
    }

    public void setTotalLinkingDomainsHistory(Map<Date, Integer> totalLinkingDomainsHistory) {

        this.totalLinkingDomainsHistory = totalLinkingDomainsHistory;
    }

    /**
     * One top-level-domain entry with its count; both values are fixed after construction.
     */
    public static class TLD {

        private final String tld;

        private final int count;

        /**
         * No validation: a null tld or a negative count is stored as is.
         */
        public TLD(String tld, int count) {

            this.tld = tld;
            this.count = count;
        }

        public String getTld() {

            return tld;
        }

        public int getCount() {

            return count;
        }
    }

    /**
     * A country code paired with a count, both fixed at construction.
     */
    public static class Country {

        private final String code;

        private final int count;

        public Country(String code, int count) {

            this.code = code;
            this.count = count;
        }

        public String getCode() {

            return code;
        }

        public int getCount() {

            return count;
        }
    }

    /**
     * An anchor is either text or image, told apart by textFlag rather than by whether imageSrc is
     * null.
     */
    public static class Anchor {

        private final String text;

        private final String imageSrc;

        private final boolean textFlag;

        private final int count;

        /**
         * Takes imageSrc first but hands text first to the constructor; for example,
         * image("a.png", "Logo", 3) yields text Logo, imageSrc a.png, isText false and count 3.
         */
        public static Anchor image(String imageSrc, String text, int count) {

            return new Anchor(text, imageSrc, false, count);
        }

        /**
         * Text anchors get a null imageSrc and textFlag true.
         */
        public static Anchor text(String text, int count) {

            return new Anchor(text, null, true, count);
        }

        /**
         * Because this constructor is public, a caller can pair textFlag true with a non-null
         * imageSrc; only the factories keep the two consistent.
         */
        public Anchor(String text, String imageSrc, boolean textFlag, int count) {

            this.text = text;
            this.imageSrc = imageSrc;
            this.textFlag = textFlag;
            this.count = count;
        }

        public String getText() {

            return text;
        }

        public String getImageSrc() {

            return imageSrc;
        }

        /**
         * Reports the stored flag, not a check on imageSrc.
         */
        public boolean isText() {

            return textFlag;
        }

        public int getCount() {

            return count;
        }
    }

    /**
     * Pairs a URL with a count; neither can be changed after construction.
     */
    public static class AnchorUrl {

        private final UnicodeURL url;

        private final int count;

        /**
         * A null url is accepted and returned by getUrl.
         */
        public AnchorUrl(UnicodeURL url, int count) {

            this.url = url;
            this.count = count;
        }

        public UnicodeURL getUrl() {

            return url;
        }

        public int getCount() {

            return count;
        }
    }
}
