// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
