// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
  private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
  private final Entity entity;
  private final Map<Integer, Object> items = new HashMap<>();

  public SynchedEntityData(Entity entity) { this.entity = entity; }

  /**
   * Has no upper limit on ids, while the game throws once an id passes 254.
   */
  public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
    int id = 0;
    for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
      Integer count = ID_COUNTS.get(c);
      if (count != null) { id = count + 1; break; }
    }
    ID_COUNTS.put(clazz, id);
    return new EntityDataAccessor<>(id, serializer);
  }

  public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
    if (items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
    items.put(key.m_135015_(), key.m_135016_().m_7020_(value));
  }

  @SuppressWarnings("unchecked")
  public <T> T m_135370_(EntityDataAccessor<T> key) {
    if (!items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " on " + entity.getClass().getName());
    return (T) items.get(key.m_135015_());
  }

  /**
   * Only stores the new value, while the game marks changed entries dirty and notifies the entity.
   */
  public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
    m_135370_(key);
    items.put(key.m_135015_(), key.m_135016_().m_7020_(value));
  }
}
