/*
 * One stage of an illness, loaded from an ILLNESS_EFFECT row: whether it is contagious, its start
 * and optional end duration, severity, cure and kill percentages, scripts, and symptom list. Every
 * field except effectSymptoms is final, and symptoms are attached after construction through
 * setEffectSymptoms, so getSymptoms returns null until that call. Equality and hashing use only
 * the UUID id.
 */
package com.sydalix.core.illness;

import com.sydalix.common.IllnessSeverity;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class IllnessEffect {

    private final UUID id;
    private final String name;
    private final Illness illness;
    private final boolean contagious;
    private final String preConditionScript;
    private final int startDurationHours;
    /**
     * This is an Integer rather than an int because the column is nullable, so callers of
     * getEndDurationHours must handle null.
     */
    private final Integer endDurationHours;
    private final IllnessSeverity severity;
    /**
     * Not final because each IllnessEffectSymptom needs this effect before the list can exist.
     */
    private List<IllnessEffectSymptom> effectSymptoms;
    private final double curePercentageProbability;
    private final double killPercentageProbability;
    private final String onEndScript;

    public IllnessEffect(
            UUID id,
            String name,
            Illness illness,
            boolean contagious,
            String preConditionScript,
            int startDurationHours,
            Integer endDurationHours,
            IllnessSeverity severity,
            double curePercentageProbability,
            double killPercentageProbability,
            String onEndScript
    ) {
        this.id = id;
        this.name = name;
        this.illness = illness;
        this.contagious = contagious;
        this.preConditionScript = preConditionScript;
        this.startDurationHours = startDurationHours;
        this.endDurationHours = endDurationHours;
        this.severity = severity;
        this.curePercentageProbability = curePercentageProbability;
        this.killPercentageProbability = killPercentageProbability;
        this.onEndScript = onEndScript;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Illness getIllness() {
        return illness;
    }

    public boolean isContagious() {
        return contagious;
    }

    public String getPreConditionScript() {
        return preConditionScript;
    }

    public int getStartDurationHours() {
        return startDurationHours;
    }

    public Integer getEndDurationHours() {
        return endDurationHours;
    }

    public IllnessSeverity getSeverity() {
        return severity;
    }

    public List<IllnessEffectSymptom> getSymptoms() {
        return effectSymptoms;
    }

    /**
     * Being protected, this is callable from the same package, which is how IllnessDatabase
     * attaches the list once it has built it.
     */
    protected void setEffectSymptoms(List<IllnessEffectSymptom> effectSymptoms) {
        this.effectSymptoms = effectSymptoms;
    }

    public double getCurePercentageProbability() {
        return curePercentageProbability;
    }

    public double getKillPercentageProbability() {
        return killPercentageProbability;
    }

    public String getOnEndScript() {
        return onEndScript;
    }

    @Override
    public boolean equals(Object o) {
        // Uses an exact class match rather than instanceof, so a subclass instance is never equal
        // to an IllnessEffect.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IllnessEffect that = (IllnessEffect) o;
        // Only the id is compared, so two effects with the same UUID count as equal even if their
        // other fields differ.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Returns only the name, which is null if the row's NAME was null.
        return name;
    }
}
