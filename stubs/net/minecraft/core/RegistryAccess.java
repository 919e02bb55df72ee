// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
  public static final RegistryAccess f_206155_ = new RegistryAccess();
  private final Map<ResourceKey<?>, Registry<?>> registries = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
    // An unknown key gets a new empty registry here, unlike the game, which throws.
    return (Registry<E>) registries.computeIfAbsent(key, k -> new MappedRegistry<>((ResourceKey<Registry<E>>) k));
  }
}
