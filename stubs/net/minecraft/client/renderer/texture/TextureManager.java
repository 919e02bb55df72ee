// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
  private final Map<ResourceLocation, DynamicTexture> byPath = new HashMap<>();
  private final Map<String, Integer> prefixCounts = new HashMap<>();

  public synchronized ResourceLocation m_118490_(String name, DynamicTexture texture) {
    int n = prefixCounts.merge(name, 1, Integer::sum);
    ResourceLocation location = new ResourceLocation(String.format("dynamic/%s_%d", name, n));
    byPath.put(location, texture);
    return location;
  }

  public synchronized void m_118513_(ResourceLocation location) {
    byPath.remove(location);
  }
}
