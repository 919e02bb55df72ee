/*
 * Static checks that a whole string consists only of ASCII letters, or of ASCII letters and
 * digits, optionally also allowing whitespace. Each public method hands its precompiled pattern to
 * matchesPattern, which requires the entire string to match, so an empty string never passes
 * because every pattern needs at least one character.
 */
package com.sydalix.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringCheck
{
    /**
     * \s accepts tabs and line breaks as well as spaces; accented or non-Latin letters never
     * match.
     */
    private static final Pattern alphaNumericWithSpacesPattern = Pattern.compile("^[a-zA-Z0-9\\s]+$");
    private static final Pattern alphaNumericWithoutSpacesPattern = Pattern.compile("^[a-zA-Z0-9]+$");
    private static final Pattern alphabeticWithSpacesPattern = Pattern.compile("^[a-zA-Z\\s]+$");
    private static final Pattern alphabeticWithoutSpacesPattern = Pattern.compile("^[a-zA-Z]+$");
    
    public static boolean isAlphanumericWithSpaces(String string)
    {
        return matchesPattern(string, alphaNumericWithSpacesPattern);
    }
    
    public static boolean isAlphanumericWithoutSpaces(String string)
    {
        return matchesPattern(string, alphaNumericWithoutSpacesPattern);
    }
    
    public static boolean isAlphabeticAllowSpaces(String string)
    {
        return matchesPattern(string, alphabeticWithSpacesPattern);
    }
    
    public static boolean isAlphabeticNoSpaces(String string)
    {
        return matchesPattern(string, alphabeticWithoutSpacesPattern);
    }
    
    private static boolean matchesPattern(String string, Pattern pattern)
    {
        // Pattern.matcher throws NullPointerException for a null string, so callers must pass
        // non-null input.
        final Matcher alphaNumericWithSpacesMatcher = pattern.matcher(string);
        return alphaNumericWithSpacesMatcher.matches();
    }
    
    private StringCheck() { }
}
