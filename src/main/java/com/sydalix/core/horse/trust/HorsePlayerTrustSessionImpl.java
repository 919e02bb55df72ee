/*
 * Tracks per-player trust points for each horse and derives trust levels from them. Every change
 * goes through offsetTrustPointsForPlayerAndHorse, which finds the stored record or creates one
 * with owner-aware starting points. offsetPoints then adds the change, bounds it to 0 to 100 and
 * saves. Trust actions turn into point changes through their stored configuration. Reads never
 * create records: a missing record reads as the non-owner starting value, and the level is the
 * highest one whose minimum the points reach.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorsePlayerTrustLevel;
import com.sydalix.common.TrustAction;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.trust.action.TrustActionConfig;
import com.sydalix.core.trust.action.TrustActionConfigRepository;
import com.sydalix.core.trust.level.TrustLevelConfig;
import com.sydalix.core.trust.level.TrustLevelConfigRepository;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Optional;

public class HorsePlayerTrustSessionImpl implements HorsePlayerTrustSession {
    @Service
    private HorsePlayerTrustRepository horsePlayerTrustRepository;

    @Service
    private HorseRepository horseRepository;

    @Service
    private TrustActionConfigRepository trustActionConfigRepository;

    @Service
    private TrustLevelConfigRepository trustLevelConfigRepository;

    /**
     * Bounds applied to explicit starting points and to every offset result; the owner-aware
     * defaults from HorseSettings are not bounded here.
     */
    private static final int MINIMUM_POINTS = 0;
    private static final int MAXIMUM_POINTS = 100;

    @Override
    public HorsePlayerTrust initialisePlayerTrustWithHorse(ECPlayer player, EQHorse horse) {
        Optional<HorsePlayerTrust> existing = horsePlayerTrustRepository.findByHorseAndPlayer(horse.getId(), player.getId());

        // A second record for the same pair is refused; the offset path avoids this by creating
        // only when the lookup is empty.
        if (existing.isPresent()) {
            throw new IllegalArgumentException("Horse and player already have trust");
        }

        // The owner gets the initial-owner setting and anyone else the non-owner setting.
        int points = horse.getOwnerId() == player.getId() ? HorseSettings.getTrustInitialOwner() : HorseSettings.getTrustNonOwner();
        HorsePlayerTrust newTrust = new HorsePlayerTrust(horse.getId(), player.getId(), points);
        return horsePlayerTrustRepository.add(newTrust);
    }

    @Override
    public HorsePlayerTrust initialisePlayerTrustWithHorse(ECPlayer player, EQHorse horse, int points) {
        Optional<HorsePlayerTrust> existing = horsePlayerTrustRepository.findByHorseAndPlayer(horse.getId(), player.getId());

        if (existing.isPresent()) {
            throw new IllegalArgumentException("Horse and player already have trust");
        }

        points = NumberUtils.keepWithinRange(points, MINIMUM_POINTS, MAXIMUM_POINTS);
        HorsePlayerTrust newTrust = new HorsePlayerTrust(horse.getId(), player.getId(), points);
        return horsePlayerTrustRepository.add(newTrust);
    }

    /**
     * Loads the horse by ID so the owner check can run when trust is created lazily.
     */
    private HorsePlayerTrust initialisePlayerTrustWithHorse(ECPlayer player, int horseId) {
        EQHorse horse = horseRepository.findByKey(horseId);
        return initialisePlayerTrustWithHorse(player, horse);
    }

    @Override
    public void processTrustAction(ECPlayer player, int horseId, TrustAction trustAction) {
        processTrustAction(player, horseId, trustAction, null);
    }

    @Override
    public void processTrustAction(ECPlayer player, int horseId, TrustAction trustAction, Integer additionalDataValue) {
        int points = determinePoints(trustAction, additionalDataValue);
        offsetTrustPointsForPlayerAndHorse(player, horseId, points);
    }

    private int determinePoints(TrustAction trustAction, Integer additionalDataValue) {
        TrustActionConfig config = trustActionConfigRepository.findByKey(trustAction);

        // Actions whose config has an additional value scale by the caller's data and must get it;
        // others use the fixed points and ignore any data passed.
        if (config.getAdditionalConfigValue() != null) {
            if (additionalDataValue == null)
                throw new IllegalArgumentException(
                    String.format("No additional data value has been provided for trust action %s", trustAction.name()));

            // Example: data 3, additional config value 2 and points 5 give 30.
            return additionalDataValue * config.getAdditionalConfigValue() * config.getPoints();
        }

        return config.getPoints();
    }

    @Override
    public void increaseTrustPoints(ECPlayer player, int horseId, int points) {
        if (points < 0) {
            throw new IllegalArgumentException("Value cannot be less than zero");
        }

        // Zero returns before the lookup, so it neither creates nor saves a record.
        if (points == 0) {
            return;
        }

        offsetTrustPointsForPlayerAndHorse(player, horseId, points);
    }

    @Override
    public void decreaseTrustPoints(ECPlayer player, int horseId, int points) {
        if (points < 0) {
            throw new IllegalArgumentException("Value cannot be less than zero");
        }

        if (points == 0) {
            return;
        }

        // Negated so the shared offset path subtracts.
        offsetTrustPointsForPlayerAndHorse(player, horseId, -points);
    }

    private void offsetTrustPointsForPlayerAndHorse(ECPlayer player, int horseId, int offset) {
        // The first change for a pair creates and stores the record with owner-aware points before
        // applying the offset.
        HorsePlayerTrust horsePlayerTrust = horsePlayerTrustRepository.findByHorseAndPlayer(horseId, player.getId())
            .orElseGet(() -> initialisePlayerTrustWithHorse(player, horseId));
        offsetPoints(offset, horsePlayerTrust);
    }

    private void offsetPoints(int offset, HorsePlayerTrust horsePlayerTrust) {
        // Example: 40 points with an offset of 30 gives 70. keepWithinRange then applies the 0 to
        // 100 bounds, and save writes the result.
        int newPoints = horsePlayerTrust.getTrustPoints() + offset;
        newPoints = NumberUtils.keepWithinRange(newPoints, MINIMUM_POINTS, MAXIMUM_POINTS);
        horsePlayerTrust.setTrustPoints(newPoints);
        horsePlayerTrust.save();
    }

    @Override
    public int getTrustPointsForPlayerAndHorse(ECPlayer player, int horseId) {
        Optional<HorsePlayerTrust> horsePlayerTrust = horsePlayerTrustRepository.findByHorseAndPlayer(horseId, player.getId());
        // A missing record reads as the non-owner starting value, even for the owner, and nothing
        // is created.
        return horsePlayerTrust.map(HorsePlayerTrust::getTrustPoints)
            .orElse(HorseSettings.getTrustNonOwner());
    }

    @Override
    public HorsePlayerTrustLevel getTrustLevelForPlayerAndHorse(ECPlayer player, int horseId) {
        int points = getTrustPointsForPlayerAndHorse(player, horseId);
        return getLevelForPoints(points);
    }

    @Override
    public HorsePlayerTrustInfo getTrustLevelInfoForPlayerAndHorse(ECPlayer player, int horseId) {
        int points = getTrustPointsForPlayerAndHorse(player, horseId);
        HorsePlayerTrustLevel level = getLevelForPoints(points);
        // Fetched on each call from the trust level config repository.
        TrustLevelConfig config = trustLevelConfigRepository.findByKey(level);
        return new HorsePlayerTrustInfo(points, level, config);
    }

    private HorsePlayerTrustLevel getLevelForPoints(int points) {
        // Sorts levels by minimum points, highest first, and takes the first whose minimum is at
        // or below the points. With minimums of, say, 80, 40 and 0, 55 points gives the 40 level.
        // If none qualifies, NO_TRUST is returned.
        return Arrays.stream(HorsePlayerTrustLevel.values())
            .sorted(Comparator.comparingInt(HorsePlayerTrustLevel::getMinimumPoints).reversed())
            .filter(l -> l.getMinimumPoints() <= points)
            .findFirst()
            .orElse(HorsePlayerTrustLevel.NO_TRUST);
    }
}
