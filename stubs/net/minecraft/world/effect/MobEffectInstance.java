// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.effect;

public class MobEffectInstance {
  private final MobEffect effect;
  private final int duration, amplifier;
  private final boolean ambient, visible, showIcon;

  public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
    this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
  }
  public MobEffect m_19544_() { return effect; }
}
