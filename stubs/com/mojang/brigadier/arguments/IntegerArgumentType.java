// Stand-in for the game host (Brigadier): only what the mod calls, written from its callers.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private IntegerArgumentType() { }
    public static IntegerArgumentType integer() { return new IntegerArgumentType(); }
    @Override public Integer parse(StringReader reader) throws CommandSyntaxException { return reader.readInt(); }
}
