/*
 * One-method contract taking no arguments, returning nothing and declaring no checked exceptions.
 */
package com.sydalix.core.horse.pregnancy;

public interface PregnancyProcessService {

    /**
     * Processes all pregnancies.
     */
    void processPregnancies();
}
