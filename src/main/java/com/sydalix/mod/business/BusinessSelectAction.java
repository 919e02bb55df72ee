/*
 * Actions that can follow picking a business from a list, passed to processBusinessListMenuSelect.
 */
package com.sydalix.mod.business;

public enum BusinessSelectAction {
    CREATE_PLAYER_INVOICE,
    CREATE_BUSINESS_INVOICE,
    SHOW_EDIT_MENU
}
