/*
 * Builds a cancelable player move event on the server by comparing each player's position on every
 * living update with the last coordinate stored on the player. If a listener cancels the event,
 * the player is put back. On join, it posts a move from the join point to itself and records that
 * point, so the stored last location, which both handlers share, starts out filled.
 */
package com.sydalix.mod.movement;

import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class MovementListener {

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @SubscribeEvent
    public static void onMove(LivingEvent.LivingUpdateEvent event) {
        // This runs for every living entity each update, so anything that is not a player, or a
        // player missing from the online cache, is skipped at once.
        if (event.getEntityLiving() != null && event.getEntityLiving() instanceof ServerPlayer serverPlayer) {
            Optional<ECPlayer> player = onlinePlayerCache.getPlayer(serverPlayer.m_142081_());

            if (player.isPresent()) {
                ECPlayer p = player.get();
                ECLevel level = ServerLevelUtil.getEntitiesECLevel(serverPlayer);
                Coordinate nextLocation = new Coordinate(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), level.getIdentifier());
                Optional<Coordinate> lastLocation = p.getLocation().getLast();

                // With no stored last location, no event is posted and the current position simply
                // becomes the last one.
                if (lastLocation.isPresent()) {
                    Coordinate last = lastLocation.get();

                    // A player standing still posts no event, but the last location is still
                    // rewritten below.
                    if (!last.equals(nextLocation)) {
                        OnlinePlayer onlinePlayer = p.require(OnlinePlayer.class);
                        PlayerMoveEvent moveEvent = new PlayerMoveEvent(onlinePlayer, last, nextLocation);
                        MinecraftForge.EVENT_BUS.post(moveEvent);

                        // On cancel the player is given the last x, y and z, and the return skips
                        // setLast, so the stored location stays at the old point and the next
                        // update compares against it again.
                        if (moveEvent.isCanceled()) {
                            serverPlayer.m_6021_(last.x(), last.y(), last.z());
                            return;
                        }
                    }
                }

                p.getLocation().setLast(nextLocation);
            }
        }
    }

    // Lowest, so the first move reaches listeners after every join listener has attached its player data.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onJoin(ECPlayerJoinEvent event) {
        OnlinePlayer onlinePlayer = event.getPlayer().require(OnlinePlayer.class);
        Coordinate location = onlinePlayer.getCoordinate();

        // Last and next are the same coordinate, so listeners see the join position without any
        // displacement; a cancel here has no effect because the location is stored either way.
        PlayerMoveEvent moveEvent = new PlayerMoveEvent(onlinePlayer, location, location);
        MinecraftForge.EVENT_BUS.post(moveEvent);

        onlinePlayer.getLocation().setLast(location);
    }

    private MovementListener() {
        // Utility Class
    }

}
