/*
 * SAX handler that turns each link element of a results document into a BlexRequestResult and
 * collects them in document order. Other elements are ignored, and missing date or count
 * attributes become null or zero. A link that raises MalformedURLException is logged and skipped
 * while later links are still read. getResults returns the handler's own list, so it is complete
 * only after the parser has finished.
 */
package com.calnobex.backlinks.impl.blex;

import com.calnobex.commons.io.utils.ip.data.IP;
import com.calnobex.commons.util.UnicodeURL;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the links of a Blex results XML
 */
public class ResultsHandler extends DefaultHandler {

    private final List<BlexRequestResult> results = new ArrayList<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!"link".equals(qName)) {
            return;
        }
        try {
            String image = attributes.getValue("image");
            String ip = attributes.getValue("ip");
            // The eighth argument is true exactly when the link has no image attribute; a found,
            // checked, external or internal value that is not a whole number throws
            // NumberFormatException, which is not caught here and stops the parse.
            results.add(new BlexRequestResult(new UnicodeURL(attributes.getValue("source")),
                    new UnicodeURL(attributes.getValue("target")), attributes.getValue("anchor"),
                    image == null ? null : new UnicodeURL(image), attributes.getValue("title"),
                    toDate(attributes.getValue("found")), toDate(attributes.getValue("checked")), image == null,
                    Boolean.parseBoolean(attributes.getValue("nofollow")), ip == null ? null : new IP(ip),
                    toInt(attributes.getValue("external")), toInt(attributes.getValue("internal"))));
        } catch (MalformedURLException e) {
            BlexRequestorImpl.getLogger().warn("Skipping link with malformed url", e);
        }
    }

    private static Date toDate(String millis) {
        return millis == null ? null : new Date(Long.parseLong(millis));
    }

    private static int toInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    public List<BlexRequestResult> getResults() {
        return results;
    }
}
