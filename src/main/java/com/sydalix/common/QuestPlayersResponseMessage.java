/*
 * Serializable message carrying a list of player ids, which is stored and returned as given
 * without copying.
 */
package com.sydalix.common;

import java.io.Serializable;
import java.util.List;

public class QuestPlayersResponseMessage implements Serializable {

    private final List<Integer> playerIds;

    public QuestPlayersResponseMessage(List<Integer> playerIds) {
        this.playerIds = playerIds;
    }

    public List<Integer> getPlayerIds() {
        return playerIds;
    }
}
