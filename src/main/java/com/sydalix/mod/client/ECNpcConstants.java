/*
 * Key names for the NPC visibility tag that ECNpc reads and writes.
 */
package com.sydalix.mod.client;

public class ECNpcConstants {

    public static final String TAG_GLOBAL = "global";
    public static final String TAG_PRIVATE_PLAYER_UUID = "private_player_uuid";
    public static final String TAG_HIDDEN_PLAYERS = "hidden_players";


    private ECNpcConstants() {

    }
}
