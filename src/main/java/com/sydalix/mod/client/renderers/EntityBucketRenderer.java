/*
 * Draws bucket entities with the bucket model and picks the texture from what the bucket holds. An
 * empty bucket is shown whenever the quantity is zero or less; otherwise the feed or water texture
 * is chosen by content type.
 */
package com.sydalix.mod.client.renderers;

import com.sydalix.mod.client.bucket.EntityBucket;
import com.sydalix.mod.client.models.ModelBucket;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EntityBucketRenderer<T extends EntityBucket> extends MobRenderer<T, ModelBucket<T>>
{
    public EntityBucketRenderer(EntityRendererProvider.Context context)
    {
        super(context, new ModelBucket<>(context.m_174023_(ModelBucket.LAYER_LOCATION)), 0.5F);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    public ResourceLocation m_5478_(T entity)
    {
        // Quantity is checked before content type, so a WATER bucket with quantity 0.0 still shows
        // the empty texture.
        if (entity.getQuantity() <= 0.0F) {
            return EMPTY_BUCKET_TEXTURE;
        }

        // The switch expression has no default, so each content type constant needs a case here or
        // this stops compiling.
        return switch (entity.getContentType()) {
            case FEED -> FEED_BUCKET_TEXTURE;
            case WATER -> WATER_BUCKET_TEXTURE;
        };
    }

    private static final ResourceLocation EMPTY_BUCKET_TEXTURE = new ResourceLocation("sydalix", "textures/entities/bucket/bucket.png");
    private static final ResourceLocation FEED_BUCKET_TEXTURE = new ResourceLocation("sydalix", "textures/entities/bucket/feed_bucket.png");
    private static final ResourceLocation WATER_BUCKET_TEXTURE = new ResourceLocation("sydalix", "textures/entities/bucket/water_bucket.png");
}
