/*
 * Mount policy under which a horse can be picked only when isPrivateForPlayer is true. On mount it
 * shows the horse's gait on the player's display. It then schedules a task that copies the horse's
 * two rotations onto the player before the riding call. Success is returned at once, and no ride
 * service or riding state is involved, unlike the standard policy.
 */
package com.sydalix.mod.horse.mountpolicy;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.server.level.ServerPlayer;

public class NPCHorseMountPolicy extends HorseMountPolicy {

    @Override
    public boolean canMount(EntityHorse horse) {
        return horse.isPrivateForPlayer();
    }

    @Override
    public Response onMount(EntityHorse horse, OnlinePlayer onlinePlayer) {

        HorseSubGait gait = horse.getGait();
        onlinePlayer.getDisplay().getCurrentGait().showGait(gait);

        ServerPlayer serverPlayer = onlinePlayer.serverPlayer();
        // The response is built right after scheduling, so it reports success whatever the
        // scheduled task later does.
        TaskScheduler.executeSyncTask(() -> {
            serverPlayer.m_146922_(horse.m_146908_()); // Sets the Y rotation to match the horse.
            serverPlayer.m_146926_(horse.m_146909_()); // Sets the X rotation to match the horse.
            serverPlayer.m_20329_(horse); // Starts riding the horse.
        });
        return ResponseFactory.success();
    }
}
