// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
  public final GoalSelector f_21345_ = new GoalSelector();
  private final MoveControl moveControl = new MoveControl(this);
  private final JumpControl jumpControl = new JumpControl(this);
  private final PathNavigation navigation = new PathNavigation(this);
  private Entity leashHolder;
  private boolean noAi;

  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); if (level != null && !level.m_5776_()) m_8099_(); }

  /**
   * The game's version also adds follow range, attack knockback, armor and armor toughness, which
   * this leaves out.
   */
  public static AttributeSupplier.Builder m_21552_() {
    return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22278_);
  }
  protected void m_8099_() { }
  public PathNavigation m_21573_() { return navigation; }
  public MoveControl m_21566_() { return moveControl; }
  public JumpControl m_21569_() { return jumpControl; }
  public void m_21557_(boolean noAi) { this.noAi = noAi; }
  public boolean m_6785_(double distanceToClosestPlayer) { return true; }
  protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

  public Entity m_21524_() { return leashHolder; }
  public void m_21463_(Entity holder, boolean broadcast) { leashHolder = holder; }
  /**
   * Both flags are ignored, so no lead item is ever dropped, unlike the game when the second flag
   * is true.
   */
  public void m_21455_(boolean broadcast, boolean dropLeash) { leashHolder = null; }
  protected void m_6119_() { if (leashHolder != null && (!leashHolder.m_6084_() || leashHolder.f_19853_ != f_19853_)) m_21455_(true, true); }

  @Override public void m_8119_() { super.m_8119_(); if (!f_19853_.m_5776_()) m_6119_(); }
  @Override public void m_8107_() {
    if (!noAi && !f_19853_.m_5776_()) { f_21345_.m_25373_(); navigation.m_7638_(); moveControl.m_8126_(); jumpControl.m_8124_(); }
    super.m_8107_();
  }
}
