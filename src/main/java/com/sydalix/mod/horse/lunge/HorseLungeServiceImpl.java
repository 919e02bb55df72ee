/*
 * Starts a lunge for a horse that has the lunging skill. It finds the horse's entity in the
 * player's level, returns early if the lunge goal's check reports it already running, and posts a
 * cancelable event. Only when nothing cancels does it hand a HorseLungeAction to the horse's
 * action processor.
 */
package com.sydalix.mod.horse.lunge;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.lunge.HorseLungeAroundPlayerEvent;
import com.sydalix.core.skill.Skill;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class HorseLungeServiceImpl implements HorseLungeService
{

	@Service
	private StandardHorseEntitySession standardHorseEntitySession;
	
	@Override
	public void lungeHorse( final OnlinePlayer onlinePlayer, final EQHorse horse, final HorseSubGait targetGait,
			final LungeDirection lungeDirection )
	{
		if ( !horse.getSkill().hasSkill( Skill.LUNGING ) )
		{
			return;
		}
		
		final Optional<EntityHorse> horseEntityOptional =
				standardHorseEntitySession.findEntityForHorse( horse, onlinePlayer.getServerLevel() );
		
		// With no entity for the horse in that level, the request ends here with no effect.
		if ( horseEntityOptional.isPresent() )
		{
			final EntityHorse horseEntity = horseEntityOptional.get();
			
			final LungeAroundPlayerGoal goal = horseEntity.getLungeGoal();
			if ( goal.m_8036_() )
			{
				// already running the goal
				return;
			}
			
			boolean cancel;
			
			// fire event
			final HorseLungeAroundPlayerEvent event = new HorseLungeAroundPlayerEvent( horse, onlinePlayer );
			// A true result from post is treated as cancellation, and then no action is built.
			cancel = ECEventBus.post( event );
			
			if ( !cancel )
			{
				// build attempt action
				HorseLungeAction horseLungeAction = new HorseLungeAction( horse, horseEntity, targetGait, onlinePlayer, lungeDirection );
				horse.getActions().processAction( horseLungeAction );
			}
		}
	}

}
