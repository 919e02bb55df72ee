/*
 * Listens on the dedicated server for two events. On join, each online player is given a
 * BreedingPlayer built from their core player; the tool handler later requires this object. When a
 * player uses the breeding tool on a horse in a dev build, the XP check and the horse selection
 * run in an async task and the player sees the outcome. The interaction event itself is canceled
 * at once.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.base.response.Response;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.version.BuildInformation;
import com.sydalix.core.breeding.BreedingPlayer;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.mod.client.item.BreedingTool;
import com.sydalix.mod.horse.PlayerInteractHorseEvent;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class BreedingListener {
    @Service
    private static BreedingService breedingService;

    @SubscribeEvent
    public static void onBreedingToolUse(PlayerInteractHorseEvent event) {
        // Outside dev builds the event passes through untouched, so the tool does nothing special.
        if (!BuildInformation.get().isDevBuild()) {
            return;
        }
        ItemStack item = event.getItemInHand();
        if (item.m_41720_() instanceof BreedingTool) {
            TaskScheduler.executeAsyncTask(() -> {
                BreedingPlayer breedingPlayer = event.getPlayer().require(BreedingPlayer.class);
                if (breedingPlayer.getProgression().hasXp(HorseSettings.getBreedingPlayerXpNeeded())) {
                    Response r = breedingService.selectHorseForBreeding(breedingPlayer, event.getHorse());
                    event.getPlayer().showResponse(r);
                } else {
                    breedingPlayer.sendMessage(I18n.getLabel("breeding.not-enough-player-xp"));
                }
            });
            // Canceled on the event thread without waiting for the async task, so the default
            // interaction does not also run.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(ECPlayerJoinEvent event) {
        OnlinePlayer player = event.getPlayer();
        BreedingPlayer breedingPlayer = new BreedingPlayer(player.getCorePlayer());
        player.provideData(breedingPlayer);
    }

    private BreedingListener() {

    }
}
