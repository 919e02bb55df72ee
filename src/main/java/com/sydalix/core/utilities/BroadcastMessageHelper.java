/*
 * Static front for the broadcast service. Each method passes its message straight to the matching
 * service call, so callers such as the unscramble session can broadcast without holding the
 * service.
 */
package com.sydalix.core.utilities;

import com.sydalix.cdi.Service;
import com.sydalix.core.broadcast.BroadcastService;

public class BroadcastMessageHelper {
    
    @Service
    private static BroadcastService broadcastService;

    public static void broadcastMessage(String message) {
        broadcastService.broadcastMessage(message);
    }

    public static void broadcastMessageWithPrefix(String message) {
        broadcastService.broadcastMessageWithPrefix(message);
    }

    public static void broadcastMessageImportant(String message) {
        broadcastService.broadcastMessageImportant(message);
    }

    /**
     * Forwards the permission string with the message, and the service decides which players
     * receive it.
     */
    public static void broadcastMessageWithPermission(String message, String permission) {
        broadcastService.broadcastMessageWithPermission(message, permission);
    }

    private BroadcastMessageHelper() {}

}
