/*
 * Handles operation events on the dedicated server. When a player uses an OperationTool on a
 * horse, the handler reads the operation id stored in the item's tag and cancels the normal
 * interaction. It then runs an async task that first tries to continue the player's active
 * operation and, if that fails, starts the operation linked to the tool. On join, each online
 * player gets a new OperationPlayer attached, and the service code later looks it up with require.
 */
package com.sydalix.mod.operation;

import com.sydalix.base.response.Response;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.core.operation.OperationPlayer;
import com.sydalix.mod.client.item.OperationTool;
import com.sydalix.mod.horse.PlayerInteractHorseEvent;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class OperationListener {
    @Service
    private static OperationService operationService;

    @SubscribeEvent
    public static void onOperationTool(PlayerInteractHorseEvent event) {
        ItemStack item = event.getItemInHand();
        if (item.m_41720_() instanceof OperationTool) {
            CompoundTag itemData = item.m_41783_();
            // A tool item with no tag throws NullPointerException here, before any task is
            // scheduled or the event is cancelled.
            Objects.requireNonNull(itemData, "Operation tool does not appear to have any operation linked");
            int operationId = itemData.m_128451_("operationId");

            // Resume an operation in progress, otherwise start the one linked to the tool
            TaskScheduler.executeAsyncTask(() -> {
                // A failed continue response, which happens when no operation is active, is
                // discarded; only the start response is shown.
                Response continueResponse = operationService.continueOperation(event.getPlayer(), event.getHorse().getId());
                if (!continueResponse.isSuccess()) {
                    Response response = operationService.startOperation(event.getPlayer(), operationId, event.getHorse().getId());
                    event.getPlayer().showResponse(response);
                } else {
                    event.getPlayer().showResponse(continueResponse);
                }
            });

            // The event is cancelled right away on this thread, so the default horse interaction
            // is suppressed even while the async task is still running.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(ECPlayerJoinEvent event) {
        OnlinePlayer player = event.getPlayer();
        OperationPlayer operationPlayer = new OperationPlayer(player.getCorePlayer());
        // This attaches fresh per-player operation state on each join. OperationServiceImpl later
        // fetches that state with require(OperationPlayer.class).
        player.provideData(operationPlayer);
    }

    private OperationListener() {}
}
