/*
 * Holds the string keys naming the characters and locations compendium menus; the private
 * constructor prevents instances.
 */
package com.sydalix.mod.compendium;

public class CompendiumConstants {

    private CompendiumConstants() {}

    public static final String COMPENDIUM_MENU_CHARACTERS = "characters";
    public static final String COMPENDIUM_MENU_LOCATIONS = "locations";

}
