/*
 * Contract for reading and writing a player's attribute values, with each operation offered both
 * by numeric attribute id and by attribute identifier string. Raw values come back as optional
 * strings. The true, false and display queries instead evaluate the attribute's own scripts
 * against the stored value.
 */
package com.sydalix.core.player.attribute;

import com.sydalix.core.player.CorePlayer;

import java.util.Optional;

public interface PlayerAttributeValueSession {

    void setAttributeValueForPlayer(CorePlayer player, int attributeId, Object value);

    void setAttributeValueForPlayer(CorePlayer player, String attributeIdentifier, Object value);

    Optional<String> getAttributeValueForPlayer(CorePlayer player, int attributeId);

    Optional<String> getAttributeValueForPlayer(CorePlayer player, String attributeIdentifier);

    boolean isAttributeTrueForPlayer(CorePlayer player, int attributeId);

    boolean isAttributeTrueForPlayer(CorePlayer player, String attributeIdentifier);

    boolean isAttributeFalseForPlayer(CorePlayer player, int attributeId);

    boolean isAttributeFalseForPlayer(CorePlayer player, String attributeIdentifier);

    String getAttributeDisplayValueForPlayer(CorePlayer player, int attributeId);

    String getAttributeDisplayValueForPlayer(CorePlayer player, String attributeIdentifier);

}
