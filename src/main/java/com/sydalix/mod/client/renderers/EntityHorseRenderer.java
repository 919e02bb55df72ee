/*
 * Draws horse entities scaled to their spawn size, with a texture either decoded per horse from
 * base64 override data or layered from color, pattern and gray images. Standard horses of other
 * owners are skipped while other players are hidden. Layered textures are built once per color,
 * pattern and gray combination and kept in a shared cache, and their layer locations come from a
 * second shared cache that also stores overrides by horse internal id.
 */
package com.sydalix.mod.client.renderers;

import com.sydalix.mod.client.PlayerData;
import com.sydalix.mod.client.PlayerVisibilityController;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.client.horse.HorseTextureCombiner;
import com.sydalix.mod.client.models.ModelHorse;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class EntityHorseRenderer<T extends EntityHorse> extends MobRenderer<T, ModelHorse<T>> {

  private final HorseTextureLocationsCache horseTextureLocationsCache;
  private final HorseCombinedTexturesCache horseCombinedTexturesCache;

  public EntityHorseRenderer(EntityRendererProvider.Context context) {
    super(context, new ModelHorse<>(context.m_174023_(ModelHorse.LAYER_LOCATION)), 0.5F);
    horseTextureLocationsCache = HorseTextureLocationsCache.getInstance();
    horseCombinedTexturesCache = HorseCombinedTexturesCache.getInstance();
  }

  @Override
  public void m_7392_(T horse, float yaw, float partialTicks, PoseStack poseStack,
      MultiBufferSource multiBufferSource, int packedLight) {

    // don't render other peoples horses if hiding other players is enabled
    if (PlayerVisibilityController.isHideOtherPlayers() &&
        horse.getHorseEntityType() == HorseEntityType.STANDARD &&
        horse.getOwnerId() != PlayerData.getInternalId()) {
      return;
    }

    // set the model scale
    float modelScaleAtSpawn = horse.getModelScaleAtSpawn();
    // The scale is pushed onto the pose stack before the superclass draws and popped afterwards,
    // so it applies only to this horse.
    poseStack.m_85836_();
    poseStack.m_85841_(modelScaleAtSpawn, modelScaleAtSpawn, modelScaleAtSpawn);
    super.m_7392_(horse, yaw, partialTicks, poseStack, multiBufferSource, packedLight);
    poseStack.m_85849_();
  }

  /**
   * Returns the location of an entity's texture.
   */
  @Override
  public ResourceLocation m_5478_(T horse) {
    String color = horse.getColorName();
    String style = horse.getPatternNames();
    String gray = horse.getGrayName();
    String textureOverride = horse.getTextureBase64();

    // Any non-empty override wins over color, pattern and gray; combined textures are keyed as
    // color_style_gray, so "bay", "star" and "" give "bay_star_", and createResource runs only on
    // the first miss for that key.
    if (textureOverride.isEmpty()) {
      return horseCombinedTexturesCache.getCombinedTexture(color, style, gray,
          () -> createResource(color, style, gray));
    } else {
      // The supplier is called only when this horse id has no stored location, so once cached an
      // override stays in use for that id; empty data or a decode failure falls back to the
      // default texture.
      var resource = horseTextureLocationsCache.getOverrideLocation(horse.getInternalId(),
          () -> textureOverride);
      return resource.orElse(DEFAULT_HORSE_TEXTURE);
    }
  }

  private ResourceLocation createResource(String color, String style, String gray) {

    // Core Texture
    ResourceLocation core = horseTextureLocationsCache.getCoreLocation(color,
        () -> new ResourceLocation("sydalix", getPath("colors/" + color)));

    // Pattern (can be multiple)
    List<ResourceLocation> patternTextures = new ArrayList<>();
    // split drops trailing empty pieces, so "Star,,Blaze" gives star, none, blaze while "Star,"
    // gives only star; an empty style string gives one blank piece, which becomes none.
    for (String styl : style.split(",")) {
      String name = styl.isBlank() ? "none" : styl.toLowerCase();
      ResourceLocation res = horseTextureLocationsCache.getCoreLocation("styles/" + name,
          () -> new ResourceLocation("sydalix", getPath("styles/" + name)));
      patternTextures.add(res);
    }

    // Gray (optional)
    ResourceLocation grayPattern = gray.isEmpty() ? null
        : horseTextureLocationsCache.getCoreLocation(gray,
            () -> new ResourceLocation("sydalix", getPath("colors/" + gray)));

    // Combine all three into a single texture
    var image = HorseTextureCombiner.createNativeImage(core, patternTextures, grayPattern);
    // The combined image is wrapped in a DynamicTexture and given a generated location under the
    // horse prefix, which the combined cache then keeps.
    DynamicTexture texture = new DynamicTexture(image);
    return Minecraft.m_91087_().m_91097_().m_118490_("horse", texture);
  }

  private static String getPath(String params) {
    // For example, colors/bay becomes textures/entities/horse/colors/bay.png.
    return String.format("textures/entities/horse/%s.png", params);
  }

  private static final ResourceLocation DEFAULT_HORSE_TEXTURE = new ResourceLocation(
      "sydalix", getPath("default"));

}
