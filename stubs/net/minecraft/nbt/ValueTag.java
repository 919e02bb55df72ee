// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.nbt;

record ValueTag(Object value) implements Tag {
  public Tag m_6426_() { return this; }
  @Override public String toString() { return String.valueOf(value); }
}
