/*
 * Buffers chat and command logs in memory and writes them in batches. logChat and logCommand only
 * stamp the type and the current time and enqueue the log. processQueue later drains everything
 * queued and hands it to ChatCommandLogRepository in a single call, so queued logs reach the
 * repository only when processQueue runs.
 */
package com.sydalix.core.chatcommandlog;

import com.sydalix.cdi.Service;
import com.sydalix.common.ChatCommandType;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ChatCommandLogServiceImpl implements ChatCommandLogService {

    @Service
    private ChatCommandLogRepository chatCommandLogRepository;

    /**
     * A LinkedBlockingQueue with no capacity bound, so producer threads can add while a drain
     * runs, and add never fails for lack of room.
     */
    private final BlockingQueue<ChatCommandLog> queue = new LinkedBlockingQueue<>();

    @Override
    public void logChat(int playerId, String message) {
        logChatCommand(playerId, message, ChatCommandType.CHAT);
    }

    @Override
    public void logCommand(int playerId, String message) {
        logChatCommand(playerId, message, ChatCommandType.COMMAND);
    }

    private void logChatCommand(int playerId, String message, ChatCommandType chatCommandType) {
        ChatCommandLog playerChatCommandLog = new ChatCommandLog(
                playerId,
                System.currentTimeMillis(),
                chatCommandType,
                message
        );

        queue.add(playerChatCommandLog);
    }

    @Override
    public synchronized void processQueue() {
        List<ChatCommandLog> chatCommandLogToPersist = new LinkedList<>();
        // Moves only what is queued at this moment, so logs added afterwards wait for the next
        // run.
        int amountTransferred = queue.drainTo(chatCommandLogToPersist);
        // Skips the repository call entirely when nothing was queued.
        if (amountTransferred > 0) {
            chatCommandLogRepository.processChatCommandLogs(chatCommandLogToPersist);
        }
    }
}
