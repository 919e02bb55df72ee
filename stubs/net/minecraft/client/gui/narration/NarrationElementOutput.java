// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.narration;

/**
 * No methods here, unlike Minecraft's.
 */
public interface NarrationElementOutput {
}
