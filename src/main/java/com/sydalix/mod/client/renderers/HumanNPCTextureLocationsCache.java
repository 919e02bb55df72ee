package com.sydalix.mod.client.renderers;

import com.sydalix.common.util.ImageUtil;
import com.sydalix.logging.Log;
import com.sydalix.mod.client.NativeImageConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Human resource locations used in the EntityNPCRenderer
 */
public class HumanNPCTextureLocationsCache {

  /**
   * Eagerly created singleton shared by all NPC renderers.
   */
  private static final HumanNPCTextureLocationsCache instance = new HumanNPCTextureLocationsCache();

  public static HumanNPCTextureLocationsCache getInstance() {
    return instance;
  }

  private final Map<Integer, ResourceLocation> resourceLocationMap;

  private HumanNPCTextureLocationsCache() {
    resourceLocationMap = new HashMap<>();
  }

  /**
   * Gets an optional location from the cache. If the cache doesn't have the resource, this method will build it
   * with respect to the arguments passed in.
   * @param npcId the NPC id to use as a key in the cache
   * @param base64Supplier a supplier to get the (potentially empty) base64 string describing this NPC
   * @return an optional of the ResourceLocation if defined. Otherwise, an empty Optional
   */
  public synchronized Optional<ResourceLocation> get(int npcId,
      Supplier<String> base64Supplier) {

    // get from cache if defined
    var resource = resourceLocationMap.get(npcId);
    if (resource != null) {
      return Optional.of(resource);
    }

    // An empty string means the NPC has no custom texture and is not cached, so the supplier is
    // asked again next time.
    var defaultValue = base64Supplier.get();
    if (defaultValue.isEmpty()) {
      return Optional.empty();
    }

    try {
      var resourceLocation = buildDynamicResource(defaultValue);
      resourceLocationMap.put(npcId, resourceLocation);
      return Optional.of(resourceLocation);
    } catch (IOException ex) {
      // Failures are not cached, so the same bad data is decoded and logged again on each call.
      log.error("Error rendering NPC texture", ex);
      return Optional.empty();
    }
  }

  /**
   * Build the dynamic resource
   * THIS CAN THROW AN EXCEPTION IF THE IMAGE IS NOT READ PROPERLY
   * @param defaultValue the base64 data we'll use to build the Native image that is used for the ResourceLocation
   * @return a ResourceLocation that is built from the base64 image data
   */
  private ResourceLocation buildDynamicResource(String defaultValue) throws IOException {
    // Convert base64 data to native image
    var image = ImageUtil.decodeFromBase64(defaultValue);
    var nativeImage = NativeImageConverter.createNativeImage(image);

    // build resource
    DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
    // Each successful build registers a new "npc" dynamic texture.
    return Minecraft.m_91087_().m_91097_().m_118490_("npc", dynamicTexture);
  }

  /**
   * Clears the cache.
   */
  public void clearCache() {
    // Only forgets the mapping; already registered textures are not released, and this method is
    // not synchronized unlike get.
    resourceLocationMap.clear();
  }

  /**
   * logger
   */
  private static final Log log = Log.getLogger(HumanNPCTextureLocationsCache.class.getName());
}
