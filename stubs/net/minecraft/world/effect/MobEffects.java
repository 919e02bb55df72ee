// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.effect;

public class MobEffects {
  public static final MobEffect f_19604_ = new MobEffect("effect.minecraft.nausea");
  public static final MobEffect f_19610_ = new MobEffect("effect.minecraft.blindness");
}
