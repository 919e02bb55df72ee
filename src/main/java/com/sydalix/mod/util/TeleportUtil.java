/*
 * Teleports a server player to a DirectionalCoordinate. The target ServerLevel is looked up from
 * the coordinate's world identifier, and the position is passed followed by rotationY, then
 * rotationX.
 */
package com.sydalix.mod.util;

import com.sydalix.common.coordinate.DirectionalCoordinate;

import net.minecraft.server.level.ServerPlayer;

public class TeleportUtil {

    public static void teleportPlayer(ServerPlayer player, DirectionalCoordinate directionalCoordinate) {
        player.m_8999_(ServerLevelUtil.getServerLevel(directionalCoordinate.world()), directionalCoordinate.x(), directionalCoordinate.y(), directionalCoordinate.z(), directionalCoordinate.rotationY(), directionalCoordinate.rotationX());
    }

    private TeleportUtil() {
    }
}
