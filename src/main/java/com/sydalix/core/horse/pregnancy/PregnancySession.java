package com.sydalix.core.horse.pregnancy;

import com.sydalix.common.PregnancyStatus;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

/**
 * Each operation on a single pregnancy has two forms. One takes a horse ID and can throw
 * PregnancyException; the other takes a Pregnancy that has already been loaded.
 */
public interface PregnancySession
{
    /**
     * Starts a new pregnancy.
     * @param request The pregnancy request, containing the mother and father IDs, and the owner.
     * @throws PregnancyException
     */
    void addNewPregnancy(PregnancyRequest request) throws PregnancyException;

    /**
     * Gets an ultrasound for a horse.
     * @param horse The horse to get an ultrasound for.
     * @return The ultrasound info.
     */
    Optional<UltrasoundInfo> getUltrasound(EQHorse horse);

    /**
     * Checks if a horse is currently pregnant.
     * @param horse The horse to check.
     * @return true if the horse is currently pregnant, false otherwise.
     */
    boolean isHorseCurrentlyPregnant(EQHorse horse);

    /**
     * Aborts the pregnancy for a given horse ID.
     * @param horseId The horse ID to abort the pregnancy for.
     * @throws PregnancyException
     */
    void abortPregnancyForHorse(int horseId) throws PregnancyException;

    /**
     * Marks the pregnancy for a given horse ID as miscarried.
     * @param horseId The horse ID to miscarry the pregnancy for.
     * @throws PregnancyException
     */
    void miscarryPregnancyForHorse(int horseId) throws PregnancyException;

    /**
     * Marks the pregnancy as miscarried.
     * @param pregnancy The pregnancy to miscarry.
     */
    void miscarryPregnancy(Pregnancy pregnancy);

    /**
     * Marks the pregnancy for a given horse ID as stillborn.
     * @param horseId The horse ID to mark the pregnancy as stillborn for.
     * @throws PregnancyException
     */
    void stillbornPregnancyForHorse(int horseId) throws PregnancyException;

    /**
     * Marks the pregnancy as stillborn.
     * @param pregnancy The pregnancy to mark as stillborn.
     */
    void stillbornPregnancy(Pregnancy pregnancy);

    /**
     * Marks the pregnancy for a given horse ID as complete.
     * @param horseId The horse ID to complete the pregnancy for.
     * @throws PregnancyException
     */
    void completePregnancyForHorse(int horseId) throws PregnancyException;

    /**
     * Marks the pregnancy as complete.
     * @param pregnancy The pregnancy to complete.
     * @throws PregnancyException
     */
    void completePregnancy(Pregnancy pregnancy) throws PregnancyException;

    /**
     * Retrieves pregnancies for a given horse ID with a given status and in a past duration.
     * @param horseId The horse ID to get the pregnancy for.
     * @param status The pregnancy status to filter by.
     * @param duration The duration in the past to look at.
     * @return The pregnancies that match this query.
     */
    List<Pregnancy> retrievePregnanciesForHorseWithStatusInPastDuration(int horseId, PregnancyStatus status, Duration duration);

    /**
     * Gets the duration that a horse has been pregnant for if they are currently pregnant, nothing otherwise.
     * @param mother The mother horse.
     * @return The duration the mother has been pregnant for.
     */
    Optional<Duration> retrieveDurationHorseHasBeenPregnantFor(EQHorse mother);

    /**
     * Gets the pregnancy information for a horse.
     * @param horseId The horse ID to retrieve pregnancy information for.
     * @return The resulting pregnancy information.
     */
    Optional<PregnancyInfo> retrievePregnancyInfoForHorse(int horseId);

    /**
     * Gets the percentage through a pregnancy that the mother is.
     * @param mother The mother.
     * @return The percentage through the pregnancy that she is, or empty optional if she is not pregnant.
     */
    Optional<Double> calculatePercentageThroughPregnancy(EQHorse mother);

    /**
     * Returns how many unborn foals belong to pregnancies owned by the given player.
     */
    int getUnbornFoalCountForPlayer(ECPlayer ecPlayer);
}
