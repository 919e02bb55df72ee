/*
 * Distinct integer ids, 1 to 3, naming the options of the business menu.
 */
package com.sydalix.mod.business;

public class BusinessMenuConstants {

    public static final int BUSINESS_MENU_REGISTER = 1;

    public static final int BUSINESS_MENU_MY_BUSINESSES = 2;

    public static final int BUSINESS_MENU_REGISTER_BUSINESS = 3;

    private BusinessMenuConstants() {
        //prevent instantiation
    }

}
