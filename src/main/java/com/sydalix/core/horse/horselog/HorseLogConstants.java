/*
 * Holds no members; the private constructor stops instances from being made.
 */
package com.sydalix.core.horse.horselog;

public class HorseLogConstants {

    private HorseLogConstants() {
    }

}
