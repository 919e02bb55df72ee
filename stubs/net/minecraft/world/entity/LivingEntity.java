// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
  private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
  private final AttributeSupplier supplier;
  private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
  private final Map<EquipmentSlot, ItemStack> equipment = new HashMap<>();
  private float health;
  private float speed;
  private double groundY;
  protected boolean jumping;
  public float f_20883_;
  public float f_20885_;
  public float f_20887_ = 0.02F;
  public int f_20919_;
  public float f_20924_;
  public float f_20900_;
  public float f_20902_;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
    super(type, level);
    supplier = DefaultAttributes.m_22297_(type);
    health = (float) m_21051_(Attributes.f_22276_).m_22135_();
  }

  /**
   * The game gives null for an attribute the supplier lacks; this instead creates one on demand,
   * using the attribute's default value.
   */
  public AttributeInstance m_21051_(Attribute attribute) {
    return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a, supplier != null ? supplier.m_22245_(a) : a.m_22082_()));
  }
  public Random m_21187_() { return f_19796_; }
  public void m_5634_(float amount) { health = Math.min(health + amount, (float) m_21051_(Attributes.f_22276_).m_22135_()); }
  public float m_6113_() { return speed; }
  public void m_7910_(float speed) { this.speed = speed; }
  public void m_6862_(boolean jumping) { this.jumping = jumping; }
  protected float m_6118_() { return 0.42F; }
  public double m_182332_() { return 0.0D; }
  public boolean m_6147_() { return false; }
  protected void m_7880_(float distance) { }
  protected void m_6138_() { }
  public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }
  public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }

  public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
  public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
  public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
  /**
   * Replaces any existing effect of the same kind and always returns true, whereas the game merges
   * with the current effect and can refuse it.
   */
  public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.m_19544_(), effect); return true; }
  public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

  @Override public void m_8119_() { super.m_8119_(); m_8107_(); for (Entity p : m_20197_()) m_7332_(p); }
  public void m_8107_() { m_7023_(new Vec3(f_20900_, 0.0D, f_20902_)); }
  /**
   * Movement here ignores blocks: there is no collision, the ground is the last remembered height,
   * drag is a fixed 0.91, and the jump flag never lifts the entity.
   */
  public void m_7023_(Vec3 input) {
    double len = input.m_82553_();
    Vec3 move = Vec3.f_82478_;
    if (len >= 1.0E-7D) {
      Vec3 in = (len > 1.0D ? input.m_82541_() : input).m_82490_(speed);
      float sin = (float) Math.sin(m_146908_() * Math.PI / 180.0D), cos = (float) Math.cos(m_146908_() * Math.PI / 180.0D);
      move = new Vec3(in.f_82479_ * cos - in.f_82481_ * sin, in.f_82480_, in.f_82481_ * cos + in.f_82479_ * sin);
    }
    Vec3 d = m_20184_();
    double y = m_20186_() + d.f_82480_, dy = 0.0D;
    if (f_19861_ && d.f_82480_ <= 0.0D) { groundY = m_20186_(); y = groundY; }
    else if (y <= groundY) { y = groundY; f_19861_ = true; }
    else { f_19861_ = false; dy = (d.f_82480_ - 0.08D) * 0.98D; }
    m_6034_(m_20185_() + move.f_82479_ + d.f_82479_, y, m_20189_() + move.f_82481_ + d.f_82481_);
    m_20334_(d.f_82479_ * 0.91D, dy, d.f_82481_ * 0.91D);
  }

  @Override protected void m_8097_() { }
  @Override protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }
  @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = tag.m_128457_("Health"); }
}
