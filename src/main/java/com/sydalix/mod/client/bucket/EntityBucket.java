/*
 * Defines a Mob that acts as a provision container, reachable through ProvisionContainer so other
 * code can read and change what it holds. Content type and quantity live in synced entity data,
 * the ProvisionContainerInfo only in a field, and all three are written to and read back from the
 * saved tag. Interaction where f_19853_.f_46443_ is false posts a ProvisionContainerInteractEvent
 * carrying this container and the player. Its other overrides match EntityBridleRack's, except
 * that travel input is not overridden here.
 */
package com.sydalix.mod.client.bucket;

import com.sydalix.core.horse.provision.ProvisionContainerInfo;
import com.sydalix.mod.provision.ProvisionContainer;
import com.sydalix.mod.provision.ProvisionContainerContentType;
import com.sydalix.mod.provision.ProvisionContainerInteractEvent;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

public class EntityBucket extends Mob implements ProvisionContainer<EntityBucket>{

    /**
     * Holds the content type as its enum constant name, which getContentType parses back with
     * valueOf.
     */
    private static final EntityDataAccessor<String> contentType = SynchedEntityData.m_135353_(EntityBucket.class, EntityDataSerializers.f_135030_);


    /**
     * Defaults to 0.0 in m_8097_.
     */
    private static final EntityDataAccessor<Float> quantity = SynchedEntityData.m_135353_(EntityBucket.class, EntityDataSerializers.f_135029_);

/**
 * Loading looks each key up by name, so renaming one leaves values saved under the old key unread.
 */
private static final String TAG_CONTENT_TYPE = "content_type";

    private static final String TAG_QUANTITY = "quantity";

    private static final String TAG_INFO = "info";

/**
 * Not part of the synced data, so its value exists only on the instance that set or loaded it;
 * null until then.
 */
private ProvisionContainerInfo provisionInfo = null;

    public EntityBucket(EntityType<? extends Mob> entityType, Level level)
    {
        super(entityType, level);
        this.f_19793_ = 1.0f;
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 53.0D)
                .m_22268_(Attributes.f_22279_, 2D)
                .m_22266_(Attributes.f_22288_);
    }


    /**
     * Registers both synced entries with their defaults, FEED and 0.0; every getter and setter
     * below reads or writes these entries, so they must exist before any access.
     */
    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_( contentType, ProvisionContainerContentType.FEED.name());
        this.f_19804_.m_135372_( quantity, 0.0f);
    }

    /**
     * Writes this class's three keys before the superclass adds its own; the info tag comes from
     * getTagForInfo().
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128359_(TAG_CONTENT_TYPE, getContentType().name());
        tag.m_128350_(TAG_QUANTITY, this.getQuantity());
        tag.m_128365_(TAG_INFO, getTagForInfo());
        super.m_7380_(tag);
    }

    /**
     * Superclass data loads first; each key is read only if present, so a tag lacking one keeps
     * the m_8097_ default for that value or leaves provisionInfo as it was. A stored type name
     * matching no ProvisionContainerContentType constant makes valueOf throw
     * IllegalArgumentException, both here and in getContentType.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_(TAG_CONTENT_TYPE)) {
            setContentType( ProvisionContainerContentType.valueOf(tag.m_128461_(TAG_CONTENT_TYPE)));
        }
        if (tag.m_128441_(TAG_QUANTITY)) {
            setQuantity( tag.m_128457_(TAG_QUANTITY));
        }
        if(tag.m_128441_(TAG_INFO)){
            setProvisionInfo( getInfoFromTag(tag.m_128469_(TAG_INFO)));
        }
    }


    @Override
    public ProvisionContainerInfo getProvisionInfo() {
        return this.provisionInfo;
    }

    @Override
    public void setProvisionInfo(ProvisionContainerInfo provisionInfo) {
        this.provisionInfo = provisionInfo;

    }

    @Override
    public ProvisionContainerContentType getContentType() {
        String type = this.f_19804_.m_135370_(contentType);
        return ProvisionContainerContentType.valueOf(type);
    }

    /**
     * Stores value.name(), so a null value throws NullPointerException before anything is written.
     */
    @Override
    public void setContentType(ProvisionContainerContentType value) {
        this.f_19804_.m_135381_(contentType, value.name());
    }

    @Override
    public float getQuantity() {
        return this.f_19804_.m_135370_(quantity);
    }

    /**
     * No clamping: any float, negative included, is stored as given.
     */
    @Override
    public void setQuantity(float value) {
        this.f_19804_.m_135381_(quantity, value);
    }

    @Override
    public Vec3 getPosition() {
        return this.m_20182_();
    }

    /**
     * Lets code holding only the ProvisionContainer interface reach the concrete entity without a
     * cast.
     */
    @Override
    public EntityBucket asEntity() {
        return this;
    }


    /**
     * True only when m_6688_() returns a LivingEntity; a null result makes this false.
     */
    @Override
    public boolean m_5807_()
    {
        return this.m_6688_() instanceof LivingEntity;
    }


    @Nullable
    public Entity m_6688_() {
        return this.m_146895_();
    }


    public boolean m_6147_() {
        return false;
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.95F;
    }

    @Override
    public boolean m_6785_(double distance)
    {
        return false;
    }

    @Override
    public boolean m_6094_()
    {
        return false;
    }

    @Override
    public void m_7334_(Entity pushingEntity)
    {

    }

    @Override
    protected void m_6138_()
    {

    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return false;
    }


    /**
     * Passes this entity into the event so subscribers can read and update the container; where
     * the flag is true, nothing is posted and only the m_19078_ result is returned.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        if (!f_19853_.f_46443_) {

            ProvisionContainerInteractEvent interactEvent = new ProvisionContainerInteractEvent(this, (ServerPlayer) player);

            MinecraftForge.EVENT_BUS.post(interactEvent);
        }
        return InteractionResult.m_19078_(f_19853_.f_46443_);
    }


    @Override
    public boolean m_142391_()
    {
        return true;
    }


    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }


}
