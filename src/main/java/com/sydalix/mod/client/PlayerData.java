package com.sydalix.mod.client;

/**
 * Stores data about the logged-in player on the client, such as the
 * internal id of the player.
 */
public class PlayerData {
    /**
     * Starts at 0 until a value is set.
     */
    private static int internalId = 0;

    private PlayerData() {}

    public static int getInternalId() {
        return internalId;
    }
    
    public static void setInternalId(int internalId) {
        PlayerData.internalId = internalId;
    }
}
