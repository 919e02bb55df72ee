/*
 * Makes exactly two horses stand beside each other. canUse admits only a pair and onStart stores
 * them as horse1 and horse2. On every tick, each horse is steered to a point next to its partner
 * and given a yaw taken from the reverse of the partner's direction. The action ends once
 * DateUtils.secondsSince(startTime) reaches 10.
 */
package com.sydalix.mod.horse.social;

import com.sydalix.common.util.DateUtils;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class MutualGroomPlayAction extends HorsePlayAction
{
	private EntityHorse horse1;
	private EntityHorse horse2;

	@Override
	public boolean canUse()
	{
		return horses.size() == 2;
	}

	@Override
	void onStart()
	{
		this.horse1 = horses.get(0);
		this.horse2 = horses.get(1);
	}

	@Override
	public void startHorse(EntityHorse horse)
	{
		var pathNavigation = horse.m_21573_();
		pathNavigation.m_26573_();
	}

	@Override
	public void tickHorse(EntityHorse horse)
	{
		// Any horse not equal to horse1 is paired with horse1, so onStart must have filled both
		// fields before the first tick.
		var friend = horse.equals(horse1) ? horse2 : horse1;
		var moveControl = horse.m_21566_();

		var friendPosition = friend.m_20182_();
		var friendDirection = friend.m_6350_();
		var leftDirection = friendDirection.m_122428_();
		var leftPosition = friendPosition.m_82520_(leftDirection.m_122429_(), leftDirection.m_122430_(), leftDirection.m_122431_());

		moveControl.m_6849_(leftPosition.f_82479_, leftPosition.f_82480_, leftPosition.f_82481_, 1.0);

		var oppositeDirection = friendDirection.m_122424_();
		var yaw = oppositeDirection.m_122435_();
		horse.m_146922_(yaw);
		horse.f_20885_ = yaw;
	}

	@Override
	public boolean isDone()
	{
		return DateUtils.secondsSince(startTime) >= 10;
	}
}
