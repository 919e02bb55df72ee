/*
 * Wraps a CorePlayer with the state of one operation in progress: the chosen operation, its access
 * information, a selected horse, extra horses and a Groovy script session. Callers fill these in
 * through the setters and read them back. reset clears them all so the same wrapper can serve the
 * next operation. Equality and hashing use only the wrapped CorePlayer, so any ECPlayer whose
 * getCorePlayer matches compares equal, whatever its class.
 */
package com.sydalix.core.operation;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.groovy.GroovyScriptSessionData;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class OperationPlayer implements ECPlayer {

    private final CorePlayer corePlayer;
    private Operation operation = null;
    private OperationAccessInformation operationAccessInformation = null;
    private EQHorse selectedOperationHorse = null;
    /**
     * A HashSet, so adding a horse that is already present leaves the count unchanged; reset
     * clears it in place rather than replacing it.
     */
    private final Set<EQHorse> additionalHorses = new HashSet<>();
    private GroovyScriptSessionData groovyScriptSessionData = GroovyScriptSessionData.createNewSession();

    public OperationPlayer(CorePlayer corePlayer) {
        this.corePlayer = corePlayer;
    }

    public CorePlayer getCorePlayer() {
        return corePlayer;
    }

    public boolean isActiveOperation() {
        return operation != null;
    }

    public void reset() {
        operation = null;
        operationAccessInformation = null;
        selectedOperationHorse = null;
        additionalHorses.clear();
        // A new session is created rather than the old one being kept, so script state from the
        // previous operation does not carry over.
        groovyScriptSessionData = GroovyScriptSessionData.createNewSession();
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public OperationAccessInformation getOperationAccessInformation() {
        return operationAccessInformation;
    }

    public void setOperationAccessInformation(OperationAccessInformation operationAccessInformation) {
        this.operationAccessInformation = operationAccessInformation;
    }

    public EQHorse getSelectedOperationHorse() {
        return selectedOperationHorse;
    }

    public void setSelectedOperationHorse(EQHorse selectedHorse) {
        this.selectedOperationHorse = selectedHorse;
    }

    public boolean hasSelectedHorse() {
        return getSelectedOperationHorse() != null;
    }

    public void addAdditionalHorse(EQHorse horse) {
        additionalHorses.add(horse);
    }

    public Set<EQHorse> getAdditionalHorses() {
        // Returns the live set, so changes made by the caller change this player's state.
        return additionalHorses;
    }

    public int getAdditionalHorseCount() {
        return additionalHorses.size();
    }

    public GroovyScriptSessionData getGroovyScriptSessionData() {
        return groovyScriptSessionData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ECPlayer that)) return false;

        return Objects.equals(corePlayer, that.getCorePlayer());
    }

    @Override
    public int hashCode() {
        return Objects.hash(corePlayer);
    }
}
