/*
 * Default mount policy: any horse may be chosen, but an unsaddled horse requires bareback riding
 * skill from both the player and the horse. The ride is then started through HorseRideService.
 * Only when that succeeds are the gait display, the player's riding horse and the ride's player
 * updated, and a HorseMountAction processed.
 */
package com.sydalix.mod.horse.mountpolicy;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.skill.Skill;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.ride.HorseMountAction;
import com.sydalix.mod.horse.ride.HorseRideService;
import com.sydalix.mod.player.OnlinePlayer;

public class StandardHorseMountPolicy extends HorseMountPolicy {

    /**
     * A static field shared by every instance; onMount dereferences it, so it must hold a value
     * before any mount.
     */
    @Service
    private static HorseRideService horseRideService;

    @Override
    public boolean canMount(EntityHorse horse) {
        return true;
    }

    @Override
    public Response onMount(EntityHorse horse, OnlinePlayer onlinePlayer) {
        EQHorse horseData = horse.getHorseData();

        // The player's skill is checked before the horse's, so when both lack it the player-side
        // message is the one returned.
        if (horseData.getTacks().getSaddle().isEmpty()) {
            if (!onlinePlayer.getSkills().hasSkill(Skill.BAREBACK_RIDING)) {
                return ResponseFactory.fail(I18n.getLabel("horse.mount.bareback.skill-not-learned.player"));
            }

            if (!horseData.getSkill().hasSkill(Skill.BAREBACK_RIDING)) {
                return ResponseFactory.fail(I18n.getLabel("horse.mount.bareback.skill-not-learned.horse"));
            }
        }

        // A failed start is returned unchanged to the caller, and none of the state below is
        // touched.
        Response rideStart = horseRideService.startRide(horseData, horse, onlinePlayer);
        if (rideStart.isSuccess()) {

            HorseSubGait gait = horse.getGait();
            onlinePlayer.getDisplay().getCurrentGait().showGait(gait);
            // Links both sides: the player records the horse being ridden and the horse's current
            // ride records the player.
            onlinePlayer.getHorses().setRiding(horseData);
            horseData.getCurrentRide().setPlayer(onlinePlayer);

            HorseMountAction horseMountAction = new HorseMountAction(horseData, onlinePlayer, horse);
            horseData.getActions().processAction(horseMountAction);
        } else {
            return rideStart;
        }

        return ResponseFactory.success();
    }
}
