// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
  public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
  @Override protected void m_8097_() { }
  @Override protected void m_7378_(CompoundTag tag) { }
  @Override protected void m_7380_(CompoundTag tag) { }
}
