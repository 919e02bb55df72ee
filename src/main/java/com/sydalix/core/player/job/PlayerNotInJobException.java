/*
 * Checked exception whose message is shown when a job membership is missing.
 */
package com.sydalix.core.player.job;

public class PlayerNotInJobException extends Exception {

    public PlayerNotInJobException(String message) {
        super(message);
    }

}
