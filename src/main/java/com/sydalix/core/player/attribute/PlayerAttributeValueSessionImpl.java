/*
 * Implements player attribute storage and evaluation. setAttributeValueForPlayer converts the
 * input to a string, then either updates and saves the existing entry for the player and attribute
 * id or adds a new one. Overloads taking an identifier resolve the attribute through
 * PlayerAttributeRepository and delegate to the id-based methods. The true and display queries
 * fetch the stored value, which is null when none is set, and run the attribute's Groovy
 * true-condition or display script with the player and that value bound. Script failures are
 * logged and reduced to false or an empty string.
 */
package com.sydalix.core.player.attribute;

import com.sydalix.cdi.Service;
import com.sydalix.core.attribute.player.PlayerAttribute;
import com.sydalix.core.attribute.player.PlayerAttributeRepository;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.Objects;
import java.util.Optional;

public class PlayerAttributeValueSessionImpl implements PlayerAttributeValueSession {

    @Service
    private PlayerAttributeValueRepository playerAttributeValueRepository;
    @Service
    private PlayerAttributeRepository playerAttributeRepository;

    private static final String GROOVY_VARIABLE_VALUE = "value";

    @Override
    public void setAttributeValueForPlayer(CorePlayer player, int attributeId, Object value) {
        // Values are stored as their toString form, dates and durations as milliseconds; null is
        // kept as null rather than the text null.
        String strValue = PlayerAttributeValueAccessor.parseAttributeValue(value);
        // Update-or-insert: an existing entry is changed in place and saved, otherwise a new entry
        // is added, so repeated calls for the same player and attribute reuse one entry.
        Optional<PlayerAttributeValue> playerAttributeValueOptional = playerAttributeValueRepository.findByKeyIfExists(key(player, attributeId));
        if (playerAttributeValueOptional.isPresent()) {
            PlayerAttributeValue playerAttributeValue = playerAttributeValueOptional.get();
            playerAttributeValue.setValue(strValue);
            playerAttributeValue.save();
        } else {
            PlayerAttributeValue newValue = new PlayerAttributeValue(player.getId(), attributeId, strValue);
            playerAttributeValueRepository.add(newValue);
        }
    }

    @Override
    public void setAttributeValueForPlayer(CorePlayer player, String attributeIdentifier, Object value) {
        // The identifier is resolved to the attribute's numeric id, and that id is what keys the
        // stored value.
        PlayerAttribute attribute = playerAttributeRepository.findByIdentifier(attributeIdentifier);
        setAttributeValueForPlayer(player, attribute.getId(), value);
    }

    @Override
    public Optional<String> getAttributeValueForPlayer(CorePlayer player, int attributeId) {
        return playerAttributeValueRepository.findByKeyIfExists(key(player, attributeId))
                .map(PlayerAttributeValue::getValue);
    }

    @Override
    public Optional<String> getAttributeValueForPlayer(CorePlayer player, String attributeIdentifier) {
        PlayerAttribute attribute = playerAttributeRepository.findByIdentifier(attributeIdentifier);
        return getAttributeValueForPlayer(player, attribute.getId());
    }

    private PlayerAttributeValueKey key(CorePlayer player, int attributeId) {
        return new PlayerAttributeValueKey(player.getId(), attributeId);
    }

    @Override
    public boolean isAttributeTrueForPlayer(CorePlayer player, int attributeId) {
        // The attribute itself is needed, not just its stored value, because its scripts decide
        // how the value is evaluated.
        PlayerAttribute playerAttribute = playerAttributeRepository.findByKey(attributeId);
        return isAttributeTrueForPlayer(player, playerAttribute);
    }

    @Override
    public boolean isAttributeTrueForPlayer(CorePlayer player, String attributeIdentifier) {
        PlayerAttribute playerAttribute = playerAttributeRepository.findByIdentifier(attributeIdentifier);
        return isAttributeTrueForPlayer(player, playerAttribute);
    }

    private boolean isAttributeTrueForPlayer(CorePlayer player, PlayerAttribute attribute) {
        // A player with no stored value passes null to the script, so the script decides what an
        // unset attribute means.
        String value = getAttributeValueForPlayer(player, attribute.getId()).orElse(null);
        return executeTrueConditionScript(attribute, player, value);
    }

    private boolean executeTrueConditionScript(
            PlayerAttribute playerAttribute,
            CorePlayer player,
            String value
    ) {
        try {
            // The script sees the player through an APIPlayerDtoImpl wrapper and sees the stored
            // string under the variable name value.
            GroovyScriptResponse<Boolean> response = GroovyStandardScriptExecutor.start(playerAttribute.getTrueConditionScript())
                    .withPlayer(new APIPlayerDtoImpl(player))
                    .withVariable(GROOVY_VARIABLE_VALUE, value)
                    .execute();
            Boolean result = response.result();
            // Only an explicit true counts; a null result gives false.
            return result != null && result;
        } catch (GroovyException ex) {
            log.error(String.format("Error executing script for attribute %s", playerAttribute.getName()), ex);
            return false;
        }
    }

    @Override
    public boolean isAttributeFalseForPlayer(CorePlayer player, int attributeId) {
        // This is plain negation of the true check, so a script that fails or returns null makes
        // this method return true.
        return !isAttributeTrueForPlayer(player, attributeId);
    }

    @Override
    public boolean isAttributeFalseForPlayer(CorePlayer player, String attributeIdentifier) {
        return !isAttributeTrueForPlayer(player, attributeIdentifier);
    }

    @Override
    public String getAttributeDisplayValueForPlayer(CorePlayer player, int attributeId) {
        PlayerAttribute attribute = playerAttributeRepository.findByKey(attributeId);
        return getAttributeDisplayValueForPlayer(player, attribute);
    }

    @Override
    public String getAttributeDisplayValueForPlayer(CorePlayer player, String attributeIdentifier) {
        PlayerAttribute attribute = playerAttributeRepository.findByIdentifier(attributeIdentifier);
        return getAttributeDisplayValueForPlayer(player, attribute);
    }

    private String getAttributeDisplayValueForPlayer(CorePlayer player, PlayerAttribute attribute) {
        String value = getAttributeValueForPlayer(player, attribute.getId()).orElse(null);
        // As with the true check, an unset value reaches the display script as null.
        return executeDisplayScript(attribute, player, value);
    }

    private String executeDisplayScript(
            PlayerAttribute playerAttribute,
            CorePlayer player,
            String value
    ) {
        try {
            GroovyScriptResponse<Object> response = GroovyStandardScriptExecutor.start(playerAttribute.getDisplayScript())
                    .withPlayer(new APIPlayerDtoImpl(player))
                    .withVariable(GROOVY_VARIABLE_VALUE, value)
                    .execute();
            // A null response gives the same empty string as a null result, and is checked first
            // so that its result is never read.
            if (response == null) return "";
            // The script's result in string form; a null result also gives an empty string.
            return Objects.toString(response.result(), "");
        } catch (GroovyException ex) {
            log.error(String.format("Error executing script for attribute %s", playerAttribute.getName()), ex);
            return "";
        }
    }

    /**
     * Shared logger for script failures. Being static, it is set up when the class loads, before
     * any instance method uses it.
     */
    private static final Log log = Log.getLogger(PlayerAttributeValueSessionImpl.class.getName());

}
