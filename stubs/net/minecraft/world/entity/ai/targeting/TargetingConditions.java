// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
  private final boolean combat;
  private TargetingConditions(boolean combat) { this.combat = combat; }
  public static TargetingConditions m_148353_() { return new TargetingConditions(false); }
  public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
    // Range and line of sight are not checked here; the game checks both.
    return attacker != target && target.m_6084_() && (!combat || !target.m_20145_());
  }
}
