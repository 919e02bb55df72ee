/*
 * A horse action that, unless rejected, sets the requested gait and points the horse's lunge goal
 * at the performing player. The reject chance comes from obedience, trust and intelligence, and
 * execution measures the horse-to-player distance to pick the circle's radius.
 */
package com.sydalix.mod.horse.lunge;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;
import com.sydalix.common.Range;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.obedience.ObedienceTrait;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.speed.HorseSpeedService;
import com.sydalix.mod.player.OnlinePlayer;

public class HorseLungeAction extends HorseAction<ActionReaction>
{
	
	@Service
	private static HorseSpeedService horseSpeedService;
	
	/**
	 * Radii below 3 are raised to 3 in execute; a radius this range does not contain leaves the
	 * goal unconfigured.
	 */
	private static final Range<Integer> lungeRadius = Range.of( 3, 20 );

	private final EntityHorse entityHorse;
	private final HorseSubGait gait;
	private final LungeDirection lungeDirection;
	
	public HorseLungeAction( final EQHorse horse, final EntityHorse entityHorse, final HorseSubGait gait, final OnlinePlayer onlinePlayer, LungeDirection lungeDirection )
	{
		super( horse, onlinePlayer );
		this.entityHorse = entityHorse;
		this.gait = gait;
		this.lungeDirection = lungeDirection;
	}

	@Override
	public HorseActionType getType()
	{
		return HorseActionType.LUNGE;
	}

	@Override
	public boolean canReject()
	{
		return true;
	}

	@Override
	protected boolean forceReject()
	{
		final float obedience = horse.getTraits().getValue( ObedienceTrait.class );
		final int trust = horse.getTrust().getValue( performingPlayer );

		// Trust of 50 or more scales obedience by 1.5, otherwise by 0.9; for example obedience 0.4
		// with trust 60 gives 0.6.
		double rejectChance = obedience * ( ( trust >= 50 ) ? 1.5D : 0.9D );
		
		final float intelligence = horse.getIntelligence().getValue();
		// Higher intelligence lowers the chance: intelligence 0.5 turns 0.6 into 0.3, so a random
		// float below 0.3 means rejection.
		rejectChance *= ( 1.0F - intelligence );
		
		return entityHorse.m_21187_().nextFloat() < rejectChance;
	}

	@Override
	public void execute( final HorseActionExecutePayload payload )
	{
		horseSpeedService.setHorseSpeed( entityHorse, gait );
		
		// calculate lunge radius from player to horse
		final OnlinePlayer onlinePlayer = performingPlayer.require( OnlinePlayer.class );
		// The distance is truncated to whole blocks, so 7.8 becomes 7, and a horse 1.5 blocks away
		// ends up with radius 3 after the next line.
		int radius = (int) entityHorse.m_20182_().m_82554_( onlinePlayer.serverPlayer().m_20182_() );
		radius = Math.max( radius, lungeRadius.getLowerBound() );
		
		// After the raise to the lower bound only the upper bound can fail here, so a horse too
		// far away keeps its new speed but gets no lunge target.
		if ( lungeRadius.containsValueWithin( radius ) )
		{
			final LungeAroundPlayerGoal lungeGoal = entityHorse.getLungeGoal();
			lungeGoal.setRadius( radius );
			lungeGoal.setLungeDirection( lungeDirection );
			lungeGoal.setPlayer( onlinePlayer.serverPlayer() );
		}
	}

	@Override
	public ActionReaction buildReaction( final boolean reject )
	{
		return new ActionReaction( reject );
	}

	@Override
	public String getIdentifier()
	{
		return "lunge";
	}

}
