package com.sydalix.core.player.permission;

import com.sydalix.core.permission.PermissionChecker;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

/**
 * Permission operations for the player that owns this accessor, each passed on to
 * PermissionChecker.
 */
public class PlayerPermissionAccessor extends AbstractPlayerAccessor {

    public PlayerPermissionAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * Checks to see if the player that owns this object has a certain permission node.
     *
     * @param permission Permission node to check for. For example eqc.fun.explode
     * @return True if the player has the permission node.
     */
    public boolean hasPermission(String permission) {
        // The check applies to the player held by the accessor base class.
        return PermissionChecker.doesPlayerHavePermission(player, permission);
    }

    /**
     * Adds a permission to the player.
     *
     * @param permission Permission node that is going to be given to the player.
     */
    public void givePermission(String permission) {
        PermissionChecker.givePermissionToPlayer(player, permission);
    }

    /**
     * Takes a permission from the player if they already have it.
     *
     * @param permission Permission node that is going to be taken from the player.
     */
    public void takePermission(String permission) {
        // Per the method's doc, this only has an effect if the player already holds the permission
        // node.
        PermissionChecker.takePermissionFromPlayer(player, permission);
    }
}
