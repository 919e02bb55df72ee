/*
 * Limits on a nickname's stored raw length and on its visible letter count after codes are
 * stripped.
 */
package com.sydalix.core.player.nickname;

public class NicknameConstants {

    public static final int MAXIMUM_NICKNAME_RAW_LENGTH = 2000;
    public static final int MAXIMUM_NICKNAME_DISPLAY_LENGTH = 25;

    private NicknameConstants() {
    }
}
