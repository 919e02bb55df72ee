/*
 * Applies or cancels a horse instruction for a player on a given horse entity. The horse is found
 * through a statically injected entity session, and the outcome is reported as a Response.
 */
package com.sydalix.mod.horse.instruction;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.instruction.HorseInstructionException;
import com.sydalix.core.horse.instruction.HorseInstructionType;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.HorseEntitySession;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

public class HorseInstructionHandler {
	private static final HorseInstructionHandler instance = new HorseInstructionHandler();
	
	public static HorseInstructionHandler getInstance() {
		return instance;
	}
	
	/**
	 * Static and injected, so the shared instance depends on injection having filled this field
	 * before the first call.
	 */
	@Service private static HorseEntitySession horseEntitySession;

	private HorseInstructionHandler() {}
	
	public Response handleInstruction(OnlinePlayer player, UUID entityUuid, HorseInstructionType instructionType,
			boolean action) {
		EntityHorse horse = horseEntitySession.findHorseByUuid(player.getServerLevel(), entityUuid);
		
		try {
			// When action is true, the instruction is given by this player; when it is false, the
			// instruction is stopped.
			if (action)
				horse.getHorseData().getInstructions().give(instructionType, player);
			else
				horse.getHorseData().getInstructions().stop(instructionType);
			
			return ResponseFactory.success();
		} catch(HorseInstructionException ex) {
			return ResponseFactory.fail(ex);
		}
	}
}
