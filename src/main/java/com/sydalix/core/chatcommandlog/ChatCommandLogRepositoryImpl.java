/*
 * Persists a batch of logs by inserting them one at a time, in list order, through
 * ChatCommandLogDatabase.
 */
package com.sydalix.core.chatcommandlog;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;

import java.util.List;

@TransactionManagement
public class ChatCommandLogRepositoryImpl implements ChatCommandLogRepository {

    @Service
    private ChatCommandLogDatabase chatCommandLogDatabase;

    @Override
    public void processChatCommandLogs(List<ChatCommandLog> chatCommandLogs) {
        // Runs one insert per element, so an empty list performs no inserts.
        chatCommandLogs.forEach(chatCommandLogDatabase::addChatCommandLog);
    }
}
