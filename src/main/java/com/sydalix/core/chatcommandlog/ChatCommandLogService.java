/*
 * Queues chat and command logs for players, and flushes them to storage through processQueue.
 */
package com.sydalix.core.chatcommandlog;

public interface ChatCommandLogService {
    void logChat(int playerId, String message);

    void logCommand(int playerId, String message);

    void processQueue();
}
