// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

public abstract class Level implements LevelAccessor, LevelHeightAccessor {
  public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
  public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether"));
  public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_end"));

  public final boolean f_46443_;
  private final ResourceKey<Level> dimension;
  private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
  private final Map<UUID, Entity> entities = new LinkedHashMap<>();
  private final ChunkSource chunkSource = new ChunkSource(this);
  private final Scoreboard scoreboard = new Scoreboard();
  private final WorldBorder worldBorder = new WorldBorder();
  private long dayTime;

  protected Level(ResourceKey<Level> dimension, boolean clientSide) {
    this.dimension = dimension;
    this.f_46443_ = clientSide;
  }

  public ResourceKey<Level> m_46472_() { return dimension; }
  /**
   * Height and minimum height are fixed at 384 and -64 for every dimension, whereas the game reads
   * them from the dimension type.
   */
  @Override public int m_141928_() { return 384; }
  @Override public int m_141937_() { return -64; }
  public boolean m_5776_() { return f_46443_; }
  public ChunkSource m_7726_() { return chunkSource; }
  public Scoreboard m_6188_() { return scoreboard; }
  public WorldBorder m_6857_() { return worldBorder; }
  public long m_46468_() { return dayTime; }
  public void m_8615_(long dayTime) { this.dayTime = dayTime; }
  /**
   * The body is empty, so no sound is played, unlike the game, which sends the sound to nearby
   * players.
   */
  public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }

  public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos.m_7949_()); return s != null ? s : Blocks.f_50016_.m_49966_(); }
  /**
   * Ignores the flags and notifies no neighbours, unlike the game, which also updates lighting.
   */
  public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
    if (state.m_60795_()) blocks.remove(pos.m_7949_()); else blocks.put(pos.m_7949_(), state);
    return true;
  }
  public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
  /**
   * Looks for a motion-blocking material above in the same column among the stored blocks, whereas
   * the game reads the sky light level.
   */
  public boolean m_45527_(BlockPos pos) {
    for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
      BlockPos p = e.getKey();
      if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_() && e.getValue().m_60767_().m_76334_()) return false;
    }
    return true;
  }

  public boolean m_7967_(Entity entity) {
    if (entities.putIfAbsent(entity.m_142081_(), entity) != null) return false;
    entity.f_19853_ = this;
    entity.onAddedToWorld();
    return true;
  }
  public void removeEntity(Entity entity) { if (entities.remove(entity.m_142081_(), entity)) entity.onRemovedFromWorld(); }
  public Entity m_8791_(UUID uuid) { return entities.get(uuid); }
  public Entity m_6815_(int id) {
    for (Entity e : entities.values()) if (e.m_142049_() == id) return e;
    return null;
  }
  public Iterable<Entity> m_8583_() { return new ArrayList<>(entities.values()); }
  public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity e : entities.values()) { T t = test.m_141992_(e); if (t != null && filter.test(t)) out.add(t); }
    return out;
  }
  public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity e : entities.values()) {
      // Tests only the entity's position point against the box, while the game tests whether the
      // entity's bounding box overlaps it.
      if (type.isInstance(e) && box.m_82393_(e.m_20185_(), e.m_20186_(), e.m_20189_()) && filter.test(type.cast(e))) out.add(type.cast(e));
    }
    return out;
  }
  public <T extends LivingEntity> List<T> m_45971_(Class<T> type, TargetingConditions conditions, LivingEntity source, AABB box) {
    return m_6443_(type, box, t -> conditions.m_26885_(source, t));
  }
  public <T extends LivingEntity> T m_45963_(Class<? extends T> type, TargetingConditions conditions, LivingEntity source, double x, double y, double z, AABB box) {
    T nearest = null;
    double best = Double.MAX_VALUE;
    for (T t : m_45971_(type, conditions, source, box)) {
      double dx = t.m_20185_() - x, dy = t.m_20186_() - y, dz = t.m_20189_() - z, d = dx * dx + dy * dy + dz * dz;
      if (d < best) { best = d; nearest = t; }
    }
    return nearest;
  }
}
