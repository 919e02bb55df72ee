// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level;

public class StructureFeatureManager {
}
