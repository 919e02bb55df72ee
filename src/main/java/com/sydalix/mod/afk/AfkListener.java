/*
 * Ends a player's AFK state on dedicated-server activity. Movement, chat and commands go through
 * AfkService.clearAfk, which also sends the return notifications and message. Logout clears the
 * flag directly on the player's afk data, with no notifications or message.
 */
package com.sydalix.mod.afk;

import com.sydalix.cdi.Service;
import com.sydalix.mod.movement.PlayerMoveEvent;
import com.sydalix.mod.player.ECPlayerLeaveEvent;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER)
public class AfkListener {
	private AfkListener() {}

	@Service
	private static AfkService afkService;

	@SubscribeEvent
	public static void clearAfkOnActivity(PlayerMoveEvent event) {
		afkService.clearAfk(event.getPlayer());
	}

	@SubscribeEvent
	public static void clearAfkOnChat(ServerChatEvent event) {
		afkService.clearAfk(event.getPlayer().m_142081_());
	}

	@SubscribeEvent
	public static void clearAfkOnCommand(CommandEvent commandEvent) {
		// Only player-issued commands end AFK. For other sources the catch below turns the event
		// into a no-op, and command handling carries on.
		try {
			ServerPlayer player = commandEvent.getParseResults().getContext().getSource().m_81375_();
			afkService.clearAfk(player.m_142081_());
		} catch (CommandSyntaxException ignore) {
			// Command source is not a player
		}
	}

	@SubscribeEvent
	public static void clearDataOnLogout(ECPlayerLeaveEvent event) {
		event.getPlayer().getAfk().clearAfk();
	}
}
