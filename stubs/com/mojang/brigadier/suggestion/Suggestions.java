// Stand-in for the game host (Brigadier): only what the mod calls, written from its callers.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) { }
