/*
 * Writes a single ChatCommandLog as one row of CHAT_COMMAND_LOG, with player id, timestamp, type
 * and message each going into their own column.
 */
package com.sydalix.core.chatcommandlog;

import com.sydalix.base.database.Query;

import static com.sydalix.base.database.QueryColumn.column;

public class ChatCommandLogDatabase {

    public void addChatCommandLog(ChatCommandLog log) {
        // Runs one insert immediately for each call, with no batching at this level.
        Query.insertInto("CHAT_COMMAND_LOG")
                .columns(
                        column("PLAYER_ID", log.getPlayerId()),
                        column("TIME_STAMP", log.getTime()),
                        column("TYPE", log.getChatCommandType()),
                        column("MESSAGE", log.getMessage())
                ).execute();
    }
}
