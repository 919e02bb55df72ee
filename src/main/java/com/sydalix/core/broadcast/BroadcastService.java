/*
 * Declares four ways to broadcast a text message: plain, with a prefix, marked important, or
 * limited to holders of a given permission.
 */
package com.sydalix.core.broadcast;

public interface BroadcastService {
    void broadcastMessage(String message);
    void broadcastMessageWithPrefix(String message);
    void broadcastMessageImportant(String message);
    void broadcastMessageWithPermission(String permission, String message);
}
