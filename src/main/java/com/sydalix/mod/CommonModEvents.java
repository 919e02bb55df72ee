/*
 * Gives each of the mod's four entity types its attribute set when Forge fires
 * EntityAttributeCreationEvent on the mod bus. The annotation lets Forge find the static handler
 * without any manual registration.
 */
package com.sydalix.mod;

import com.sydalix.mod.client.bridlerack.EntityBridleRack;
import com.sydalix.mod.client.bucket.EntityBucket;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.npc.EntityNPC;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sydalix", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CommonModEvents {

    private CommonModEvents() {
        // Hide the public constructor
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Calling get() works here because this event fires after entity types are registered, and
        // each stored value is the entity's own createAttributes result passed through m_22265_.
        event.put(EntityInit.HORSE_ENTITY.get(), EntityHorse.createAttributes().m_22265_());
        event.put(EntityInit.NPC_ENTITY.get(), EntityNPC.createAttributes().m_22265_());
        event.put(EntityInit.BUCKET_ENTITY.get(), EntityBucket.createAttributes().m_22265_());
        event.put(EntityInit.BRIDLE_RACK_ENTITY.get(), EntityBridleRack.createAttributes().m_22265_());
    }

}
