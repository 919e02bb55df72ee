// Stand-in for the game host (Brigadier): only what the mod calls, written from its callers.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private FloatArgumentType() { }
    public static FloatArgumentType floatArg() { return new FloatArgumentType(); }
    @Override public Float parse(StringReader reader) throws CommandSyntaxException { return reader.readFloat(); }
}
