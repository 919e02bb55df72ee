/*
 * Checked exception raised when a charged nickname change is refused, carrying a localized
 * message.
 */
package com.sydalix.core.player.nickname;

public class NicknameChangeException extends Exception {

    public NicknameChangeException(String message) {
        super(message);
    }
}
