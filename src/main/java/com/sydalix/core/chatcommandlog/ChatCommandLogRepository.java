/*
 * Persists a batch of chat and command logs.
 */
package com.sydalix.core.chatcommandlog;

import java.util.List;

public interface ChatCommandLogRepository {
    void processChatCommandLogs(List<ChatCommandLog> chatCommandLogs);
}
