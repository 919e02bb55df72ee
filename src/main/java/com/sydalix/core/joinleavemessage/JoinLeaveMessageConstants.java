package com.sydalix.core.joinleavemessage;

/**
 * Placeholder tokens recognised in join and leave message text.
 */
public class JoinLeaveMessageConstants {

    private static final String PLACEHOLDER_PREFIX = "%";

    // These are the strings to use to customize the join / leave messages.
    public static final String PLACEHOLDER_PLAYER_IGN = PLACEHOLDER_PREFIX + "player_ign";
    /**
     * With the prefix, this token reads "%player_nickname".
     */
    public static final String PLACEHOLDER_PLAYER_NICKNAME = PLACEHOLDER_PREFIX + "player_nickname";

    private JoinLeaveMessageConstants() {
    }

}
