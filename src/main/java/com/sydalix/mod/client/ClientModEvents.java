/*
 * Registers the client-side model layers and entity renderers for the mod's custom entities on the
 * mod event bus. Each model supplies its layer through LAYER_LOCATION and createBodyLayer. Each
 * entity type from EntityInit is paired with a renderer constructor that acts as the factory.
 */
package com.sydalix.mod.client;

import com.sydalix.mod.EntityInit;
import com.sydalix.mod.client.models.ModelBridleRack;
import com.sydalix.mod.client.models.ModelBucket;
import com.sydalix.mod.client.models.ModelHorse;
import com.sydalix.mod.client.renderers.EntityBridleRackRenderer;
import com.sydalix.mod.client.renderers.EntityBucketRenderer;
import com.sydalix.mod.client.renderers.EntityHorseRenderer;
import com.sydalix.mod.client.renderers.EntityNPCRenderer;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "sydalix", value = Dist.CLIENT)
public final class ClientModEvents {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The method reference is passed rather than its result, so createBodyLayer runs only when
        // the event's consumer calls it.
        event.registerLayerDefinition(ModelHorse.LAYER_LOCATION, ModelHorse::createBodyLayer);
        event.registerLayerDefinition(ModelBucket.LAYER_LOCATION, ModelBucket::createBodyLayer);
        event.registerLayerDefinition(ModelBridleRack.LAYER_LOCATION, ModelBridleRack::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The raw (EntityType) cast drops the generic type from each EntityInit value so it fits
        // the event's typed parameter alongside the renderer constructor reference.
        event.registerEntityRenderer((EntityType) EntityInit.HORSE_ENTITY.get(), EntityHorseRenderer::new);
        event.registerEntityRenderer((EntityType) EntityInit.NPC_ENTITY.get(), EntityNPCRenderer::new);
        event.registerEntityRenderer((EntityType) EntityInit.BUCKET_ENTITY.get(), EntityBucketRenderer::new);
        event.registerEntityRenderer((EntityType) EntityInit.BRIDLE_RACK_ENTITY.get(), EntityBridleRackRenderer::new);
    }

    private ClientModEvents() {

    }

}
