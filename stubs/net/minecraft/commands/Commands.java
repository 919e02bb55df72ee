// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * The game's constructor registers the vanilla commands before Forge posts this event; here
     * the dispatcher holds only what event listeners add.
     */
    public Commands() { MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher)); }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }

    /** Runs a typed command line; what goes wrong is told to the source. */
    public int m_82117_(CommandSourceStack source, String command) {
        StringReader reader = new StringReader(command);
        if (reader.canRead() && reader.peek() == '/') reader.skip();
        try {
            ParseResults<CommandSourceStack> parse = dispatcher.parse(reader, source);
            // When the event is cancelled, Forge's game code rethrows any exception the event
            // carries, and otherwise runs the event's possibly replaced parse results; this stub
            // ignores both.
            if (MinecraftForge.EVENT_BUS.post(new CommandEvent(parse))) return 1;
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException ex) {
            source.m_81352_(new TextComponent(ex.getRawMessage()));
            if (ex.getInput() != null && ex.getCursor() >= 0) {
                String input = ex.getInput();
                int at = Math.min(input.length(), ex.getCursor());
                // The game builds this context line from styled parts and a translated marker; the
                // stub sends plain text with a fixed "<--[HERE]".
                source.m_81352_(new TextComponent((at > 10 ? "..." : "") + input.substring(Math.max(0, at - 10), at) + input.substring(at) + "<--[HERE]"));
            }
            return 0;
        } catch (RuntimeException ex) {
            source.m_81352_(new TextComponent("An unexpected error occurred trying to execute that command").m_130940_(ChatFormatting.RED));
            System.err.println("Command exception: " + command);
            ex.printStackTrace();
            return 0;
        }
    }
}
