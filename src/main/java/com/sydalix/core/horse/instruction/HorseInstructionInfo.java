/*
 * Snapshot of one instruction's label, type and state, as listed by getAvailable.
 */
package com.sydalix.core.horse.instruction;

public record HorseInstructionInfo(
        String label,
        HorseInstructionType type,
        HorseInstructionState state) {

}
