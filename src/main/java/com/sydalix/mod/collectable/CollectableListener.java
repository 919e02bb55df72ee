/*
 * Handles right-click-on-block events on a dedicated server and forwards them to the collectable
 * service. For each main-hand click it resolves the player from the online player cache and turns
 * the clicked position into a BlockCoordinate on that player's level. It then runs the collectable
 * check as an asynchronous task, which also shows the resulting Response to the player, so the
 * event handler returns without waiting for the lookup.
 */
package com.sydalix.mod.collectable;

import com.sydalix.base.response.Response;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.BlockPosUtil;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class CollectableListener {

    @Service
    private static CollectableService collectableService;

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        // Events for any hand other than MAIN_HAND are dropped here, so off-hand interactions
        // never reach the collectable service.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        OnlinePlayer player = onlinePlayerCache.requirePlayer(event.getPlayer().m_142081_()).require(OnlinePlayer.class);
        BlockCoordinate blockCoordinate = BlockPosUtil.toBlockCoordinate(event.getPos(), player.getECLevel());

        // The player and coordinate are resolved on the event thread before scheduling, and the
        // task only uses those captured values.
        TaskScheduler.executeAsyncTask(() -> {
            Response response = collectableService.processCollectableAtLocation(player, blockCoordinate);
            player.showResponse(response);
        });
    }

    private CollectableListener() { }
}
