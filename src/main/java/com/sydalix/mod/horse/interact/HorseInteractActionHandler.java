package com.sydalix.mod.horse.interact;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseActionType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.core.horse.tack.HorseTackService;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.HorseEntitySession;
import com.sydalix.mod.horse.mount.HorseMountService;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

public class HorseInteractActionHandler {
	
	private static final HorseInteractActionHandler instance = new HorseInteractActionHandler();
	public static HorseInteractActionHandler getInstance() { return instance; }
	
	/**
	 * These lookups run in the constructor, which runs while the static instance is built. The
	 * Services registry must therefore hold all four services before the class is first used.
	 */
	private final HorseEntitySession horseEntityService = Services.getService(HorseEntitySession.class);
	private final HorseRepository horseRepository = Services.getService(HorseRepository.class);
	private final HorseMountService horseMountService = Services.getService(HorseMountService.class);
	private final HorseTackService horseTackService = Services.getService(HorseTackService.class);
	
	private HorseInteractActionHandler() {}
	
	public Response handleInteraction(final OnlinePlayer player, final UUID entityUuid, final HorseInteractAction action) {
		// The live entity is looked up once in the player's server level and shared by every
		// branch.
		EntityHorse horse = horseEntityService.findHorseByUuid(player.getServerLevel(), entityUuid);
		
		// Only MOUNT works on the live entity. The other branches load the stored EQHorse by the
		// entity's internal id.
		if (action == HorseInteractAction.MOUNT) {
			return horseMountService.mountHorse(player, horse);
			
		} else if (action == HorseInteractAction.TAP_NOSE) {
			EQHorse h = horseRepository.findByKey(horse.getInternalId());
			// The horse's action processor receives the tap; its handling of the action decides
			// any reaction.
			h.getActions().processAction(new TapOnNoseAction(h, player));
			
			return ResponseFactory.success();
			
		} else if (action == HorseInteractAction.SCRATCH) {
			EQHorse h = horseRepository.findByKey(horse.getInternalId());
			h.getActions().processAction(new GiveScratchesAction(h, player));
			
			return ResponseFactory.success();
			
		} else if (action == HorseInteractAction.TACK) {
			EQHorse h = horseRepository.findByKey(horse.getInternalId());
			// The tack menu is shown and success is returned without waiting on the menu's result.
			horseTackService.showHorseTackMenu(player, h);
			
			return ResponseFactory.success();
		}
		
		// Reached only when action matches none of the four branches. With the current constants,
		// that means a null action.
		return ResponseFactory.fail(I18n.getLabel("common.not-implemented-yet"));
	}
	
	/**
	 * Does not override execute, so a tap adds no effect of its own beyond what the HorseAction
	 * base class does for its type.
	 */
	public static class TapOnNoseAction extends HorseAction<ActionReaction> {
		public TapOnNoseAction(EQHorse horse, ECPlayer player) {
			super(horse, player);
		}
		
		@Override
		public HorseActionType getType() {
			return HorseActionType.TAPPED_ON_NOSE;
		}
		
		@Override
		public ActionReaction buildReaction(boolean reject) {
			// The reject flag is passed straight into the reaction.
			return new ActionReaction(reject);
		}
		
		@Override
		public String getIdentifier() {
			return "tap_on_nose";
		}
	}
	
	public static class GiveScratchesAction extends HorseAction<ActionReaction> {
		public GiveScratchesAction(EQHorse horse, ECPlayer player) {
			super(horse, player);
		}
		
		@Override
		protected void execute(HorseActionExecutePayload payload) {
			// Each scratch lowers the horse's frustration by 0.1. For example, five scratches take
			// 0.5 off.
			horse.getFrustration().decrement(0.1f);
		}
		
		@Override
		public HorseActionType getType() {
			return HorseActionType.GIVEN_SCRATCHES;
		}
		
		@Override
		public ActionReaction buildReaction(boolean reject) {
			return new ActionReaction(reject);
		}
		
		@Override
		public String getIdentifier() {
			// The identifier string is fixed and kept apart from the HorseActionType constant.
			return "give_scratches";
		}
	}
}
