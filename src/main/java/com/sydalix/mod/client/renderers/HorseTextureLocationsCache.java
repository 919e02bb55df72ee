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
 * This class tracks horse texture resource locations.
 */
public class HorseTextureLocationsCache {

  private static HorseTextureLocationsCache horseTextureLocationsCache = null;

  /**
   * Lazily created singleton; synchronized so concurrent first calls get the same instance.
   */
  public synchronized static HorseTextureLocationsCache getInstance() {
    if (horseTextureLocationsCache == null) {
      horseTextureLocationsCache = new HorseTextureLocationsCache();
    }
    return horseTextureLocationsCache;
  }

  private HorseTextureLocationsCache() {
    coreResourceLocationMap = new HashMap<>();
    textureOverrideMap = new HashMap<>();
  }

  /**
   * ResourceLocation cache for core texture resources
   */
  private final Map<String, ResourceLocation> coreResourceLocationMap;

  /**
   * ResourceLocation cache for the optional texture overrides
   */
  private final Map<Integer, ResourceLocation> textureOverrideMap;

  /**
   * Gets the core location from the cache
   * @param name the name of the location resource
   * @param defaultSupplier the default supplier to use if the cache doesn't have the resource
   * @return the desired ResourceLocation
   */
  public synchronized ResourceLocation getCoreLocation(String name, Supplier<ResourceLocation> defaultSupplier) {
    // A supplier is called only on a miss, so each location is built once per name; a null value
    // would be cached and returned as is.
    if (coreResourceLocationMap.containsKey(name)) {
      return coreResourceLocationMap.get(name);
    }

    var defaultValue = defaultSupplier.get();
    coreResourceLocationMap.put(name, defaultValue);
    return defaultValue;
  }

  /**
   * Gets an optional location from the cache. If the cache doesn't have the resource, this method will build it
   * with respect to the arguments passed in.
   * @param horseId the horseId to use as a key in the cache
   * @param base64Supplier a supplier to get the (potentially empty) base64 string describing this horse
   * @return an optional of the ResourceLocation if defined. Otherwise, an empty Optional
   */
  public synchronized Optional<ResourceLocation> getOverrideLocation(int horseId,
      Supplier<String> base64Supplier) {

    // get from cache if defined
    var resource = textureOverrideMap.get(horseId);
    // Only successful builds are stored, so a horse with empty or failing data is retried on every
    // call.
    if (resource != null) {
      return Optional.of(resource);
    }

    // gets the override's base64 data, used to build the image
    var defaultValue = base64Supplier.get();
    // Empty data means no override; nothing is cached for this horse.
    if (defaultValue.isEmpty()) {
      return Optional.empty();
    }

    // builds the override image resource
    try {
      var resourceLocation = buildDynamicResource(defaultValue);
      textureOverrideMap.put(horseId, resourceLocation);
      return Optional.of(resourceLocation);
    } catch (IOException ex) {
      // Decoding failures are logged and reported as empty so the caller falls back to the default
      // texture.
      log.error("Error rendering horse texture", ex);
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
    // Registers the texture under a generated "horse" location and returns it.
    return Minecraft.m_91087_().m_91097_().m_118490_("horse", dynamicTexture);
  }

  /**
   * logger
   */
  private static final Log log = Log.getLogger(HorseTextureLocationsCache.class.getName());

}
