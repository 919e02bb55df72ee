// Stand-in for the game host (Brigadier): only what the mod calls, written from its callers.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType implements ArgumentType<Long> {
    private LongArgumentType() { }
    public static LongArgumentType longArg() { return new LongArgumentType(); }
    @Override public Long parse(StringReader reader) throws CommandSyntaxException { return reader.readLong(); }
}
