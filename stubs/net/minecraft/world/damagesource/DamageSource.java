// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.damagesource;

public class DamageSource {
}
