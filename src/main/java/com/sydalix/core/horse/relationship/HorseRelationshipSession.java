/*
 * Declares the relationship operations the accessor uses: finding one horse's record toward
 * another, listing its friendly records, and creating new relationship records.
 */
package com.sydalix.core.horse.relationship;

import com.sydalix.core.horse.EQHorse;

import java.util.List;
import java.util.Optional;

public interface HorseRelationshipSession
{
    Optional<HorseRelationship> getRelationshipWithHorses(EQHorse horse, EQHorse targetHorse);
    List<HorseRelationship> getFriendlyRelationships(EQHorse horse);
    void createRelationshipWithHorses(EQHorse horse, EQHorse targetHorse, double friendliness);
}
