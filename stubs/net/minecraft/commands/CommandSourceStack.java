// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

/** Who runs a command: a player, or the server console (player == null). */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * allowLogging is ignored here; when it is true the game also tells operators.
     */
    public void m_81354_(Component message, boolean allowLogging) { send(message); }

    public void m_81352_(Component message) { send(new TextComponent("").m_7220_(message).m_130940_(ChatFormatting.RED)); }

    private void send(Component message) {
        if (player != null) player.m_6352_(message, PlayerList.NIL_UUID); else server.m_6352_(message, PlayerList.NIL_UUID);
    }
}
