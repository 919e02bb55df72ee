// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
