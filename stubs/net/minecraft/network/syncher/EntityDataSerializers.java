// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.syncher;

import net.minecraft.nbt.CompoundTag;

public class EntityDataSerializers {
  public static final EntityDataSerializer<Integer> f_135028_ = v -> v;
  public static final EntityDataSerializer<Float> f_135029_ = v -> v;
  public static final EntityDataSerializer<String> f_135030_ = v -> v;
  public static final EntityDataSerializer<Boolean> f_135035_ = v -> v;
  public static final EntityDataSerializer<CompoundTag> f_135042_ = CompoundTag::m_6426_;
}
