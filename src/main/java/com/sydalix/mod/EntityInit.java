/*
 * Declares four entity types in a deferred register under sydalix, and each type is built lazily
 * by its supplier when the entity registry event fires. The register names come from ModConstants
 * and are reused in each builder's last call as a full sydalix location string. CommonModEvents
 * reads all four of these RegistryObjects to attach attributes.
 */
package com.sydalix.mod;

import com.sydalix.mod.client.bridlerack.EntityBridleRack;
import com.sydalix.mod.client.bucket.EntityBucket;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.npc.EntityNPC;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity types for the mod, registered on the mod bus from the SydaLixMod constructor.
 */
public final class EntityInit {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES,
            "sydalix");

    /**
     * Only the horse uses MobCategory.CREATURE and m_20702_(10), while the other three share one
     * MISC chain with m_20720_ and the same pair of floats. For example, the last call here
     * receives new ResourceLocation("sydalix", "horse_entity").toString(), which is
     * "sydalix:horse_entity".
     */
    public static final RegistryObject<EntityType<EntityHorse>> HORSE_ENTITY = ENTITIES.register(ModConstants.ENTITY_HORSE,
            () -> EntityType.Builder.m_20704_(EntityHorse::new, MobCategory.CREATURE)
                    .m_20699_(1.3964844F, 1.6F)
                    .m_20702_(10)
                    .m_20712_(new ResourceLocation("sydalix", ModConstants.ENTITY_HORSE).toString()));

    public static final RegistryObject<EntityType<EntityNPC>> NPC_ENTITY = ENTITIES.register(ModConstants.ENTITY_NPC,
            () -> EntityType.Builder.m_20704_(EntityNPC::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20720_()
                    .m_20712_(new ResourceLocation("sydalix", ModConstants.ENTITY_NPC).toString()));

    public static final RegistryObject<EntityType<EntityBucket>> BUCKET_ENTITY = ENTITIES.register(ModConstants.ENTITY_BUCKET,
            () -> EntityType.Builder.m_20704_(EntityBucket::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20720_()
                    .m_20712_(new ResourceLocation("sydalix", ModConstants.ENTITY_BUCKET).toString()));

    public static final RegistryObject<EntityType<EntityBridleRack>> BRIDLE_RACK_ENTITY = ENTITIES.register(ModConstants.ENTITY_BRIDLE_RACK,
            () -> EntityType.Builder.m_20704_(EntityBridleRack::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20720_()
                    .m_20712_(new ResourceLocation("sydalix", ModConstants.ENTITY_BRIDLE_RACK).toString()));

    private EntityInit() {
        // hide public constructor
    }

}
