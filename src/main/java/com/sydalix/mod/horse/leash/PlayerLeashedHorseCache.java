package com.sydalix.mod.horse.leash;

import com.sydalix.core.horse.EQHorse;
import com.google.common.collect.HashMultimap;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.StampedLock;

/**
 * Process-wide map from player UUID to the horses that player has leashed. One player can have
 * many horses, and each pair is stored once.
 */
public class PlayerLeashedHorseCache
{
	
	private static final PlayerLeashedHorseCache instance = new PlayerLeashedHorseCache();
	
	public static PlayerLeashedHorseCache getInstance()
	{
		return instance;
	}
	
	private final HashMultimap<UUID, EQHorse> leashedHorses = HashMultimap.create();
	private final StampedLock lock = new StampedLock();
	
	private PlayerLeashedHorseCache() {}
	
	/**
	 * The write lock makes concurrent puts on the non-thread-safe HashMultimap happen one at a
	 * time. Adding a pair that is already there has no effect.
	 */
	public void addLeashedHorseForPlayer( UUID playerUuid, EQHorse horse )
	{
		long stamp = lock.writeLock();
		try
		{
			leashedHorses.put( playerUuid, horse );
		}
		finally
		{
			lock.unlockWrite(stamp);
		}
	}
	
	/**
	 * Removing a pair that is absent has no effect. Once a player's last horse is removed, that
	 * player has no entry left.
	 */
	public void removeLeashedHorseFromPlayer( UUID playerUuid, EQHorse horse )
	{
		long stamp = lock.writeLock();
		try
		{
			leashedHorses.remove( playerUuid, horse );
		}
		finally
		{
			lock.unlockWrite(stamp);
		}
	}
	
	/**
	 * The read lock covers the get call and the copy of its result. The caller gets a snapshot,
	 * not a live view, so iterating it later needs no lock. A player with no horses gets an empty set,
	 * not null.
	 */
	public Set<EQHorse> getPlayersLeashedHorses( UUID playerUuid )
	{
		long stamp = lock.readLock();
		try
		{
			return new HashSet<>( leashedHorses.get( playerUuid ) );
		}
		finally
		{
			lock.unlockRead(stamp);
		}
	}
	
}
