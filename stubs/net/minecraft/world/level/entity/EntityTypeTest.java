// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
  T m_141992_(B entity);

  static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> type) {
    return e -> type.isInstance(e) ? type.cast(e) : null;
  }
}
