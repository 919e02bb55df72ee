/*
 * Turns rider input into gait changes. Each gait method picks a target sub-gait, mostly through
 * the horse's speed control policy, and passes it to the private setHorseSpeed. setHorseSpeed can
 * enforce the rider's speed limit and the warm-up check, cancels any pending slowdown, sets the
 * gait through TaskScheduler and updates the rider's display. When ADVANCED_SPEED_CONTROL is
 * enabled, stepped gaits below full gallop start a timed drop through HorseSpeedDecreaseHandler.
 */
package com.sydalix.mod.horse.speed;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.gait.Gallop;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseGait;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.gait.Reverse;
import com.sydalix.core.skill.Skill;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.speed.policy.HorseSpeedControlPolicy;
import com.sydalix.mod.packet.ClientBoundHorseSpeedDroppingSoonUpdatePacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class HorseSpeedServiceImpl implements HorseSpeedService
{
	@Override
	public void processGaitIncreaseInput(EntityHorse horseEntity, OnlinePlayer player)
	{
		HorseSubGait horseGait = horseEntity.getGait();

		// A faster-input while reversing halts the horse instead. At full gallop the input skips
		// double-press detection and goes straight to incrementHorseGait.
		if (horseGait == Reverse.DEFAULT)
		{
			haltHorse(horseEntity, player);
			return;
		}
		else if (horseGait == Gallop.FULL)
		{
			incrementHorseGait(horseEntity, player);
			return;
		}

		if (FeatureFlag.ADVANCED_SPEED_CONTROL.isEnabled())
		{
			var pressDetector = player.doublePressDetector();

			// A double press raises the gait, a single press keeps the current one by restarting the reduction timer
			if (pressDetector.processPress() == 2)
			{
				incrementHorseGait(horseEntity, player);
			}
			else
			{
				// Restarts the full delay with the same pending action and sends the packet with
				// false, the opposite of the warning stage's true. If nothing is pending, no
				// reduction is started.
				horseEntity.getSpeedDecreaseHandler().reschedule(player);
				var packet = new ClientBoundHorseSpeedDroppingSoonUpdatePacket(false);
				player.sendPacket(packet);
			}
		}
		else
		{
			incrementHorseGait(horseEntity, player);
		}
	}

	@Override
	public void incrementHorseGait(EntityHorse horseEntity, OnlinePlayer player)
	{
		// With a 500 ms input delay and the last accepted increase 300 ms ago, the input is
		// ignored. Ignored inputs leave the timestamp unchanged, but accepted ones stamp it even
		// when setHorseSpeed then refuses the gait.
		if (wasLastIncreaseInputTooRecently(horseEntity))
		{
			return;
		}

		HorseGait nextGait = horseEntity.getSpeedControlPolicy().getNextGait(horseEntity);
		setHorseSpeed(horseEntity, nextGait.getDefaultGait(), player, true, true);
		horseEntity.setLastSpeedIncreaseInput(System.currentTimeMillis());
	}

	private boolean wasLastIncreaseInputTooRecently(EntityHorse horseEntity)
	{
		long lastIncreaseTime = horseEntity.getLastSpeedIncreaseInput();
		long millisSince = DateUtils.millisSince(lastIncreaseTime);

		return millisSince < horseEntity.getSpeedControlPolicy().getControlInputDelay(horseEntity).toMillis();
	}

	@Override
	public void decrementHorseGait(EntityHorse horseEntity, OnlinePlayer player)
	{
		HorseGait previousGait = horseEntity.getSpeedControlPolicy().getPreviousGait(horseEntity);
		// Slowing down skips the speed-limit and warm-up checks but still schedules the next drop.
		setHorseSpeed(horseEntity, previousGait.getDefaultGait(), player, false, true);
	}

	@Override
	public void setHigherGaitSpeed(EntityHorse horseEntity, OnlinePlayer player)
	{
		HorseSubGait next = horseEntity.getGait().getMainGait().getHighestGait();
		setHorseSpeed(horseEntity, next, player, true, true);
		horseEntity.setLastSpeedIncreaseInput(System.currentTimeMillis());
	}

	@Override
	public void setLowerGaitSpeed(EntityHorse horseEntity, OnlinePlayer player)
	{
		HorseSubGait previous = horseEntity.getGait().getMainGait().getLowestGait();
		// No checks are applied here and no timed reduction is started.
		setHorseSpeed(horseEntity, previous, player, false, false);
	}

	@Override
	public void setHorseSpeed(EntityHorse horseEntity, HorseSubGait gait)
	{
		setHorseSpeed(horseEntity, gait, null, false, false);
	}

	@Override
	public void cancelGallop(EntityHorse horse, OnlinePlayer player)
	{
		if (horse.getGait() == Gallop.FULL)
		{
			decrementHorseGait(horse, player);
		}
	}

	@Override
	public void haltHorse(EntityHorse horse, OnlinePlayer player)
	{
		setHorseSpeed(horse, Halt.DEFAULT, player, false, false);
	}

	@Override
	public void checkSideStepping(EntityHorse horse, OnlinePlayer player)
	{
		if (player.getSkills().hasSkill(Skill.SIDE_STEPPING))
		{
			var speedControlPolicy = horse.getSpeedControlPolicy();
			if (speedControlPolicy.canSideStep(horse))
			{
				horse.setMaximumSideSteppingSpeed(speedControlPolicy.getMaximumSideSteppingSpeed(horse));
				return;
			}
			else
			{
				player.sendToast(I18n.getLabel("horse.side-step.skill-not-learned.horse"));
			}
		}
		else
		{
			player.sendToast(I18n.getLabel("horse.side-step.skill-not-learned.player"));
		}

		horse.setMaximumSideSteppingSpeed(0.0F);
	}

	private void setHorseSpeed(EntityHorse horseEntity, HorseSubGait gait, OnlinePlayer ridingPlayer, boolean applyLimits, boolean scheduleReduction)
	{
		var speedControlPolicy = horseEntity.getSpeedControlPolicy();

		if (applyLimits)
		{
			// These rejections return before cancel(), so any pending reduction keeps running; for
			// example, a limit of 8 blocks per second blocks a gait of 10.
			Optional<Float> speedLimit = ridingPlayer != null
				? ridingPlayer.getSpeedLimit()
				: Optional.empty();
			if (speedLimit.isPresent() && gait.getBlocksPerSecond() > speedLimit.get())
			{
				ridingPlayer.sendToast(I18n.getLabel("horse.speed.restricted"));
				return;
			}

			if (!speedControlPolicy.isWarmedUpForGait(horseEntity, gait))
			{
				if (ridingPlayer != null)
				{
					ridingPlayer.sendToast(I18n.getLabel("horse.speed.not-warmed-up", gait.getName().toLowerCase()));
				}
				return;
			}
		}

		// Cancelling here keeps at most one reduction pending per horse, and the old action is
		// dropped rather than rescheduled.
		horseEntity.getSpeedDecreaseHandler().cancel();
		speedControlPolicy.onGaitChange(horseEntity, gait);

		TaskScheduler.executeAwaitSyncTask(() ->
		{
			horseEntity.setGait(gait);
		});

		if (ridingPlayer != null)
		{
			ridingPlayer.getDisplay().getCurrentGait().showGait(gait);
		}

		// The scheduled action is decrementHorseGait, which returns here with scheduleReduction
		// true. Drops therefore chain one gait per full delay until the gait has no positive
		// blocks per second, or until new input cancels them.
		if (scheduleReduction && ridingPlayer != null && FeatureFlag.ADVANCED_SPEED_CONTROL.isEnabled() && gait.getBlocksPerSecond() > 0 && gait != Gallop.FULL)
		{
			horseEntity.getSpeedDecreaseHandler().schedule(ridingPlayer,
				() -> decrementHorseGait(horseEntity, ridingPlayer)
			);
		}
	}
}
