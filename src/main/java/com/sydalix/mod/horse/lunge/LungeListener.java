package com.sydalix.mod.horse.lunge;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Trot;
import com.sydalix.core.skill.Skill;
import com.sydalix.mod.horse.leash.PlayerLeashedHorseCache;
import com.sydalix.mod.movement.PlayerMoveEvent;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber( Dist.DEDICATED_SERVER )
public class LungeListener
{

	@Service
	private static HorseLungeService horseLungeService;

	/**
	 * Async Move Listener to check if we should lunge horses around the player.
	 * 
	 * @param event The player move event
	 */
	@SubscribeEvent
	public static void onPlayerMove( final PlayerMoveEvent event )
	{
		// All work runs off the event thread. The cache read and lungeHorse therefore happen
		// asynchronously.
		TaskScheduler.executeAsyncTask( () ->
		{
			// check player has lunge skill
			OnlinePlayer onlinePlayer = event.getPlayer();
			if ( !onlinePlayer.getSkills().hasSkill( Skill.LUNGING ) )
			{
				return;
			}
			
			final ServerPlayer serverPlayer = onlinePlayer.serverPlayer();

			// Only sideways movement relative to the facing direction starts a lunge. Walking
			// forward or backward does nothing.
			final Optional<LungeDirection> lungeDirection =
					determineLungeDirection( serverPlayer.m_6350_(), event.getLastLocation(), event.getNextLocation() );

			if ( lungeDirection.isPresent() )
			{
				final Set<EQHorse> leashedHorses =
						playerLeashedHorseCache.getPlayersLeashedHorses( onlinePlayer.getAccountUuid() );
				
				if ( !leashedHorses.isEmpty() )
				{
					for ( EQHorse horse : leashedHorses )
					{
						horseLungeService.lungeHorse( onlinePlayer, horse, Trot.WORKING, lungeDirection.get() );
					}
				}
			}
		} )
		;
	}

	/**
	 * Determine if the player is moving relative to the direction they're facing and if so, provide the movement
	 * direction as either clockwise or anti-clockwise.
	 * 
	 * @return whether the player is moving in a circular motion
	 */
	private static Optional<LungeDirection> determineLungeDirection( final Direction facingDirection,
			final Coordinate oldCoordinate, final Coordinate newCoordinate )
	{
		final Direction movingDirection = movementDirection( oldCoordinate, newCoordinate );
		if ( movingDirection == null )
		{
			return Optional.empty();
		}

		// right hand side of face direction is clockwise
		// left hand side of face direction is anti-clockwise

		if ( facingDirection.m_122428_().equals( movingDirection ) )
		{
			return Optional.of( LungeDirection.ANTI_CLOCKWISE );
		}
		else if ( facingDirection.m_122427_().equals( movingDirection ) )
		{
			return Optional.of( LungeDirection.CLOCKWISE );
		}

		return Optional.empty();
	}

	/**
	 * Determine the direction of movement (e.g. north, east, south, west) of a player.
	 * <p>
	 * Basic movement can be detected this way.
	 * 
	 * @param oldCoordinate The old coordinates
	 * @param newCoordinate The new coordinates
	 * 
	 * @return movement direction
	 */
	private static Direction movementDirection( final Coordinate oldCoordinate, final Coordinate newCoordinate )
	{
		// The axis with the strictly larger change wins. Equal changes, including no movement,
		// give null.
		final double deltaX = newCoordinate.x() - oldCoordinate.x();
		final double deltaZ = newCoordinate.z() - oldCoordinate.z();

		if ( deltaX > 0.0 )
		{
			if ( deltaX > Math.abs( deltaZ ) )
			{
				return Direction.EAST;
			}
		}
		else if ( deltaX < 0.0 )
		{
			if ( Math.abs( deltaX ) > Math.abs( deltaZ ) )
			{
				return Direction.WEST;
			}
		}

		if ( deltaZ > 0.0 )
		{
			if ( deltaZ > Math.abs( deltaX ) )
			{
				return Direction.SOUTH;
			}
		}
		else if ( deltaZ < 0.0 )
		{
			if ( Math.abs( deltaZ ) > Math.abs( deltaX ) )
			{
				return Direction.NORTH;
			}
		}

		return null;
	}

	/**
	 * This static field is placed after the methods, but static initialization still sets it when
	 * the class loads, before any event can call the listener.
	 */
	private static final PlayerLeashedHorseCache playerLeashedHorseCache = PlayerLeashedHorseCache.getInstance();

	private LungeListener() {}

}
