/*
 * Immutable record of one chat message or command sent by a player. ChatCommandLogServiceImpl
 * creates it, and ChatCommandLogDatabase writes it out.
 */
package com.sydalix.core.chatcommandlog;

import com.sydalix.common.ChatCommandType;

public class ChatCommandLog {

    private final int playerId;
    /**
     * Epoch milliseconds, because the service fills it from System.currentTimeMillis() when the
     * message is logged.
     */
    private final long time;
    private final ChatCommandType chatCommandType;
    private final String message;

    public ChatCommandLog(int playerId, long time, ChatCommandType chatCommandType, String message) {
        this.playerId = playerId;
        this.time = time;
        this.chatCommandType = chatCommandType;
        this.message = message;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getTime() {
        return time;
    }

    public ChatCommandType getChatCommandType() {
        return chatCommandType;
    }

    public String getMessage() {
        return message;
    }
}
