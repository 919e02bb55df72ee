/*
 * Draws NPC entities with the player model and a skin built per NPC from its base64 texture data,
 * falling back to a fixed default texture.
 */
package com.sydalix.mod.client.renderers;

import com.sydalix.mod.client.npc.EntityNPC;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class EntityNPCRenderer<T extends EntityNPC> extends LivingEntityRenderer<T, PlayerModel<T>> {

  private final HumanNPCTextureLocationsCache humanNpcTextureLocationsCache;

  public EntityNPCRenderer(EntityRendererProvider.Context context) {
    super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
    humanNpcTextureLocationsCache = HumanNPCTextureLocationsCache.getInstance();
  }

  @Override
  public ResourceLocation m_5478_(T npc) {
    // The cache keys on the NPC's internal id and calls getTextureBase64 only on a miss; empty
    // data or a failed decode returns empty, which gives the default texture.
    var resource = humanNpcTextureLocationsCache.get(npc.getInternalId(),
        npc::getTextureBase64);
    return resource.orElse(DEFAULT_NPC_TEXTURE);
  }

  private static final ResourceLocation DEFAULT_NPC_TEXTURE = new ResourceLocation(
      "sydalix", "textures/entity/npc/default.png");



}
