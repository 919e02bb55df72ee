/*
 * Checked failure of starting or stopping an instruction, carrying the refusal text.
 */
package com.sydalix.core.horse.instruction;

public class HorseInstructionException extends Exception {

    public HorseInstructionException(String message) {
        super(message);
    }
}
