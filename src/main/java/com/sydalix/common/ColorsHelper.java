package com.sydalix.common;

import java.util.regex.Pattern;

public class ColorsHelper {

    /**
     * A colour or formatting code: '&' (as typed) or '§' (as Minecraft writes it) followed by one of
     * 0-9, a-f, k-o or r.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("[&§][0-9a-fk-orA-FK-OR]");

    /**
     * Removes every colour and formatting code; null gives null.
     */
    public static String stripColorsAndFormatting(String text) {
        if (text == null) {
            return null;
        }
        // For example, "&aHi §lthere" gives "Hi there". A lone '&' or "&z" is kept.
        return CODE_PATTERN.matcher(text).replaceAll("");
    }

    private ColorsHelper() {
    }
}
