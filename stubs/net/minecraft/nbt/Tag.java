// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.nbt;

public interface Tag {
  Tag m_6426_();
}
