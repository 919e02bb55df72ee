/*
 * Runs the bookkeeping around a ride. startRide refuses riders without basic permission, horses on
 * stall rest and horses whose stress roll fails. Otherwise it marks the ride started, stores a
 * per-player start record in the shared ride cache, charges idle nutrition asynchronously and sets
 * the turn limit from steering control. endRide must match that record by horse id. It then
 * applies logging, nutrition, trust, wear, shoe loss, XP and frustration from the ride's gait
 * times.
 */
package com.sydalix.mod.horse.ride;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.TrustAction;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.ProbabilityUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.gait.Gallop;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.nutrient.HorseNutritionUpdateSession;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.horse.ride.HorseCurrentRide;
import com.sydalix.core.horse.ride.HorseGaitTimes;
import com.sydalix.core.horse.ride.HorseRideCache;
import com.sydalix.core.horse.ride.PlayerRideRecord;
import com.sydalix.core.horse.ridelog.HorseRideLogSession;
import com.sydalix.core.horse.tack.HorseTackSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.shoe.HorseShoe;
import com.sydalix.logging.Log;
import com.sydalix.mod.client.horse.EntityHorse;

import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.Optional;

public class HorseRideServiceImpl implements HorseRideService {
	@Service
	private HorseRideLogSession horseRideLogSession;
	@Service
	private HorseNutritionUpdateSession horseNutritionUpdateSession;
	@Service
	private HorseTackSession horseTackSession;
	/**
	 * Singleton mapping player id to the start record written by startRide and consumed by
	 * endRide.
	 */
	private final HorseRideCache horseRideCache = HorseRideCache.getInstance();

	@Override
	public Response startRide(EQHorse horse, EntityHorse entityHorse, ECPlayer player) {
		if(!HorsePermissionChecker.hasPermissionLevel(player, horse, HorsePermissionLevel.BASIC)) {
			return ResponseFactory.fail(I18n.getLabel("horse.no-permission"));
		}
		if(horse.getStallRest().isActive()) {
			return ResponseFactory.fail(I18n.getLabel("horse.stall-rest.cannot-ride"));
		}
		if(testStressLevel(horse, player)) {
			return ResponseFactory.fail(I18n.getLabel("horse.too-stressed-to-ride"));
		}
		horse.getCurrentRide().startRide();
		PlayerRideRecord rideRecord = new PlayerRideRecord(horse.getId(), new Date());
		horseRideCache.addRideRecord(player.getId(), rideRecord);
		TaskScheduler.executeAsyncTask(() -> {
			updateNutrition(horse);
		});
		player.getHorses().setSelected(horse);
		entityHorse.setMaximumYRotation(getMaximumYRotationPerTick(horse));
		return ResponseFactory.success();
	}

	private boolean testStressLevel(EQHorse horse, ECPlayer player) {
		// Returns true when the ride should be refused. Trust above 50 raises the threshold:
		// stress 0.8 with trust 60 passes 0.7 and is rolled as a percentage of 80, while stress
		// 0.4 with trust 50 stays under 0.5 and is never refused.
		float stressStartLevel = horse.getTrust().getValue(player) > 50 ? 0.7f : 0.5f;
		float horseStress = horse.getStress().getValue();
		if(horseStress >= stressStartLevel) {
			return ProbabilityUtils.testPercentageProbability(horseStress * 100f);
		}
		return false;
	}

	private float getMaximumYRotationPerTick(EQHorse horse) {
		float zeroSteeringControls = HorseSettings.getMaximumYRotationNoSteering();
		float fullSteeringControls = HorseSettings.getMaximumYRotationFullSteering();
		double steering = horse.getControl().getSteeringValue();
		// Linear interpolation between the two settings: steering 1 gives the full-steering value
		// and 0 gives the no-steering value. With full 10, none 4 and steering 0.25, the result is
		// 10 + 0.75 * (4 - 10) = 5.5.
		return (float) (fullSteeringControls + (1d - steering) * (zeroSteeringControls - fullSteeringControls));
	}

	private void updateNutrition(EQHorse horse) {
		long idleTime = DateUtils.millisSince(horse.getLastNutritionReduction());
		// Idle milliseconds since the last nutrition reduction become fractional hours, so 90 idle
		// minutes charge 1.5 hours.
		double hours = (double)idleTime / ApplicationConstants.MILLISECONDS_IN_HOUR;
		horseNutritionUpdateSession.takeNutrientsForIdleHours(horse, hours);
	}

	@Override
	public void endRide(EQHorse horse, ECPlayer player, boolean positiveEnd) {
		PlayerRideRecord rideRecord = horseRideCache.getRideRecord(player.getId());
		// Both early returns come before the try, so a missing or mismatched record stays in the
		// cache and the current ride is not cleared.
		if(rideRecord == null) {
			log.warn("Player {} dismounted horse {} but there is no record of mounting", player, horse);
			return;
		}
		if(rideRecord.horseId() != horse.getId()) {
			log.warn("Player {} dismounted horse {} but was expecting horse {}", player, horse, rideRecord.horseId());
			return;
		}
		// The finally block removes the record and clears the current ride even if a step below
		// throws; the remaining steps are then skipped.
		try {
			Date endTime = new Date();
			horseRideLogSession.logHorseRide(horse, player, rideRecord.startTime(), endTime);
			HorseCurrentRide currentRide = horse.getCurrentRide().getCurrentRide();
			HorseGaitTimes gaitTimes = currentRide.getGaitTimes();
			horseNutritionUpdateSession.takeNutrientsForSpeeds(horse, gaitTimes);
			Duration rideDuration = Duration.ofMillis(endTime.getTime() - rideRecord.startTime().getTime());
			// Trust uses wall-clock minutes from the start record, truncated, while the XP below
			// counts only moving time from the gait times.
			long minutes = rideDuration.toMinutes();
			if(positiveEnd) {
				horse.getTrust().processAction(player, TrustAction.RIDING, (int)minutes);
			}
			horseTackSession.increaseWearForTack(horse, rideDuration);
			horse.getHooves().addWearForRideDuration(rideDuration);
			Optional<HorseShoe> shoe = horse.getShoes().getShoe();
			if(shoe.isPresent()) {
				HorseShoe s = shoe.get();
				// Both rolls must pass for a shoe to come off, so loss is rarer than the fall-off
				// percentage alone would allow.
				if(NumberUtils.testProbability(s.getFallOffPercentage())) {
					if(NumberUtils.testProbability(5)) {
						horse.getShoes().removeOneShoe();
					}
				}
			}
			int horseXp = calculateHorseXp(gaitTimes);
			horse.getProgression().give(horseXp);
			int playerXp = calculatePlayerXp(gaitTimes);
			player.getProgression().giveXp(playerXp);
			adjustFrustration(horse, gaitTimes);
		} finally {
			horseRideCache.removeRideRecord(player.getId());
			horse.getCurrentRide().clear();
		}
	}

	private int calculateHorseXp(HorseGaitTimes gaitTimes) {
		int totalMinutesSpentRiding = calculateMinutesSpentRiding(gaitTimes);
		// The per-minute setting is truncated with intValue, so a setting of 2.7 gives 2 XP per
		// minute and 6 minutes yield 12.
		return totalMinutesSpentRiding * HorseSettings.getXpPerRidingMinute().intValue();
	}

	private int calculatePlayerXp(HorseGaitTimes gaitTimes) {
		int totalMinutesSpentRiding = calculateMinutesSpentRiding(gaitTimes);
		return totalMinutesSpentRiding * HorseSettings.getXpPlayerPerRidingMinute().intValue();
	}

	/**
	 * Sums every sub-gait except Halt.DEFAULT and truncates to whole minutes: moving gaits of
	 * 4m30s and 2m plus 10m at Halt.DEFAULT give 6m30s, returned as 6.
	 */
	private int calculateMinutesSpentRiding(HorseGaitTimes gaitTimes) {
		Duration durationSpentMoving = Duration.ZERO;
		for(Map.Entry<HorseSubGait, Duration> entry : gaitTimes.entrySet()) {
			HorseSubGait gait = entry.getKey();
			Duration durationForGait = entry.getValue();
			if(gait != Halt.DEFAULT) {
				durationSpentMoving = durationSpentMoving.plus(durationForGait);
			}
		}
		return (int)durationSpentMoving.toMinutes();
	}

	private void adjustFrustration(EQHorse horse, HorseGaitTimes gaitTimes) {
		Duration gallopFull = gaitTimes.get(Gallop.FULL);
		Duration gallopHand = gaitTimes.get(Gallop.HAND);
		Duration totalGallopTime = gallopFull.plus(gallopHand);
		Duration totalTime = gaitTimes.values()
				.stream()
				.reduce(Duration.ZERO, Duration::plus);
		// Frustration drops by 0.5 only when full and hand gallop make up more than half the
		// recorded time: 6 of 10 minutes qualifies, exactly 5 does not. If every duration is zero,
		// 0/0 as a double is NaN and the test is false.
		if((double)totalGallopTime.toMillis() / totalTime.toMillis() > 0.5d) {
			horse.getFrustration().decrement(0.5f);
		}
	}

	private static final Log log = Log.getLogger(HorseRideServiceImpl.class.getName());
}
