// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's, this holds no registry key.
 */
public record TagKey<T>(ResourceLocation location) {
}
