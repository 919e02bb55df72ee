/*
 * Gives one horse a view of its relationships with other horses, built on the session service.
 * Recording an interaction runs on the task scheduler: it either updates the existing record's
 * count, timestamp and clamped friendliness and saves it, or asks the session to create new
 * records. The read methods look up this horse's record toward another horse and pass the result
 * through the horse's memory, multiplying a count by its value or withholding a duration or
 * friendliness when its test fails.
 */
package com.sydalix.core.horse.relationship;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.ProbabilityUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public class HorseRelationshipAccessor extends AbstractHorseAccessor
{
    // /* ----------------------- Dependencies ---------------------------------------------- */ \\

    @Service private static HorseRelationshipSession horseRelationshipSession;

    // /* ----------------------- Constructor ---------------------------------------------- */ \\

    public HorseRelationshipAccessor(EQHorse horse)
    {
        super(horse);
    }

    // /* ----------------------- Business Methods - Actions ---------------------------------------------- */ \\

    public void createInteractionWithHorse(EQHorse otherHorse)
    {
        // Records an interaction without changing friendliness, so a new relationship starts at
        // friendliness 0.
        createInteractionWithHorse(otherHorse, 0);
    }

    public void createInteractionWithHorse(EQHorse otherHorse, double friendlinessOffset)
    {
        // The work runs as a separate task, so the change may not be visible yet when this method
        // returns.
        TaskScheduler.executeAsyncTask(() ->
                createInteractionImpl(otherHorse, friendlinessOffset));
    }

    private void createInteractionImpl(EQHorse otherHorse, double friendlinessOffset)
    {
        Optional<HorseRelationship> relationship =
                horseRelationshipSession.getRelationshipWithHorses(horse, otherHorse);

        // An existing record gets a fresh timestamp and one more interaction; without one, the
        // else branch has the session create records with the offset as their starting
        // friendliness.
        if (relationship.isPresent())
        {
            HorseRelationship r = relationship.get();
            r.setLastInteractionTime(System.currentTimeMillis());
            r.setInteractions(r.getInteractions() + 1);

            // A nonzero offset is added and clamped to the range -100 to 100: 90 plus 25 gives
            // 115, which is kept at 100.
            if (friendlinessOffset != 0)
            {
                double newFriendliness = NumberUtils.keepWithinRange(
                        r.getFriendlinessTowards() + friendlinessOffset, -100.0, 100.0);
                r.setFriendlinessTowards(newFriendliness);
            }
            r.save();
        }
        else
        { horseRelationshipSession.createRelationshipWithHorses(horse, otherHorse, friendlinessOffset); }
    }

    // /* ----------------------- Business Methods - Search ---------------------------------------------- */ \\

    public Optional<Duration> getLastInteractionWithAnyFriend()
    {
        List<HorseRelationship> friendly = horseRelationshipSession.getFriendlyRelationships(horse);
        // Picks the friendly record with the latest timestamp and turns it into elapsed time;
        // empty when the horse has no friendly records.
        return friendly.stream()
                .max(Comparator.comparing(HorseRelationship::getLastInteractionTime))
                .map(HorseRelationship::getLastInteractionTime).map(DateUtils::durationSince);
    }

    public int getInteractionsWithHorse(EQHorse otherHorse)
    {
        Optional<HorseRelationship> relationship =
                horseRelationshipSession.getRelationshipWithHorses(horse, otherHorse);
        Integer count = relationship.map(HorseRelationship::getInteractions).orElse(0);
        // The stored count is scaled by the memory value and truncated: 5 interactions with a
        // value of 0.5 give 2.5, returned as 2.
        return (int) (count * horse.getMemory().getValue());
    }

    public Optional<Duration> getDurationSinceLastInteractionWithHorse(EQHorse otherHorse)
    {
        Optional<HorseRelationship> relationship =
                horseRelationshipSession.getRelationshipWithHorses(horse, otherHorse);
        Optional<Duration> lastInteraction =
                relationship.map(HorseRelationship::getLastInteractionTime).map(DateUtils::durationSince);

        // A failed memory test hides the last interaction, as if none had taken place.
        return horse.getMemory().test() ? lastInteraction : Optional.empty();
    }

    public double getFriendlinessTowards(EQHorse otherHorse)
    {
        Optional<HorseRelationship> relationship =
                horseRelationshipSession.getRelationshipWithHorses(horse, otherHorse);
        Double value = (relationship.map(HorseRelationship::getFriendlinessTowards).orElse(0.0));

        return horse.getMemory().test() ? value : 0; //If the memory test fails, friendliness is non-existent
    }

    public boolean offerInteraction(EQHorse otherHorse)
    {
        double friendliness = getFriendlinessTowards(otherHorse);
        // Maps -100..100 onto 0..100: friendliness -40 gives 30, so the offer succeeds with a 30
        // percent probability.
        friendliness = (friendliness + 100) / 2; //Normalization, so we get a value between 0 and 100
        return ProbabilityUtils.testPercentageProbability(friendliness);
    }
}
