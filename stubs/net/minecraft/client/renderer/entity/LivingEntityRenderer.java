// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
  protected M f_115290_;

  /**
   * The shadow radius is ignored here; the game keeps it for drawing the shadow.
   */
  public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
    super(context);
    this.f_115290_ = model;
  }
}
