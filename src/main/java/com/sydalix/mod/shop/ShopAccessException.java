package com.sydalix.mod.shop;

/**
 * Raised when a shop's access script denies a player; carries a title for display alongside the message.
 */
public class ShopAccessException extends Exception {

    private final String title;

    /**
     * Message and title are kept independently; neither is checked for null.
     */
    public ShopAccessException(String message, String title) {
        super(message);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
