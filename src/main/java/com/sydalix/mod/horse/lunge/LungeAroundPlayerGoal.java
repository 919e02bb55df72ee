/*
 * AI goal that circles a horse around a player at a working trot until a stamina-based deadline
 * passes. HorseLungeAction supplies radius, direction and player, and the goal runs only while
 * radius is positive and a player is set. Stopping clears those fields, which ends shouldRun, then
 * halts navigation and sets the halt gait.
 */
package com.sydalix.mod.horse.lunge;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.Trot;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.AbstractHorseGoal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class LungeAroundPlayerGoal extends AbstractHorseGoal
{
	
	private Player player = null;
	private int radius = 0;
	private double halfRadius = 0.0D;
	private LungeDirection lungeDirection = LungeDirection.CLOCKWISE;
	private long lungeUntilTime = 0L;
	
	// vertical axis used to derive the tangent of the circle
	private static final Vec3 LUNGE_VECTOR = new Vec3( 0.0D, 1.0D, 0.0D );

	public LungeAroundPlayerGoal( final EntityHorse entityHorse )
	{
		super( entityHorse );
		this.m_7021_( EnumSet.of( Goal.Flag.MOVE, Goal.Flag.TARGET, Goal.Flag.JUMP ) );
	}
	
	public void setRadius( final int radius )
	{
		this.radius = radius;
		// Half the radius sets how far ahead along the tangent each target lies; radius 8 gives 4.
		this.halfRadius = radius / 2.0D;
	}
	
	public void setLungeDirection( final LungeDirection lungeDirection )
	{
		this.lungeDirection = lungeDirection;
	}
	
	public void setPlayer( final Player player )
	{
		this.player = player;
	}
	
	public boolean isLunging()
	{
		return ( lungeUntilTime > System.currentTimeMillis() );
	}

	@Override
	public boolean shouldRun()
	{
		return ( radius > 0 && player != null );
	}

	@Override
	public boolean shouldContinueToUse()
	{
		return m_8036_() &&
				isLunging();
	}

	@Override
	public void startGoal()
	{
		entityHorse.m_21573_().m_26573_();
		entityHorse.setGait( Trot.WORKING );
		// The deadline is 60 seconds times stamina, cut to whole seconds: stamina 0.5 gives 30
		// seconds, while stamina below 1/60 gives 0 seconds and ends the lunge at once.
		lungeUntilTime = determineTimeToUseUntil();
	}
	
	private long determineTimeToUseUntil()
	{
		float stamina = entityHorse.getHorseData().getStamina().getValue();
		return DateUtils.futureSecondsOffset( (int)( 60.0F * stamina ) ).getTime();
	}

	@Override
	public void tickGoal()
	{
		// build relative X/Z directional vector
		Vec3 entityRelativePos = entityHorse.m_20182_().m_82542_( 1.0D, 0.0D, 1.0D )
				.m_82546_( player.m_20182_().m_82542_( 1.0D, 0.0D, 1.0D ) )
				.m_82541_();
		
		// Crossing the flat outward vector with the up axis gives a horizontal tangent, and
		// swapping the operands flips it to the other way round.
		Vec3 moveDirection = ( lungeDirection == LungeDirection.CLOCKWISE )
				? entityRelativePos.m_82537_( LUNGE_VECTOR )
				: LUNGE_VECTOR.m_82537_( entityRelativePos );
		
		// The target is the point at radius from the player along the horse's bearing, pushed
		// halfRadius along the tangent, so the horse keeps chasing a spot ahead of itself on the
		// circle.
		Vec3 targetPos = player.m_20182_()
				.m_82549_( entityRelativePos.m_82542_( radius, radius, radius ) )
				.m_82549_( moveDirection.m_82541_().m_82542_( halfRadius, halfRadius, halfRadius ) );
		
		entityHorse.m_21566_().m_6849_( /* x */ targetPos.f_82479_, /* y */ getGroundY( targetPos ), /* z */ targetPos.f_82481_,
				/* speed */ 1.0D );
	}

	@Override
	public void stopGoal()
	{
		stopLunge();
		entityHorse.m_21573_().m_26573_();
		entityHorse.setGait( Halt.DEFAULT );
	}
	
	public void stopLunge()
	{
		lungeUntilTime = 0L;
		radius = 0;
		player = null;
	}
	
	private double getGroundY( Vec3 vec )
	{
		BlockPos blockpos = new BlockPos( vec );
		// Depending on the block state below the target, either the target's own Y or a height
		// from WalkNodeEvaluator is used.
		return entityHorse.f_19853_.m_8055_( blockpos.m_7495_() ).m_60795_() ?
				vec.f_82480_ :
				WalkNodeEvaluator.m_77611_( entityHorse.f_19853_, blockpos );
	}
	
}
