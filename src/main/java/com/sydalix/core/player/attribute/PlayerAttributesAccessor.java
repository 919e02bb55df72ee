/*
 * Map-style view of one player's attributes, keyed by attribute identifier. Every lookup and write
 * is delegated to a PlayerAttributeValueSession injected into a static field.
 */
package com.sydalix.core.player.attribute;

import com.sydalix.cdi.Service;
import com.sydalix.core.attribute.AttributeAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.Optional;

public class PlayerAttributesAccessor extends AttributeAccessor {

    @Service
    private static PlayerAttributeValueSession playerAttributeValueSession;

    private final CorePlayer player;

    public PlayerAttributesAccessor(CorePlayer player) {
        this.player = player;
    }

    @Override
    public Object get(Object key) {
        // Any key is turned into an identifier with toString. A missing value still yields a
        // wrapper holding null, never null itself.
        Optional<String> value = playerAttributeValueSession.getAttributeValueForPlayer(player, key.toString());
        return new PlayerAttributeValueAccessor(value.orElse(null));
    }

    @Override
    public Object put(String key, Object value) {
        // The value is converted to its stored string here, and the session converts it again,
        // which leaves a string unchanged. The method returns the object passed in, not the
        // previous value.
        String strVal = PlayerAttributeValueAccessor.parseAttributeValue(value);
        playerAttributeValueSession.setAttributeValueForPlayer(player, key, strVal);
        return value;
    }

    @Override
    public boolean isTrue(Object key) {
        return playerAttributeValueSession.isAttributeTrueForPlayer(player, key.toString());
    }

    @Override
    public String getDisplayValue(Object key) {
        return playerAttributeValueSession.getAttributeDisplayValueForPlayer(player, key.toString());
    }

}
