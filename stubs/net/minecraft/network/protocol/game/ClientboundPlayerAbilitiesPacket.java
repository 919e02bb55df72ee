// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.player.Abilities;

/**
 * The game's packet also carries the ability flags.
 */
public record ClientboundPlayerAbilitiesPacket(float flyingSpeed, float walkingSpeed) {
    public ClientboundPlayerAbilitiesPacket(Abilities a) { this(a.m_35942_(), a.m_35947_()); }
}
