// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
  T m_7020_(T value);
}
