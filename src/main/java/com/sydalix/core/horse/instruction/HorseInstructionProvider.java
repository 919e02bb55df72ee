/*
 * Creates the instruction of one type for a given horse, keyed by getType.
 */
package com.sydalix.core.horse.instruction;

import com.sydalix.core.horse.EQHorse;

public interface HorseInstructionProvider {
    HorseInstructionType getType();

    <T extends HorseInstruction> T getInstruction(EQHorse horse);
}
