// Stand-in for the game host (Brigadier): only what the mod calls, written from its callers.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;

public class ParseResults<S> {
    private final CommandContextBuilder<S> context;
    private final StringReader reader;
    private final Map<?, CommandSyntaxException> exceptions;

    public ParseResults(CommandContextBuilder<S> context, StringReader reader, Map<?, CommandSyntaxException> exceptions) {
        this.context = context; this.reader = reader; this.exceptions = exceptions;
    }

    public CommandContextBuilder<S> getContext() { return context; }
    public StringReader getReader() { return reader; }
    public Map<?, CommandSyntaxException> getExceptions() { return exceptions; }
}
