// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> extends Registry<T> {
  private final Map<ResourceLocation, T> values = new HashMap<>();

  public MappedRegistry(ResourceKey<? extends Registry<T>> key) { super(key); }

  @Override public synchronized <V extends T> V m_203505_(ResourceKey<T> key, V value) {
    if (values.putIfAbsent(key.m_135782_(), value) != null) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
    return value;
  }
  @Override public synchronized T m_7745_(ResourceLocation name) { return values.get(name); }
  @Override public Holder<T> m_203538_(ResourceKey<T> key) {
    return () -> {
      T value = m_7745_(key.m_135782_());
      if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + this.key);
      return value;
    };
  }
}
