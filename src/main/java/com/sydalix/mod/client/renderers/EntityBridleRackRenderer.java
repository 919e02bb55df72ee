/*
 * Draws the bridle rack entity with the bridle rack model and a single fixed texture, whatever the
 * state of the entity.
 */
package com.sydalix.mod.client.renderers;

import com.sydalix.mod.client.bridlerack.EntityBridleRack;
import com.sydalix.mod.client.models.ModelBridleRack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EntityBridleRackRenderer<T extends EntityBridleRack> extends MobRenderer<T, ModelBridleRack<T>>
{
    public EntityBridleRackRenderer(EntityRendererProvider.Context context)
    {
        // The model is built from the layer at the model's own layer location; 0.5F is the shadow
        // radius passed to the mob renderer.
        super(context, new ModelBridleRack<>(context.m_174023_(ModelBridleRack.LAYER_LOCATION)), 0.5F);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    public ResourceLocation m_5478_(T entity)
    {
        // The entity argument is not read, so every rack is drawn with this same texture.
        return BRIDLE_RACK;
    }

    private static final ResourceLocation BRIDLE_BLACK = new ResourceLocation("sydalix", "textures/entities/bridlerack/bridle_black.png");
    private static final ResourceLocation BRIDLE_FIGURE8_BLACK = new ResourceLocation("sydalix", "textures/entities/bridlerack/bridle_figure8_black.png");
    private static final ResourceLocation BRIDLE_FLASH_BLACK = new ResourceLocation("sydalix", "textures/entities/bridlerack/bridle_flash_black.png");
    /**
     * This is the only one of these locations that the texture method returns.
     */
    private static final ResourceLocation BRIDLE_RACK = new ResourceLocation("sydalix", "textures/entities/bridlerack/bridle_rack.png");
    private static final ResourceLocation BRIDLE_WESTERN = new ResourceLocation("sydalix", "textures/entities/bridlerack/bridle_western_black.png");
    private static final ResourceLocation RACK = new ResourceLocation("sydalix", "textures/entities/bridlerack/rack.png");

}
