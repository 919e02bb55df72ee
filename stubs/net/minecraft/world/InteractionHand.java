// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
