/*
 * Horse action for starting a ride, typed RIDE_START with identifier "mount". Unlike the dismount
 * action, it keeps the performing player and the entity horse. Executing it resolves the player to
 * a server player. Then, on the synchronous task scheduler, it copies two values read from the
 * entity horse onto that player before passing the entity horse to m_20329_.
 */
package com.sydalix.mod.horse.ride;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.server.level.ServerPlayer;

public class HorseMountAction extends HorseAction<ActionReaction> {
	private final EntityHorse entityHorse;

	public HorseMountAction(EQHorse horse, ECPlayer player, EntityHorse entityHorse) {
		super(horse, player);
		this.entityHorse = entityHorse;
	}

	@Override
	public HorseActionType getType() {
		return HorseActionType.RIDE_START;
	}

	@Override
	public void execute(HorseActionExecutePayload payload) {
		// The server player is resolved before scheduling; only the three entity calls run inside
		// the sync task.
		ServerPlayer serverPlayer = performingPlayer.require(OnlinePlayer.class).serverPlayer();
		TaskScheduler.executeSyncTask(() -> {
			serverPlayer.m_146922_(entityHorse.m_146908_());
			serverPlayer.m_146926_(entityHorse.m_146909_());
			serverPlayer.m_20329_(entityHorse);
		});
	}

	@Override
	public ActionReaction buildReaction(boolean reject) {
		return new ActionReaction(reject);
	}

	@Override
	public String getIdentifier() {
		return "mount";
	}
}
