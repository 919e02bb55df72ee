/*
 * Holds the key strings passed to I18n lookups. Each value is a dotted key, so the segment before
 * its first dot ("common" or "color") is the pattern getLabelWithPrefix uses to find a prefix.
 */
package com.sydalix.common.i18n;

/**
 * Only static constants; the private constructor means nothing can create an instance.
 */
public class I18nConstants {
    // Constants holder; not meant to be instantiated.
    private I18nConstants() {
    }

    ///
    /// Commonly used constants
    ///

    public static final String COMMON_ZERO_OR_GREATER = "common.zero-or-greater";
    /**
     * The general keys all share the pattern "common", so a single prefix entry for "common" would
     * apply to every one of them.
     */
    public static final String COMMON_YES = "common.yes";
    public static final String COMMON_NO = "common.no";

    public static final String COMMON_OK = "common.ok";
    public static final String COMMON_ERROR = "common.error";

    public static final String COMMON_NA = "common.na";

    /**
     * A label which says that whatever was clicked hasn't been implemented yet.
     */
    public static final String COMMON_NOT_IMPLEMENTED_YET = "common.not-implemented-yet";

    public static final String COMMON_CLOSE = "common.close";
    public static final String COMMON_EDIT = "common.edit";
    public static final String COMMON_CLEAR = "common.clear";

    ///
    /// Colour labels
    ///
    public static final String COMMON_COLOR_BLACK = "color.black.label";
    /**
     * The colour keys share the pattern "color" and all end in ".label", so adding a colour means
     * following the "color.<name>.label" form.
     */
    public static final String COMMON_COLOR_DARK_BLUE = "color.dark-blue.label";
    public static final String COMMON_COLOR_DARK_GREEN = "color.dark-green.label";
    public static final String COMMON_COLOR_DARK_AQUA = "color.dark-aqua.label";
    public static final String COMMON_COLOR_DARK_RED = "color.dark-red.label";
    public static final String COMMON_COLOR_DARK_PURPLE = "color.dark-purple.label";
    public static final String COMMON_COLOR_GOLD = "color.gold.label";
    public static final String COMMON_COLOR_GRAY = "color.gray.label";
    public static final String COMMON_COLOR_DARK_GRAY = "color.dark-gray.label";
    public static final String COMMON_COLOR_BLUE = "color.blue.label";
    public static final String COMMON_COLOR_GREEN = "color.green.label";
    public static final String COMMON_COLOR_AQUA = "color.aqua.label";
    public static final String COMMON_COLOR_RED = "color.red.label";
    public static final String COMMON_COLOR_LIGHT_PURPLE = "color.light-purple.label";
    public static final String COMMON_COLOR_YELLOW = "color.yellow.label";
    public static final String COMMON_COLOR_WHITE = "color.white.label";
}
