// Stand-in for the maker's commons library (not available): string helpers.
package com.calnobex.commons.util;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collectors;

public class StringUtil {

    /**
     * @return the items joined with commas, or ifEmpty when there are none
     */
    public static <T> String merge(Collection<T> items, Function<T, String> toString, String ifEmpty) {
        return items.isEmpty() ? ifEmpty : items.stream().map(toString).collect(Collectors.joining(","));
    }
}
