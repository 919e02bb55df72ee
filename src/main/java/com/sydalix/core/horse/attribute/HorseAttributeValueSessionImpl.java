/*
 * Reads and writes per-horse attribute values and evaluates them through each attribute's Groovy
 * scripts. Values are kept as text in the value repository under a key of horse id and attribute
 * id. Attribute definitions, with their scripts, come from the attribute repository, looked up by
 * id or by identifier. Each identifier overload resolves the attribute first and then follows the
 * id path. The true-condition and display checks read the stored value, which may be null, and run
 * the attribute's script with the horse wrapped in an API DTO and the value bound as a variable.
 */
package com.sydalix.core.horse.attribute;

import com.sydalix.cdi.Service;
import com.sydalix.core.attribute.horse.HorseAttribute;
import com.sydalix.core.attribute.horse.HorseAttributeRepository;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.Objects;
import java.util.Optional;

public class HorseAttributeValueSessionImpl implements HorseAttributeValueSession {

    @Service
    private HorseAttributeValueRepository horseAttributeValueRepository;

    @Service
    private HorseAttributeRepository horseAttributeRepository;

    /**
     * Name under which the stored value is visible to attribute scripts.
     */
    private static final String GROOVY_VARIABLE_VALUE = "value";

    @Override
    public void setAttributeValueForHorse(EQHorse horse, int attributeId, Object value) {
        // Null is stored as null, not as the text "null"; dates and durations as milliseconds.
        String strValue = HorseAttributeValueAccessor.parseAttributeValue(value);
        // An existing record is changed and saved in place; only a horse without a record for this
        // attribute gets a new one added. A second set for the same horse and attribute therefore
        // updates the first record.
        Optional<HorseAttributeValue> horseAttributeValueOptional = horseAttributeValueRepository.findByKeyIfExists(key(horse, attributeId));
        if (horseAttributeValueOptional.isPresent()) {
            HorseAttributeValue horseAttributeValue = horseAttributeValueOptional.get();
            horseAttributeValue.setValue(strValue);
            horseAttributeValue.save();
        } else {
            HorseAttributeValue newValue = new HorseAttributeValue(horse.getId(), attributeId, strValue);
            horseAttributeValueRepository.add(newValue);
        }
    }

    @Override
    public void setAttributeValueForHorse(EQHorse horse, String attributeIdentifier, Object value) {
        HorseAttribute attribute = horseAttributeRepository.findByIdentifier(attributeIdentifier);
        setAttributeValueForHorse(horse, attribute.getId(), value);
    }

    @Override
    public Optional<String> getAttributeValueForHorse(EQHorse horse, int attributeId) {
        return horseAttributeValueRepository.findByKeyIfExists(key(horse, attributeId))
            .map(HorseAttributeValue::getValue);
    }

    @Override
    public Optional<String> getAttributeValueForHorse(EQHorse horse, String attributeIdentifier) {
        HorseAttribute attribute = horseAttributeRepository.findByIdentifier(attributeIdentifier);
        return getAttributeValueForHorse(horse, attribute.getId());
    }

    /**
     * Key of the horse's id and the attribute id, the same pair that selects a row in the value
     * table.
     */
    private HorseAttributeValueKey key(EQHorse horse, int attributeId) {
        return new HorseAttributeValueKey(horse.getId(), attributeId);
    }

    @Override
    public boolean isAttributeTrueForHorse(EQHorse horse, int attributeId) {
        HorseAttribute horseAttribute = horseAttributeRepository.findByKey(attributeId);
        return isAttributeTrueForHorse(horse, horseAttribute);
    }

    @Override
    public boolean isAttributeTrueForHorse(EQHorse horse, String attributeIdentifier) {
        HorseAttribute horseAttribute = horseAttributeRepository.findByIdentifier(attributeIdentifier);
        return isAttributeTrueForHorse(horse, horseAttribute);
    }

    private boolean isAttributeTrueForHorse(EQHorse horse, HorseAttribute attribute) {
        // A horse with no stored value still runs the script, with value bound to null, so the
        // script decides what a missing value means.
        String value = getAttributeValueForHorse(horse, attribute.getId()).orElse(null);
        return executeTrueConditionScript(attribute, horse, value);
    }

    private boolean executeTrueConditionScript(HorseAttribute horseAttribute, EQHorse horse, String value) {
        APIHorseDtoImpl horseDto = new APIHorseDtoImpl(horse);
        try {
            GroovyScriptResponse<Boolean> response = GroovyStandardScriptExecutor.start(horseAttribute.getTrueConditionScript())
                .withHorse(horseDto)
                .withVariable(GROOVY_VARIABLE_VALUE, value)
                .execute();
            Boolean result = response.result();
            // A null result counts as false, so only an explicit true from the script gives true.
            return result != null && result;
        } catch (GroovyException ex) {
            log.error(String.format("Error executing script for attribute %s", horseAttribute.getName()), ex);
            // Script errors are logged and read as false, so the false checks below report true
            // for an attribute whose script fails.
            return false;
        }
    }

    @Override
    public boolean isAttributeFalseForHorse(EQHorse horse, int attributeId) {
        // Plain negation of the true check: a failing script or one that returns null makes this
        // true.
        return !isAttributeTrueForHorse(horse, attributeId);
    }

    @Override
    public boolean isAttributeFalseForHorse(EQHorse horse, String attributeIdentifier) {
        return !isAttributeTrueForHorse(horse, attributeIdentifier);
    }

    @Override
    public String getAttributeDisplayValueForHorse(EQHorse horse, int attributeId) {
        HorseAttribute attribute = horseAttributeRepository.findByKey(attributeId);
        return getAttributeDisplayValueForHorse(horse, attribute);
    }

    @Override
    public String getAttributeDisplayValueForHorse(EQHorse horse, String attributeIdentifier) {
        HorseAttribute attribute = horseAttributeRepository.findByIdentifier(attributeIdentifier);
        return getAttributeDisplayValueForHorse(horse, attribute);
    }

    private String getAttributeDisplayValueForHorse(EQHorse horse, HorseAttribute attribute) {
        // As with the true check, a missing value reaches the display script as null.
        String value = getAttributeValueForHorse(horse, attribute.getId())
            .orElse(null);
        return executeDisplayScript(attribute, horse, value);
    }

    private String executeDisplayScript(HorseAttribute horseAttribute, EQHorse horse, String value) {
        APIHorseDtoImpl horseDto = new APIHorseDtoImpl(horse);
        try {
            GroovyScriptResponse<Object> response = GroovyStandardScriptExecutor.start(horseAttribute.getDisplayScript())
                .withHorse(horseDto)
                .withVariable(GROOVY_VARIABLE_VALUE, value)
                .execute();
            // A null response and a script error both give an empty string, so these paths hand
            // callers a string rather than null.
            if (response == null) {
                return "";
            }
            // The script's result in string form; a null result also gives an empty string.
            return Objects.toString(response.result(), "");
        } catch (GroovyException ex) {
            log.error(String.format("Error executing script for attribute %s", horseAttribute.getName()), ex);
            return "";
        }
    }

    /**
     * Used only for script failures, with the attribute name in the message.
     */
    private static final Log log = Log.getLogger(HorseAttributeValueSessionImpl.class.getName());

}
