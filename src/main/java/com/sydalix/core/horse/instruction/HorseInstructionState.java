/*
 * Whether an instruction runs. start refuses ACTIVE and stop refuses INACTIVE.
 */
package com.sydalix.core.horse.instruction;

public enum HorseInstructionState {
    ACTIVE,
    INACTIVE
}
