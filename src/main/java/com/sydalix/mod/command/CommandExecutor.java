/*
 * Runs a command string against the server's dispatcher, using the source returned by m_129893_.
 * Parse or execution failures reach the caller as CommandSyntaxException.
 */
package com.sydalix.mod.command;

import com.sydalix.mod.Server;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class CommandExecutor {

    public static void executeCommand(String command) throws CommandSyntaxException {
        MinecraftServer server = Server.getServer();
        server .m_129892_().m_82094_().execute(command, server.m_129893_());
    }

    private CommandExecutor() { }
}
