package com.sydalix.core.horse.provision;

import com.sydalix.common.ProvisionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.util.UUID;

public interface HorseProvisionGiveSession {

    /**
     * Give some provision to a horse. This starts an action against the horse.
     *
     * @param provisionUuid  The UUID of the provision inventory item to give.
     * @param horse          The horse to give the provision to.
     * @param givingPlayer   The {@link ECPlayer} giving the provision, or {@code null}.
     * @param units          The number of units of the provision to give.
     * @return {@code true} if the provision was successfully given; {@code false} otherwise.
     */
    boolean giveProvision(UUID provisionUuid, EQHorse horse, ECPlayer givingPlayer, double units)
        throws ProvisionGiveException;
    /**
     * Gives a provision described by container info with no player; this does not run a horse
     * action and skips the acceptance and tag checks.
     */
    boolean giveProvision(ProvisionContainerInfo provisionInfo, EQHorse horse, double units);


    /**
     * Adds initial provision amounts to the horse. This means all provisions will be at 90%.
     *
     * @param horse the horse to give provisions to
     */
    void initialiseProvisionForHorse(EQHorse horse);

    /**
     * Add a given amount of either food or drink to a horse. This will indicate to the horse that they have eaten or drunk the
     * amount in grams provided. This will not simulate an action against a horse and will not provide nutrients or
     * other additional updates to the horse.
     *
     * @param provisionType The type of provision to give to the horse.
     * @param horse         The horse to give provisions to.
     * @param grams         The amount of provisions to give in grams.
     */
    void giveGramsOfType(ProvisionType provisionType, EQHorse horse, double grams);

    /**
     * Removes a given amount of either food or drink from a horse.
     *
     * @param provisionType The type of provision to remove from the horse (food, drink, etc).
     * @param horse The horse to remove provisions from.
     * @param grams The logical amount of provision to remove
     */
    void takeGramsOfType(ProvisionType provisionType, EQHorse horse, double grams);
}
