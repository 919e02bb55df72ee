package com.sydalix.core.horse.symptom;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.illness.IllnessHorse;
import com.sydalix.core.horse.illness.IllnessSymptomInformation;
import com.sydalix.core.illness.IllnessSession;
import com.sydalix.core.illness.symptom.IllnessSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptomMapping;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.OptionalDouble;

public class HorseSymptomAccessor extends AbstractHorseAccessor {

    @Service
    private static ServiceInstance<HorseSymptomProvider> horseSymptomProviders;

    @Service
    private static IllnessSession illnessSession;

    public HorseSymptomAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * Get a list of all currently active symptoms
     * @return A list of symptoms present on the horse
     */
    public List<HorseSymptom> getActive() {
        // Merges symptoms from all providers, keeping one entry per symptom id at its highest
        // percentage.
        return horseSymptomProviders.stream()
                .flatMap(p -> p.getSymptoms(horse))
                .collect(new HorseSymptomCollector());
    }

    /**
     * Gets the symptom percentage. If there is no present symptom {@link OptionalDouble} will be empty.
     * The return will be the highest percentage provided.
     * @param illnessSymptom the symptom to check for
     * @return an {@link OptionalDouble}, providing the percentage of the symptom if present
     */
    public OptionalDouble getSymptomPercentage(IllnessSymptom illnessSymptom) {
        // Empty only when no provider reports the symptom; otherwise the highest value from any
        // provider.
        return horseSymptomProviders.stream()
                .flatMapToDouble(p -> p.getPercentagesForSymptom(horse, illnessSymptom))
                .max();
    }

    /**
     * Returns each distinct symptom from active effects of uncured illnesses the player is allowed
     * to see, as name and description only.
     */
    public List<IllnessSymptomInformation> retrieveSymptomInformationForPlayer(ECPlayer player) {
        List<IllnessHorse> illnesses = horse.getIllness().getUncured();

        return illnesses.stream()
                .filter(ih -> canPlayerSeeIllnessSymptoms(player, ih))
                .flatMap(ih -> ih.getActiveEffects().stream())
                .flatMap(e -> e.getSymptoms().stream())
                .map(IllnessSymptomMapping::getSymptom)
                .distinct()
                .map(s -> new IllnessSymptomInformation(s.getName(), s.getDescription()))
                .toList();
    }

    public boolean hasVisibleSymptoms(ECPlayer player) {
        List<IllnessHorse> uncured = horse.getIllness().getUncured();

        return uncured.stream().anyMatch(ih -> canPlayerSeeIllnessSymptoms(player, ih));
    }

    /**
     * An illness that needs no diagnosis is always visible. Otherwise the horse must be aware of
     * it, or the viewer must have advanced illness access.
     */
    private boolean canPlayerSeeIllnessSymptoms(ECPlayer viewingPlayer, IllnessHorse illnessHorse) {
        if (!illnessHorse.getIllness().isDiagnosisNeeded()) return true;

        return illnessHorse.isAware() || illnessSession.canSeeAdvancedIllnessInformation(viewingPlayer, illnessHorse.getIllness());
    }
}
