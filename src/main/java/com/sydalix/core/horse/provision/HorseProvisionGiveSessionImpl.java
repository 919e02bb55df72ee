/*
 * Applies provisions to horses along two paths and records each change as a provision log entry
 * that HorseProvisionSessionImpl later sums. The inventory path checks ownership and stock, posts
 * a HorseProvisionGiveEvent, then runs a HandFeedAction through the horse's action processor. That
 * action covers acceptance, tag thresholds, nutrients, inventory removal, timestamps, logging,
 * trust and tag offsets. The container path applies nutrients, timestamps and logging directly
 * after the same event. The gram-only methods write bare log entries with no provision, nutrients
 * or event.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;
import com.sydalix.common.ProvisionType;
import com.sydalix.common.TrustAction;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.agesetting.AgeSettingSession;
import com.sydalix.core.agesetting.ProvisionScaleAge;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.core.horse.nutrient.DefaultNutrientValueMapping;
import com.sydalix.core.horse.nutrient.HorseNutritionUpdateSession;
import com.sydalix.core.horse.provision.log.ProvisionHorseLog;
import com.sydalix.core.horse.provision.log.ProvisionHorseLogRepository;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.provision.ProvisionInventoryItem;
import com.sydalix.core.player.provision.ProvisionInventoryItemRepository;
import com.sydalix.core.player.provision.ProvisionInventoryItemSession;
import com.sydalix.core.provision.Provision;
import com.sydalix.core.provision.ProvisionNutrient;
import com.sydalix.core.provision.ProvisionRepository;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class HorseProvisionGiveSessionImpl implements HorseProvisionGiveSession {

    /**
     * 24 × 60 × 60 × 1000, used to turn expiry day counts into ages comparable with
     * ProvisionContainerInfo.age().
     */
    private static final long MILLI_SECONDS_IN_DAY = 86400000L;

    @Service private ProvisionRepository provisionRepository;

    @Service private ProvisionInventoryItemRepository provisionInventoryItemRepository;

    @Service private ProvisionInventoryItemSession provisionInventoryItemSession;

    @Service private HorseNutritionUpdateSession horseNutritionUpdateSession;

    @Service private ProvisionHorseLogRepository provisionHorseLogRepository;

    @Service private AgeSettingSession ageSettingSession;

    @Service private HorseProvisionSession horseProvisionSession;

    @Override
    public boolean giveProvision(UUID provisionUuid, EQHorse horse, ECPlayer givingPlayer, double units) throws ProvisionGiveException {
        final ProvisionInventoryItem inventoryItem = provisionInventoryItemRepository.findByKey(provisionUuid);
        // Checked before the divisibility and event steps, so a short inventory, or another
        // player's item, fails with a user-facing message and no event is posted.
        if (inventoryItem.getPlayerId() != givingPlayer.getId() || inventoryItem.getUnitsRemaining() < units) {
            throw new ProvisionGiveException(I18n.getLabel("horse.provision.give.not-enough"));
        }

        // Divisibility, type, grams per unit, nutrients and tags all come from this template
        // provision, not from the inventory item.
        final Provision provision = provisionRepository.findByKey(inventoryItem.getProvisionId());
        // A non-divisible provision needs whole units: 2.0 passes, while 1.5 throws before the
        // event is posted or anything changes.
        if (!provision.isDivisible() && !NumberUtils.isWholeNumber(units)) {
            throw new IllegalArgumentException("Provision is not divisible");
        }

        final HorseProvisionGiveEvent event =
            new HorseProvisionGiveEvent(horse, givingPlayer, provision.getId(), provision.getName(),
                                        provision.getProvisionType(), units);

        // A true result means cancelled; the inventory, horse and log are then left untouched.
        boolean cancelled = ECEventBus.post(event);
        if (cancelled) return false;

        // The remaining work happens in HandFeedAction.execute when the horse's action processor
        // runs it; the method returns the reaction's isRejectAction flag.
        HandFeedAction action = new HandFeedAction(horse, inventoryItem, provision, units, givingPlayer);
        return horse.getActions().processAction(action).isRejectAction();
    }

    /**
     * Adds grams to what the horse consumed in its age window and accepts while the percentage
     * stays at or below 120. With a 10000 g scale, 11000 g consumed and 1500 g offered, (12500 /
     * 10000) × 100 = 125, so the horse refuses.
     */
    public boolean shouldHorseAccept(double grams, ProvisionType type, EQHorse horse) {
        // A switch expression without a default must cover every ProvisionType constant, so FOOD
        // and DRINK are the only ones.
        final double currentState = switch (type) {
            case FOOD  -> horseProvisionSession.getFullnessPercentageWithOffset(horse, grams);
            case DRINK -> horseProvisionSession.getHydrationPercentageWithOffset(horse, grams);
        };

        return currentState <= 120;
    }

    /**
     * No giving player is involved, so there are no ownership, stock, acceptance or tag-threshold
     * checks, no inventory removal, trust update or tag offsets. It returns true unless the event
     * is cancelled or something throws.
     */
    @Override
    public boolean giveProvision(ProvisionContainerInfo provisionInfo, EQHorse horse, double units) {
        final Provision provision = provisionRepository.findByKey(provisionInfo.provisionId());

        if (!provision.isDivisible() && !NumberUtils.isWholeNumber(units)) {
            throw new IllegalArgumentException("Provision is not divisible");
        }

        final HorseProvisionGiveEvent event =
            new HorseProvisionGiveEvent(horse, null, provision.getId(), provision.getName(),
                provision.getProvisionType(), units);

        boolean cancelled = ECEventBus.post(event);
        if (cancelled) return false;

        // A spoiled container takes the full 100 reduction; otherwise the container's age is
        // measured against the template's expiry days.
        int percentage = provisionInfo.spoiled() ? 100 : getPercentageThroughExpiryTime(provision, provisionInfo.age());

        if (ListUtils.isNotEmpty(provision.getProvisionNutrients())) {
            List<DefaultNutrientValueMapping> updates =
                provision.getProvisionNutrients().stream().map(pn -> buildValueMapping(pn, percentage)).toList();
            horseNutritionUpdateSession.giveNutrientsToHorse(horse.getId(), updates);
        }

        updateLastTime(horse, provision);

        // For example, 3 units at 250 g per unit log 750 g.
        final double grams = units * provision.getGramsPerUnit();
        // Only the start day matters here: a container aged exactly the start day counts as
        // expired even with no end day set, though its nutrient percentage then stays 0.
        final boolean expired = provision.getExpiryStartDays() != null
            && provisionInfo.age() >= provision.getExpiryStartDays() * MILLI_SECONDS_IN_DAY;
        logProvisionConsumed(provision, horse, grams, expired, provisionInfo.spoiled());

        return true;
    }

    @Override
    public void initialiseProvisionForHorse(EQHorse horse) {
        ProvisionScaleAge provisionScale = ageSettingSession.getProvisionScale(horse);
        // Written as log entries, this 90% counts only until the entries fall out of the fullness
        // and hydration look-back window.
        final double target = PercentageUtils.of(provisionScale.size(), 90);

        simulateProvisionConsumed(ProvisionType.FOOD, horse, target);
        simulateProvisionConsumed(ProvisionType.DRINK, horse, target);
    }

    @Override
    public void giveGramsOfType(ProvisionType provisionType, EQHorse horse, double grams) {
        // Zero is allowed; negative input is refused because the sign is chosen by which of the
        // two methods is called.
        if (grams < 0) {
            throw new IllegalArgumentException("Grams must not be less than zero");
        }

        simulateProvisionConsumed(provisionType, horse, grams);
    }

    @Override
    public void takeGramsOfType(ProvisionType provisionType, EQHorse horse, double grams) {
        if (grams < 0) {
            throw new IllegalArgumentException("Grams must not be less than zero");
        }

        // Removal is a negative-gram entry, which lowers the good food or drink total in its
        // window by that amount.
        simulateProvisionConsumed(provisionType, horse, -grams);
    }

    /**
     * The entry has id 0, no provision id, and both expired and spoiled set to false, so it counts
     * in the good totals used for fullness and hydration.
     */
    private void simulateProvisionConsumed(ProvisionType provisionType, EQHorse horse, double grams) {
        ProvisionHorseLog newLog = new ProvisionHorseLog(0, null, horse.getId(),
            System.currentTimeMillis(), grams, provisionType, false, false);
        provisionHorseLogRepository.add(newLog);
    }

    /**
     * Returns 0 before the expiry start, 100 after the end, and 0 when either bound is missing.
     * For example, a 2-day start, a 4-day end and a 3-day age give 1 day of 2, which is 0.5, so
     * 50.
     */
    private int getPercentageThroughExpiryTime(Provision provision, long age) {
        if (provision.getExpiryStartDays() == null
            || provision.getExpiryEndDays() == null) return 0;
        if (age < provision.getExpiryStartDays() * MILLI_SECONDS_IN_DAY) return 0;
        if (age > provision.getExpiryEndDays() * MILLI_SECONDS_IN_DAY) return 100;

        final long durationIntoExpiry = age - provision.getExpiryStartDays() * MILLI_SECONDS_IN_DAY;
        final long expiryDuration = (provision.getExpiryEndDays() - provision.getExpiryStartDays()) * MILLI_SECONDS_IN_DAY;

        final float value = (float) ((double) durationIntoExpiry / expiryDuration);
        // The int cast truncates, so 49.9 becomes 49. If the start and end days are equal, only an
        // age of exactly that instant gets here; 0/0 is then NaN, which casts to 0.
        return (int) (value * 100);
    }

    private DefaultNutrientValueMapping buildValueMapping(ProvisionNutrient pn, int percentage) {
        final double delta = pn.getValue() - pn.getValueReduced();
        final double toReduce = PercentageUtils.of(delta, percentage);
        final double value = pn.getValue() - toReduce;
        return new DefaultNutrientValueMapping(pn.getNutrient(), value);
    }

    private void updateLastTime(EQHorse horse, Provision provision) {
        if (provision.getProvisionType() == ProvisionType.FOOD) {
            horse.setLastFeedTimeStamp(new Date());
        } else if (provision.getProvisionType() == ProvisionType.DRINK) {
            horse.setLastDrinkTimeStamp(new Date());
        } else {
            throw new IllegalArgumentException(String.format("Invalid provision type: %s",
                provision.getProvisionType().name()));
        }

        horse.save();
    }

    /**
     * The expired and spoiled flags decide whether these grams count as good, expired or spoiled
     * in the consumption totals.
     */
    private void logProvisionConsumed(Provision provision, EQHorse horse, double grams, boolean expired, boolean bad) {
        final ProvisionHorseLog newLog = new ProvisionHorseLog(
            0, provision.getId(), horse.getId(), System.currentTimeMillis(),
            grams, provision.getProvisionType(), expired, bad
        );
        provisionHorseLogRepository.add(newLog);
    }

    /**
     * A non-static inner class, so it uses the outer instance's services and helpers; horse and
     * performingPlayer come from the HorseAction superclass.
     */
    public class HandFeedAction extends HorseAction<ActionReaction> {

        private final ProvisionInventoryItem inventoryItem;
        private final Provision provision;
        private final double units;
        /**
         * Set only at the very end of execute, so any early return leaves it false.
         */
        private boolean result = false;

        public HandFeedAction(
                EQHorse horse,
                ProvisionInventoryItem inventoryItem,
                Provision provision,
                double units,
                ECPlayer givingPlayer
        ) {
            super(horse, givingPlayer);
            this.inventoryItem = inventoryItem;
            this.provision = provision;
            this.units = units;
        }

        @Override
        protected boolean affectsTack() {
            return true;
        }

        @Override
        public HorseActionType getType() {
            return HorseActionType.HAND_FEED;
        }

        @Override
        protected List<ItemTag> getTags() {
            return provision.getTags();
        }

        @Override
        public void execute(HorseActionExecutePayload payload) {
            final double grams = units * provision.getGramsPerUnit();

            // If the horse consuming this provision doesn't want it based on its current state, we reject the consumption.
            if (!shouldHorseAccept(grams, provision.getProvisionType(), horse)) return;

            for (ItemTag tag : provision.getTags()) {
                if (tag.getRejectThreshold() != null) {
                    double value = horse.getTags().getValueForTag(tag.getTagId());
                    // A horse whose tag value is at or below the threshold refuses, before
                    // nutrients, inventory removal or logging.
                    if (value <= tag.getRejectThreshold()) {
                        return;
                    }
                }
            }

            // A spoiled item takes the full reduction whatever its expiry timestamps say.
            int percentage = inventoryItem.isSpoiled() ? 100 :
                getPercentageThroughExpiry(inventoryItem);
            if (ListUtils.isNotEmpty(provision.getProvisionNutrients())) {
                List<DefaultNutrientValueMapping> updates =
                    provision.getProvisionNutrients().stream().map(pn -> buildValueMapping(pn, percentage)).toList();
                horseNutritionUpdateSession.giveNutrientsToHorse(horse.getId(), updates);
            }

            // Stock is removed only when a player performs the action; the trust update below uses
            // the same condition.
            if (performingPlayer != null) {
                provisionInventoryItemSession.removeItemFromInventory(inventoryItem.getUuid(), units);
            }

            updateLastTime(horse, provision);

            final boolean expired = this.hasStartedExpiry(inventoryItem);
            logProvisionConsumed(provision, horse, grams, expired, inventoryItem.isSpoiled());

            if (performingPlayer != null) {
                horse.getTrust().processAction(performingPlayer, TrustAction.PROVISION_GIVE);
            }

            // Each tag of the provision queues its offset on the payload, whether or not it has a
            // reject threshold.
            for (ItemTag tag : provision.getTags()) {
                payload.addTagUpdate(tag.getTagId(), tag.getOffsetValue());
            }

            result = true;
        }

        /**
         * Measures the current time against the item's own start and end timestamps. For example,
         * a start at T, an end at T + 10 h and now at T + 4 h give 0.4, so 40.
         */
        private int getPercentageThroughExpiry(ProvisionInventoryItem inventoryItem) {
            if (!hasStartedExpiry(inventoryItem) || inventoryItem.getEndExpiryTime() == null) return 0;
            if (hasFinishedExpiry(inventoryItem)) return 100;

            final long duration = inventoryItem.getEndExpiryTime() - inventoryItem.getStartExpiryTime();
            final long durationIntoTime = System.currentTimeMillis() - inventoryItem.getStartExpiryTime();

            final float value = (float) ((double) durationIntoTime / duration);
            return (int) (value * 100f);
        }

        /**
         * A null start never counts as started, so such an item is never logged as expired.
         */
        private boolean hasStartedExpiry(ProvisionInventoryItem provisionInventoryItem) {
            return provisionInventoryItem.getStartExpiryTime() != null
                && DateUtils.isInPast(provisionInventoryItem.getStartExpiryTime());
        }

        public boolean hasFinishedExpiry(ProvisionInventoryItem provisionInventoryItem) {
            return provisionInventoryItem.getEndExpiryTime() != null &&
                DateUtils.isInPast(provisionInventoryItem.getEndExpiryTime());
        }

        @Override
        public ActionReaction buildReaction(boolean reject) {
            return new ActionReaction(result);
        }

        @Override
        public String getIdentifier() {
            return "hand_feed";
        }
    }
}
