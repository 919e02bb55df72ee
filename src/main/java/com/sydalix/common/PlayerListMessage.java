/*
 * Serializable message carrying a list of player entries, each holding a numeric id, an account
 * UUID, an ign and a nickname. Both classes only store their constructor arguments and return them
 * as given.
 */
package com.sydalix.common;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class PlayerListMessage implements Serializable {

    private final List<PlayerListMessageItem> players;

    public PlayerListMessage(List<PlayerListMessageItem> players) {
        this.players = players;
    }

    public List<PlayerListMessageItem> getPlayers() {
        return players;
    }

    /**
     * Implements Serializable itself because the entries are serialized together with the outer
     * message's list.
     */
    public static class PlayerListMessageItem implements Serializable {

        private final int id;
        private final UUID accountUuid;
        private final String ign;
        private final String nickname;

        public PlayerListMessageItem(int id, UUID accountUuid, String ign, String nickname) {
            this.id = id;
            this.accountUuid = accountUuid;
            this.ign = ign;
            this.nickname = nickname;
        }

        public int getId() {
            return id;
        }

        public UUID getAccountUuid() {
            return accountUuid;
        }

        public String getIgn() {
            return ign;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
