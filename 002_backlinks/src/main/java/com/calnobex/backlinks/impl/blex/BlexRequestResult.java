/*
 * Immutable holder for one backlink record: the linking page URL, anchor target and text, image
 * URL, source page title, found and check dates, text and nofollow flags, the linking domain's IP,
 * and its internal and external link counts. Every field is assigned once in the constructor and
 * only read through getters, so the stored references never change after construction.
 */
package com.calnobex.backlinks.impl.blex;

import com.calnobex.commons.io.utils.ip.data.IP;
import com.calnobex.commons.util.UnicodeURL;

import java.util.Date;

public class BlexRequestResult {

    private final UnicodeURL backlinkUrl;
    private final UnicodeURL anchorUrl;
    private final String anchorText;
    private final UnicodeURL imageUrl;
    private final String sourceTitle;
    private final Date foundDate;
    private final Date checkDate;
    private final boolean text;
    private final boolean nofollow;
    private final IP domainIp;
    private final int internalLinks;
    private final int externalLinks;

    /**
     * The last two parameters come as externalLinks then internalLinks, the reverse of the field
     * order, so callers passing two positional ints must keep this order or the counts swap.
     */
    public BlexRequestResult(UnicodeURL backlinkUrl, UnicodeURL anchorUrl, String anchorText, UnicodeURL imageUrl,
                             String sourceTitle, Date foundDate, Date checkDate, boolean text, boolean nofollow, IP domainIp,
                             int externalLinks, int internalLinks) {
        this.backlinkUrl = backlinkUrl;
        this.anchorUrl = anchorUrl;
        this.anchorText = anchorText;
        this.imageUrl = imageUrl;
        this.sourceTitle = sourceTitle;
        this.foundDate = foundDate;
        this.checkDate = checkDate;
        this.text = text;
        this.nofollow = nofollow;
        this.domainIp = domainIp;
        this.externalLinks = externalLinks;
        this.internalLinks = internalLinks;
    }

    public UnicodeURL getBacklinkUrl() {
        return backlinkUrl;
    }

    public UnicodeURL getAnchorUrl() {
        return anchorUrl;
    }

    public UnicodeURL getImageUrl() {
        return imageUrl;
    }

    public String getAnchorText() {
        return anchorText;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * record's found date; the same holds for getCheckDate.
     */
    public Date getFoundDate() {
        return foundDate;
    }

    public Date getCheckDate() {
        return checkDate;
    }

    public boolean isText() {
        return text;
    }

    public boolean isNofollow() {
        return nofollow;
    }

    public IP getDomainIp() {
        return domainIp;
    }

    public int getExternalLinks() {
        return externalLinks;
    }

    public int getInternalLinks() {
        return internalLinks;
    }
}
