/*
 * Keeps a fixed list of text fragments that Groovy scripts may not contain, built once when the
 * class loads and handed out as is to callers.
 */
package com.sydalix.common;

import java.util.List;

/**
 * Stores disallowed Groovy strings so that they can't be used in Groovy scripts.
 */
public class GroovyInvalidStrings
{
    private static final List<String> disallowedStrings;

    static
    {
        // List.of makes an unmodifiable list, so no caller can add or remove entries through the
        // returned reference.
        disallowedStrings = List.of(
            "import java.io",
            "new java.io",
            "new File(",
            "System.exit(",
            "System.setProperty(",
            "System.getProperty(",
            "System.getProperties(",
            "System.gc(",
            "System.console(",
            "jdk.internal",
            "new Scanner(",
            "System.getenv("
        );
    }

    public static List<String> getDisallowedStrings()
    {
        return disallowedStrings;
    }

    private GroovyInvalidStrings()
    {

    }
}
