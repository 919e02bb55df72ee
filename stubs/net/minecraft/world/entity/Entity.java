// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
  public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

  private static int nextId;
  private final EntityType<?> type;
  /**
   * A plain static counter, where the game takes entity ids from an AtomicInteger.
   */
  private int id = ++nextId;
  private UUID uuid = UUID.randomUUID();
  public Level f_19853_;
  protected final SynchedEntityData f_19804_;
  protected final Random f_19796_ = new Random();
  public float f_19793_ = 0.6F;
  public float f_19859_;
  public boolean f_19861_ = true;
  public boolean f_19812_;
  private double x, y, z;
  private float yRot, xRot;
  private Vec3 deltaMovement = Vec3.f_82478_;
  private final List<Entity> passengers = new ArrayList<>();
  private Entity vehicle;
  private RemovalReason removalReason;
  private Component customName;
  private boolean silent, glowing, invisible, shiftKeyDown;
  private EntityDimensions dimensions;
  private EntityInLevelCallback levelCallback = EntityInLevelCallback.f_156799_;

  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.f_19853_ = level;
    this.dimensions = type.m_20680_();
    this.f_19804_ = new SynchedEntityData(this);
    m_8097_();
  }

  protected abstract void m_8097_();
  protected abstract void m_7378_(CompoundTag tag);
  protected abstract void m_7380_(CompoundTag tag);

  public EntityType<?> m_6095_() { return type; }
  public int m_142049_() { return id; }
  public UUID m_142081_() { return uuid; }
  public void m_20084_(UUID uuid) { this.uuid = uuid; }
  public Level m_183503_() { return f_19853_; }
  public Level m_20193_() { return f_19853_; }
  public void m_141960_(EntityInLevelCallback callback) { levelCallback = callback; }

  public Vec3 m_20182_() { return new Vec3(x, y, z); }
  public double m_20185_() { return x; }
  public double m_20186_() { return y; }
  public double m_20189_() { return z; }
  public int m_146903_() { return Mth.m_14107_(x); }
  public int m_146907_() { return Mth.m_14107_(z); }
  public BlockPos m_142538_() { return new BlockPos(x, y, z); }
  public BlockPos m_20097_() { return new BlockPos(x, y - 0.2D, z); }
  public ChunkPos m_146902_() { return new ChunkPos(m_142538_()); }
  /**
   * No bounding box is kept here; the game's setPos also moves the entity's box and reports the
   * move to the level callback.
   */
  public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
  public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); for (Entity p : passengers) m_7332_(p); }
  public Vec3 m_20299_(float partialTicks) { return new Vec3(x, y + dimensions.f_20378_ * 0.85F, z); }
  public float m_146908_() { return yRot; }
  public float m_146909_() { return xRot; }
  public void m_146922_(float yRot) { this.yRot = yRot; }
  public void m_146926_(float xRot) { this.xRot = xRot; }
  protected void m_19915_(float yRot, float xRot) { this.yRot = yRot % 360.0F; this.xRot = xRot % 360.0F; }
  public Vec3 m_20154_() {
    float p = xRot * Mth.f_144830_, yw = -yRot * Mth.f_144830_;
    return new Vec3(Mth.m_14031_(yw) * Mth.m_14089_(p), -Mth.m_14031_(p), Mth.m_14089_(yw) * Mth.m_14089_(p));
  }
  public Direction m_6350_() { return Direction.m_122364_(yRot); }
  public float m_20270_(Entity o) { return (float) m_20182_().m_82554_(o.m_20182_()); }
  public Vec3 m_20184_() { return deltaMovement; }
  public void m_20256_(Vec3 v) { deltaMovement = v; }
  public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

  public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
  public void m_6210_() { dimensions = m_6972_(Pose.STANDING); }
  protected float m_6431_(Pose pose, EntityDimensions dimensions) { return dimensions.f_20378_ * 0.85F; }
  public float m_20098_() { return 1.0F; }
  /**
   * Fixed at false and 0 here, unlike the game, which reports the water and fluid height the
   * entity touched on its last tick.
   */
  public boolean m_20069_() { return false; }
  public double m_204036_(TagKey<Fluid> fluid) { return 0.0D; }
  public boolean m_6094_() { return false; }
  public void m_7334_(Entity other) { }
  public boolean m_6469_(DamageSource source, float amount) { return false; }
  public void m_146872_() { }

  public List<Entity> m_20197_() { return passengers; }
  public boolean m_20160_() { return !passengers.isEmpty(); }
  public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
  public boolean m_146862_(Predicate<Entity> test) { return passengers.stream().anyMatch(test); }
  public Entity m_6688_() { return null; }
  public boolean m_5807_() { return false; }
  public Entity m_20202_() { return vehicle; }
  /**
   * No canRide or canAddPassenger check and no Forge mount event here, unlike the game, where any
   * of these can refuse the ride.
   */
  public boolean m_20329_(Entity vehicle) {
    if (vehicle == this || this.vehicle == vehicle) return false;
    m_8127_();
    this.vehicle = vehicle;
    vehicle.passengers.add(this);
    vehicle.m_7332_(this);
    return true;
  }
  public void m_8127_() { if (vehicle != null) { Entity v = vehicle; vehicle = null; v.m_20351_(this); } }
  public void m_20153_() { for (Entity p : new ArrayList<>(passengers)) p.m_8127_(); }
  protected void m_20351_(Entity passenger) { passengers.remove(passenger); if (passenger.vehicle == this) passenger.vehicle = null; }
  public void m_7332_(Entity passenger) { passenger.m_6034_(x, y + dimensions.f_20378_ * 0.75D + passenger.m_6049_(), z); }
  public double m_6049_() { return 0.0D; }

  public void m_142687_(RemovalReason reason) {
    if (removalReason != null) return;
    removalReason = reason;
    m_20153_();
    m_8127_();
    if (f_19853_ != null) f_19853_.removeEntity(this);
    levelCallback.m_142472_(reason);
  }
  public boolean m_146910_() { return removalReason != null; }
  public boolean m_6084_() { return removalReason == null; }

  /**
   * Wraps the type's string in plain text, where the game's default name is a translatable
   * component.
   */
  public Component m_7755_() { return customName != null ? customName : new TextComponent(type.m_20675_()); }
  public void m_6593_(Component name) { customName = name; }
  public String m_6302_() { return uuid.toString(); }
  public void m_6352_(Component message, UUID sender) { }
  public boolean m_20310_(int level) { return false; }
  public boolean m_6144_() { return shiftKeyDown; }
  public boolean m_20145_() { return invisible; }
  public void m_146915_(boolean glowing) { this.glowing = glowing; }
  public boolean m_20067_() { return silent; }
  public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
  public boolean m_142391_() { return true; }

  public void m_8119_() { }
  public void onAddedToWorld() { }
  public void onRemovedFromWorld() { }

  @Override public String toString() { return getClass().getSimpleName() + "[" + id + " " + uuid + " (" + x + ", " + y + ", " + z + ")]"; }
}
