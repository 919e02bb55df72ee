/*
 * Collects what should happen when an illness effect ends, as set by a script block: a kill
 * probability, a cure probability and illness identifiers to trigger. The short names kill and
 * cure only forward to killHorse and cureIllness.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.api.common.APIIllnessDto;
import com.sydalix.api.common.configuration.illness.APIIllnessEffectEndActionConfiguration;

import java.util.ArrayList;
import java.util.List;

public class IllnessEffectEndAction implements APIIllnessEffectEndActionConfiguration {

    /**
     * Zero until a script sets them; each call overwrites, so the last value set wins.
     */
    private int killHorseProbabilityPercentage = 0;
    private int cureHorseProbabilityPercentage = 0;
    /**
     * Kept in call order, duplicates included.
     */
    private final List<String> illnessesToTrigger = new ArrayList<>();

    @Override
    public void kill() {
        killHorse();
    }

    @Override
    public void kill(final int probabilityPercentage) {
        killHorse(probabilityPercentage);
    }

    @Override
    public void killHorse() {
        // The no-argument forms mean certain, stored as 100.
        killHorse(100);
    }

    @Override
    public void killHorse(final int probabilityPercentage) {
        killHorseProbabilityPercentage = probabilityPercentage;
    }

    @Override
    public void cure() {
        cureIllness();
    }

    @Override
    public void cure(final int probabilityPercentage) {
        cureIllness(probabilityPercentage);
    }

    @Override
    public void cureIllness() {
        cureIllness(100);
    }

    @Override
    public void cureIllness(final int probabilityPercentage) {
        cureHorseProbabilityPercentage = probabilityPercentage;
    }

    @Override
    public void triggerIllness(final APIIllnessDto illness) {
        // Only the identifier is kept, so a DTO and its identifier string add the same entry.
        triggerIllness(illness.getIdentifier());
    }

    @Override
    public void triggerIllness(final String illnessIdentifier) {
        illnessesToTrigger.add(illnessIdentifier);
    }

    public int getKillHorseProbabilityPercentage() {
        return killHorseProbabilityPercentage;
    }

    public int getCureHorseProbabilityPercentage() {
        return cureHorseProbabilityPercentage;
    }

    public List<String> getIllnessesToTrigger() {
        return illnessesToTrigger;
    }
}
