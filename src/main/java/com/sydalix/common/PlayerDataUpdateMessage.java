/*
 * Serializable message describing changes to one player's data as an ordered list of field name
 * and value entries. The constructors are private, so instances come only from the nested Builder:
 * start fixes the player id, each withField call appends one entry, and complete wraps the list
 * built up so far.
 */
package com.sydalix.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayerDataUpdateMessage implements Serializable {

    private final int playerId;
    private final List<UpdateField> fieldUpdates;

    private PlayerDataUpdateMessage(int playerId, List<UpdateField> fieldUpdates) {
        this.playerId = playerId;
        this.fieldUpdates = fieldUpdates;
    }

    public int getPlayerId() {
        return playerId;
    }

    public List<UpdateField> getFieldUpdates() {
        return fieldUpdates;
    }

    /**
     * Each value must be Serializable so that the whole message can be serialized with its
     * entries.
     */
    public static class UpdateField implements Serializable {

        private final String fieldName;
        private final Serializable fieldValue;

        private UpdateField(String fieldName, Serializable fieldValue) {
            this.fieldName = fieldName;
            this.fieldValue = fieldValue;
        }

        public String getFieldName() {
            return fieldName;
        }

        public Serializable getFieldValue() {
            return fieldValue;
        }
    }

    public static class Builder {

        private final int playerId;
        private final List<UpdateField> updateFields = new ArrayList<>();

        private Builder(int playerId) {
            this.playerId = playerId;
        }

        /**
         * Duplicate names are not merged: each call appends a new entry, so a later value for the
         * same name sits after the earlier one.
         */
        public <T extends Serializable> Builder withField(String fieldName, T newValue) {
            UpdateField updateField = new UpdateField(fieldName, newValue);
            updateFields.add(updateField);
            return this;
        }

        /**
         * The message holds the builder's own list, so further withField calls on this builder
         * also change the completed message.
         */
        public PlayerDataUpdateMessage complete() {
            return new PlayerDataUpdateMessage(playerId, updateFields);
        }

        public static Builder start(int playerId) {
            return new Builder(playerId);
        }
    }
}
