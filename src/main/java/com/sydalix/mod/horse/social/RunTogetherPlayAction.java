/*
 * Sends two or more horses toward one random land position, picked once in onStart around the
 * first horse within HorseSettings' wander distance and a yRange of 7. startHorse stops each horse
 * and paths it to that shared point. tickHorse sets the single horseHasReached flag, so the whole
 * action ends as soon as any one horse's navigation check passes.
 */
package com.sydalix.mod.horse.social;

import com.sydalix.core.horse.HorseSettings;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class RunTogetherPlayAction extends HorsePlayAction
{
	private Vec3 targetPosition = null;
	private boolean horseHasReached = false;

	@Override
	public boolean canUse()
	{
		return horses.size() >= 2;
	}

	@Override
	void onStart()
	{
		var horse = horses.get(0);
		targetPosition = getRandomTargetPosition(horse);
	}

	private Vec3 getRandomTargetPosition(EntityHorse horse)
	{
		int xzRange = HorseSettings.getMaximumRandomWanderDistance();
		int yRange = 7;
		return LandRandomPos.m_148488_(horse, xzRange, yRange);
	}

	@Override
	public void startHorse(EntityHorse horse)
	{
		var pathNavigation = horse.m_21573_();
		pathNavigation.m_26573_();

		// If onStart found no random land position, the horse is left stopped and no path is made.
		if (targetPosition == null)
		{
			return;
		}
		var path = horse.m_21573_().m_26524_(targetPosition.m_7096_(), targetPosition.m_7098_(), targetPosition.m_7094_(), 1);
		horse.m_21573_().m_26536_(path, 1.0);
	}

	@Override
	public void tickHorse(EntityHorse horse)
	{
		var pathNavigation = horse.m_21573_();
		// The flag is never cleared within this class, so once one horse has passed this check the
		// instance stays done.
		if (pathNavigation.m_26571_())
		{
			horseHasReached = true;
		}
	}

	@Override
	public boolean isDone()
	{
		return horseHasReached;
	}
}
