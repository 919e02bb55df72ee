// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
  public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

  public static final EntityType<Entity> f_20515_ = new EntityType<>(null, MobCategory.MISC, EntityDimensions.m_20395_(0.98F, 0.98F), "entity.minecraft.tnt", 10);
  public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = new EntityType<>(null, MobCategory.MISC, EntityDimensions.m_20395_(0.6F, 1.8F), "entity.minecraft.player", 32);

  private final EntityFactory<T> factory;
  private final MobCategory category;
  private final EntityDimensions dimensions;
  private final String descriptionId;
  private final int clientTrackingRange;

  public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String descriptionId, int clientTrackingRange) {
    this.factory = factory; this.category = category; this.dimensions = dimensions; this.descriptionId = descriptionId; this.clientTrackingRange = clientTrackingRange;
  }

  /**
   * Returns null when no factory is set, as for both constants here; in the game, the tnt type
   * creates an entity.
   */
  public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
  public EntityDimensions m_20680_() { return dimensions; }
  public String m_20675_() { return descriptionId; }
  @Override public String toString() { return descriptionId; }

  public static class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
    private int clientTrackingRange = 5;
    private boolean canSpawnFarFromPlayer;

    private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
    public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
    public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.m_20395_(width, height); return this; }
    public Builder<T> m_20702_(int range) { clientTrackingRange = range; return this; }
    public Builder<T> m_20720_() { canSpawnFarFromPlayer = true; return this; }
    public EntityType<T> m_20712_(String id) {
      // In the game, the description id comes from the registry name; here it is built from the
      // argument passed to this method.
      return new EntityType<>(factory, category, dimensions, "entity." + id.replace(':', '.'), clientTrackingRange);
    }
  }
}
