// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
