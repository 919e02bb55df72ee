/*
 * Checked exception for registering a horse that already holds a stud registration.
 */
package com.sydalix.core.horse.stud;

public class StudAlreadyRegisteredException extends Exception {

    public StudAlreadyRegisteredException(String message) {
        super(message);
    }
}
