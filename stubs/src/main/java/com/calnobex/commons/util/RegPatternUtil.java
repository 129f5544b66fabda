// Stand-in for the maker's commons library (not available): regular expression helpers.
package com.calnobex.commons.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegPatternUtil {

    /**
     * @return the group of the first match, or null when nothing matches
     */
    public static String getMatch(String text, Pattern pattern, int group) {
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(group) : null;
    }
}
