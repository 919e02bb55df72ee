/*
 * Gathers the fixed names of coat colors and marking styles as shared constants, so code that
 * builds or compares these names uses one spelling of each. Each value is its constant name
 * lowercased with the COLOR_ or STYLE_ prefix dropped; for example, COLOR_BAY_SOOTY is
 * "bay_sooty". Colors and styles form two separate sets that may reuse the same word.
 */
package com.sydalix.common;

public class HorseTextureConstants {
    /**
     * The private constructor stops instances from being made; the class only holds static
     * constants.
     */
    private HorseTextureConstants() {}

    /**
     * These are compile-time constants, so Java copies their values into each class that uses
     * them; a changed value takes effect there only once those classes are recompiled too.
     */
    public static final String COLOR_AMBER = "amber";
    public static final String COLOR_BAY = "bay";
    public static final String COLOR_BAY_BLOOD = "bay_blood";
    public static final String COLOR_BAY_DARK = "bay_dark";
    public static final String COLOR_BAY_MEALY = "bay_mealy";
    public static final String COLOR_BAY_ROAN = "bay_roan";
    public static final String COLOR_BAY_SEAL = "bay_seal";
    public static final String COLOR_BAY_SOOTY = "bay_sooty";
    public static final String COLOR_BLACK = "black";
    public static final String COLOR_BLACK_ROAN = "black_roan";
    public static final String COLOR_BLACK_SMOKEY = "black_smokey";
    public static final String COLOR_BROWN = "brown";
    public static final String COLOR_BUCKSKIN = "buckskin";
    public static final String COLOR_BUCKSKIN_LIGHT = "buckskin_light";
    public static final String COLOR_BUCKSKIN_SOOTY = "buckskin_sooty";
    /**
     * Champagne comes as plain, _2, amber, amber_2 and gold, while COLOR_GOLD_CHAMPAGNE further
     * down reverses the word order; "champagne_gold" and "gold_champagne" are different strings
     * and never compare equal.
     */
    public static final String COLOR_CHAMPAGNE = "champagne";
    public static final String COLOR_CHAMPAGNE_2 = "champagne_2";
    public static final String COLOR_CHAMPAGNE_AMBER = "champagne_amber";
    public static final String COLOR_CHAMPAGNE_AMBER_2 = "champagne_amber_2";
    public static final String COLOR_CHAMPAGNE_GOLD = "champagne_gold";
    public static final String COLOR_CHESTNUT = "chestnut";
    public static final String COLOR_CHESTNUT_DARK = "chestnut_dark";
    public static final String COLOR_CHESTNUT_FLAXEN = "chestnut_flaxen";
    public static final String COLOR_CHESTNUT_LIGHT = "chestnut_light";
    public static final String COLOR_CHESTNUT_LIVER = "chestnut_liver";
    public static final String COLOR_CHESTNUT_LIVER_FLAXEN = "chestnut_liver_flaxen";
    public static final String COLOR_CHESTNUT_RED = "chestnut_red";
    public static final String COLOR_CHESTNUT_ROAN = "chestnut_roan";
    public static final String COLOR_CHESTNUT_ROAN_FLAXEN = "chestnut_roan_flaxen";
    public static final String COLOR_CHESTNUT_ROAN_2 = "chestnut_roan_2";
    /**
     * In the same way, "cremello_smokey" here and "smokey_cremello" under COLOR_SMOKEY_CREMELLO
     * are two distinct values.
     */
    public static final String COLOR_CREMELLO = "cremello";
    public static final String COLOR_CREMELLO_SMOKEY = "cremello_smokey";
    public static final String COLOR_DARK_BROWN = "dark_brown";
    public static final String COLOR_DUN = "dun";
    public static final String COLOR_DUN_DARK = "dun_dark";
    public static final String COLOR_DUN_RED = "dun_red";
    public static final String COLOR_GOLD_CHAMPAGNE = "gold_champagne";
    /**
     * Gray runs from gray_1 to gray_6, plus two rose variants; no constant holds plain "gray",
     * because the suffix is always part of the string.
     */
    public static final String COLOR_GRAY_1 = "gray_1";
    public static final String COLOR_GRAY_2 = "gray_2";
    public static final String COLOR_GRAY_3 = "gray_3";
    public static final String COLOR_GRAY_4 = "gray_4";
    public static final String COLOR_GRAY_5 = "gray_5";
    public static final String COLOR_GRAY_6 = "gray_6";
    public static final String COLOR_GRAY_ROSE_1 = "gray_rose_1";
    public static final String COLOR_GRAY_ROSE_2 = "gray_rose_2";
    public static final String COLOR_GRULLA = "grulla";
    public static final String COLOR_PALOMINO = "palomino";
    public static final String COLOR_PALOMINO_DARK = "palomino_dark";
    public static final String COLOR_PALOMINO_LIGHT = "palomino_light";
    public static final String COLOR_PALOMINO_ROAN = "palomino_roan";
    public static final String COLOR_PERLINO = "perlino";
    public static final String COLOR_SMOKEY = "smokey";
    public static final String COLOR_SMOKEY_CREMELLO = "smokey_cremello";
    /**
     * COLOR_WHITE and STYLE_WHITE both hold "white", so the bare string cannot tell which set it
     * came from; the holder has to know whether it is a color or a style.
     */
    public static final String COLOR_WHITE = "white";
    public static final String COLOR_FLEABITTEN = "fleabitten";
    public static final String COLOR_CHESTNUT_HAFLINGER = "chestnut_haflinger";
    public static final String COLOR_CHESTNUT_HAFLINGER_LIGHT = "chestnut_haflinger_light";
    public static final String COLOR_FJORD_1 = "fjord_1";
    public static final String COLOR_FJORD_2 = "fjord_2";
    public static final String COLOR_FJORD_3 = "fjord_3";
    public static final String COLOR_FJORD_4 = "fjord_4";
    public static final String COLOR_FJORD_5 = "fjord_5";
    public static final String COLOR_FJORD_6 = "fjord_6";

    /**
     * Style series start with an unsuffixed name and continue from _2, e.g. appaloosa,
     * appaloosa_2, appaloosa_3, appaloosa_4, whereas HorseCoatMarking numbers its variants from
     * _1, so suffixes in the two lists do not match one for one.
     */
    public static final String STYLE_APPALOOSA = "appaloosa";
    public static final String STYLE_APPALOOSA_2 = "appaloosa_2";
    public static final String STYLE_APPALOOSA_3 = "appaloosa_3";
    public static final String STYLE_APPALOOSA_4 = "appaloosa_4";
    public static final String STYLE_BADGER = "badger";
    public static final String STYLE_BALD_FACE = "bald_face";
    public static final String STYLE_BALD_FACE_2 = "bald_face_2";
    public static final String STYLE_BALD_FACE_3 = "bald_face_3";
    public static final String STYLE_BLAZE = "blaze";
    public static final String STYLE_BLAZE_2 = "blaze_2";
    public static final String STYLE_CRESCENT = "crescent";
    public static final String STYLE_FRAME_OVERO = "frame_overo";
    /**
     * STYLE_NONE is "none", while HorseCoatMarking.NONE uses "solid" in its keys; the two naming
     * schemes are spelled independently.
     */
    public static final String STYLE_NONE = "none";
    public static final String STYLE_OVERO = "overo";
    public static final String STYLE_OVERO_2 = "overo_2";
    public static final String STYLE_OVERO_3 = "overo_3";
    public static final String STYLE_SABINO = "sabino";
    public static final String STYLE_SABINO_2 = "sabino_2";
    public static final String STYLE_SABINO_BADGER = "sabino_badger";
    public static final String STYLE_SNIP = "snip";
    public static final String STYLE_SNIP_2 = "snip_2";
    /**
     * There are ten socks styles but nine LEG_MARKINGS constants in HorseCoatMarking, so the
     * counts differ.
     */
    public static final String STYLE_SOCKS_1 = "socks_1";
    public static final String STYLE_SOCKS_2 = "socks_2";
    public static final String STYLE_SOCKS_3 = "socks_3";
    public static final String STYLE_SOCKS_4 = "socks_4";
    public static final String STYLE_SOCKS_5 = "socks_5";
    public static final String STYLE_SOCKS_6 = "socks_6";
    public static final String STYLE_SOCKS_7 = "socks_7";
    public static final String STYLE_SOCKS_8 = "socks_8";
    public static final String STYLE_SOCKS_9 = "socks_9";
    public static final String STYLE_SOCKS_10 = "socks_10";
    public static final String STYLE_SPLASH = "splash";
    public static final String STYLE_SPLASH_MINIMAL = "splash_minimal";
    public static final String STYLE_SPLASH_SABINO = "splash_sabino";
    public static final String STYLE_SPLASHED_WHITE = "splashed_white";
    public static final String STYLE_STAR = "star";
    public static final String STYLE_STAR_2 = "star_2";
    public static final String STYLE_STRIPE = "stripe";
    public static final String STYLE_STRIPE_2 = "stripe_2";
    /**
     * Tobiano has seven styles, five numbered and two minimal, against ten TOBIANO markings in
     * HorseCoatMarking.
     */
    public static final String STYLE_TOBIANO = "tobiano";
    public static final String STYLE_TOBIANO_2 = "tobiano_2";
    public static final String STYLE_TOBIANO_3 = "tobiano_3";
    public static final String STYLE_TOBIANO_4 = "tobiano_4";
    public static final String STYLE_TOBIANO_5 = "tobiano_5";
    public static final String STYLE_TOBIANO_MINIMAL = "tobiano_minimal";
    public static final String STYLE_TOBIANO_MINIMAL_2 = "tobiano_minimal_2";
    /**
     * There are five tovero styles against four TOVERO markings.
     */
    public static final String STYLE_TOVERO = "tovero";
    public static final String STYLE_TOVERO_2 = "tovero_2";
    public static final String STYLE_TOVERO_3 = "tovero_3";
    public static final String STYLE_TOVERO_4 = "tovero_4";
    public static final String STYLE_TOVERO_5 = "tovero_5";
    public static final String STYLE_WHITE = "white";
    public static final String STYLE_WHITEFIELD = "whitefield";

}
