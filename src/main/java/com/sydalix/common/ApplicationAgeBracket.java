/*
 * Lists four age brackets, each holding a display string that getName returns, such as "13-16".
 */
package com.sydalix.common;

public enum ApplicationAgeBracket {

    UNDER_THIRTEEN("Under 13"),
    THIRTEEN_TO_SIXTEEN("13-16"),
    SIXTEEN_TO_EIGHTEEN ("16-18"),
    EIGHTEEN_PLUS("18+");

    private final String name;

    ApplicationAgeBracket(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
