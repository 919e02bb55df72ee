package com.sydalix.mod.horse.mountpolicy;

import com.sydalix.base.response.Response;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Defines a policy for mounting {@link EntityHorse} instances. The policy controls whether a horse is
 * mountable by a player and what action should occur when the mounting attempt occurs.
 */
public abstract class HorseMountPolicy {

    /**
     * Determines if the provided horse can be mounted.
     *
     * @param horse EntityHorse to mount, cannot be null
     * @return true if the horse can be mounted
     */
    public abstract boolean canMount(EntityHorse horse);

    /**
     * The action to perform when a player mounts a horse.
     *
     * @param horse        the horse that the player is mounting
     * @param onlinePlayer the player who is mounting the horse
     * @return a result of the mount action, success if the operation is successful or failure if it isn't.
     */
    public abstract Response onMount(EntityHorse horse, OnlinePlayer onlinePlayer);
}
