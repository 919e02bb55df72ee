// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceKey<T> {
  private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
  private final ResourceLocation registryName;
  private final ResourceLocation location;

  private ResourceKey(ResourceLocation registryName, ResourceLocation location) { this.registryName = registryName; this.location = location; }

  @SuppressWarnings("unchecked")
  public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
    return (ResourceKey<T>) VALUES.computeIfAbsent(registry.location + ":" + location, k -> new ResourceKey<>(registry.location, location));
  }
  @SuppressWarnings("unchecked")
  public static <T> ResourceKey<net.minecraft.core.Registry<T>> m_135788_(ResourceLocation registry) {
    return (ResourceKey<net.minecraft.core.Registry<T>>) VALUES.computeIfAbsent("root:" + registry, k -> new ResourceKey<>(new ResourceLocation("root"), registry));
  }
  public ResourceLocation m_135782_() { return location; }
  public ResourceLocation getRegistryName() { return registryName; }
  @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
