/*
 * Implements relationship lookups and creation on top of the repository. A lookup fetches the
 * owner's records by index and then matches the target id. Creation writes a mirrored pair of
 * records.
 */
package com.sydalix.core.horse.relationship;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;

import java.util.List;
import java.util.Optional;

public class HorseRelationshipSessionImpl implements HorseRelationshipSession
{
    // /* ----------------------- Dependencies ---------------------------------------------- */ \\

    @Service private HorseRelationshipRepository horseRelationshipRepository;

    // /* ----------------------- Base Methods ---------------------------------------------- */ \\

    @Override
    public Optional<HorseRelationship> getRelationshipWithHorses(EQHorse horse, EQHorse targetHorse)
    {
        List<HorseRelationship> relationships = horseRelationshipRepository.findByHorse(horse.getId());
        // Takes the first match; if one pair had several records, the others are ignored.
        return relationships.stream().filter((r) -> r.getTargetHorseId() == targetHorse.getId()).findFirst();
    }

    @Override
    public List<HorseRelationship> getFriendlyRelationships(EQHorse horse)
    {
        return horseRelationshipRepository.findFriendlyByHorse(horse.getId());
    }

    @Override
    public void createRelationshipWithHorses(EQHorse horse, EQHorse targetHorse, double friendliness)
    {
        // Pairing a horse with itself would write two records with the same key, so this case is
        // rejected.
        if (horse.equals(targetHorse)) throw new IllegalArgumentException("Horse cannot interact with itself");

        // One timestamp for both directions keeps the two records in step; each starts with one
        // interaction and the same friendliness.
        long time = System.currentTimeMillis();
        createRelationship(horse, targetHorse, time, friendliness);
        createRelationship(targetHorse, horse, time, friendliness);
    }

    private void createRelationship(EQHorse horse1, EQHorse horse2, long timeStamp, double friendliness)
    {
        HorseRelationship relationship = new HorseRelationship(horse1.getId(), horse2.getId(), 1, timeStamp, friendliness);
        horseRelationshipRepository.add(relationship);
    }
}
