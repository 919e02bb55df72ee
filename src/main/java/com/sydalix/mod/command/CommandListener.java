/*
 * Watches every command event on a dedicated server and acts only when the source is a player. For
 * those, it looks up the player in the online player cache, writes the raw command text to the
 * chat/command log under the player's id, and passes it to the command-spy service. When m_81375_
 * throws, nothing is logged or relayed, and the event itself is never cancelled.
 */
package com.sydalix.mod.command;

import com.sydalix.cdi.Service;
import com.sydalix.core.chatcommandlog.ChatCommandLogService;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.OnlinePlayer;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class CommandListener {

    @Service
    private static ChatCommandLogService chatCommandLogService;
    @Service
    private static CommandSpyService commandSpyService;

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @SubscribeEvent
    public static void onCommand(CommandEvent event) {
        try {
            ServerPlayer serverPlayer = event.getParseResults()
                    .getContext()
                    .getSource()
                    .m_81375_();

            OnlinePlayer player = onlinePlayerCache.requirePlayer(serverPlayer.m_142081_()).require(OnlinePlayer.class);
            // getReader().getString() returns the whole input string, not only the parsed part, so
            // the log and the spy message show the command exactly as typed.
            String command = event.getParseResults().getReader().getString();
            chatCommandLogService.logCommand(player.getId(), command);
            commandSpyService.broadcastForCommandSpy(player, command);
        } catch (CommandSyntaxException ex) {
            // Source is not a player; nothing to log
        }

    }

    private CommandListener() { }
}
