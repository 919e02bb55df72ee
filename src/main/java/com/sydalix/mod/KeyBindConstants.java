/*
 * Holds the character for each mod key binding, first as plain letter constants and then as action
 * names that alias those letters. Every field is a compile-time constant char, so javac copies the
 * values into the code that uses them, and changing one means recompiling those users.
 */
package com.sydalix.mod;

/**
 * Constants holding initialisation data for {@code KeyBindEntry} instances.
 */
public class KeyBindConstants {
    public final static char KEY_A = 'A';
    public final static char KEY_C = 'C';
    public final static char KEY_D = 'D';
    public final static char KEY_G = 'G';
    public final static char KEY_H = 'H';
    public final static char KEY_N = 'N';
    public final static char KEY_R = 'R';
    public final static char KEY_S = 'S';
    public final static char KEY_V = 'V';
    public final static char KEY_W = 'W';
    public final static char KEY_Y = 'Y';
    public final static char KEY_PERIOD = '.';

    private KeyBindConstants() {
        // hide public constructor
    }
    /**
     * To rebind an action, change only its alias here; for example, KEY_MOUNT = KEY_G gives 'G'.
     */
    public static final char KEY_INCREASE_GAIT = KEY_W;
    public static final char KEY_DECREASE_GAIT = KEY_S;
    public static final char KEY_INCREASE_GAIT_SPEED = KEY_C;
    public static final char KEY_DECREASE_GAIT_SPEED = KEY_V;
    public static final char KEY_LEAD_FLIP = KEY_R;
    public static final char KEY_MOUNT = KEY_G;
    public static final char KEY_LEFT = KEY_A;
    public static final char KEY_RIGHT = KEY_D;
    public static final char KEY_TP_HORSE = KEY_Y;
    public static final char KEY_OPEN_MENU = KEY_PERIOD;
    public static final char KEY_HORSE_LIST = KEY_H;
    public static final char KEY_OPEN_NOTIFICATIONS = KEY_N;

}
