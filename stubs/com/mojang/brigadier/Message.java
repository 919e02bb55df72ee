// Stand-in for the game host (Brigadier): only what the mod calls, written from its callers.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
