/*
 * Checked exception for renewing or removing a horse that has no stud registration.
 */
package com.sydalix.core.horse.stud;

public class StudNotRegisteredException extends Exception {

    public StudNotRegisteredException(String message) {
        super(message);
    }
}
