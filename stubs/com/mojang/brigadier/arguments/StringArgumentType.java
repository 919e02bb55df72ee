// Stand-in for the game host (Brigadier): only what the mod calls, written from its callers.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;
    private StringArgumentType(boolean greedy) { this.greedy = greedy; }

    public static StringArgumentType string() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        if (!greedy) return reader.readString();
        String text = reader.getString().substring(reader.getCursor());
        reader.setCursor(reader.getString().length());
        return text;
    }
}
