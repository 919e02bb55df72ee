/*
 * Kinds of instruction, each the key for one provider and instruction.
 */
package com.sydalix.core.horse.instruction;

public enum HorseInstructionType {
    FOLLOW,
    STAY
}
