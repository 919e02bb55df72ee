/*
 * Gives static access to the injected MessageSendService so callers can message a player without
 * holding the service.
 */
package com.sydalix.core.message;

import com.sydalix.base.text.TextItem;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

public class MessageSender {

    @Service
    private static MessageSendService messageSendService;

    public static boolean sendMessageToPlayer(ECPlayer player, String message) {
        return messageSendService.sendMessage(player, message);
    }

    public static boolean sendMessageToPlayer(ECPlayer player, TextItem message) {
        return messageSendService.sendMessage(player, message);
    }

    /**
     * A private constructor prevents instances, since the class has only static members.
     */
    private MessageSender() {
    }

}
