/*
 * Defines a Mob whose one job is to pass player interaction on: where f_19853_.f_46443_ is false
 * it posts a BridleRackInteractEvent carrying the player to the Forge event bus, and subscribers
 * do the rest. It keeps no synced or saved state of its own, ignores pushes, answers every
 * DamageSource with false and drops travel input.
 */
package com.sydalix.mod.client.bridlerack;

import com.sydalix.mod.bridlerack.BridleRackInteractEvent;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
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

public class EntityBridleRack extends Mob{

    public EntityBridleRack(EntityType<? extends Mob> entityType, Level level)
    {
        super(entityType, level);
        this.f_19793_ = 1.0f;
        this.m_21557_(true);
    }

    /**
     * Starts from Mob.m_21552_(), sets f_22276_ to 53 and f_22279_ to 2, and adds f_22288_ without
     * passing a value.
     */
    public static AttributeSupplier.Builder createAttributes()
    {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 53.0D)
                .m_22268_(Attributes.f_22279_, 2D)
                .m_22266_(Attributes.f_22288_);
    }


    /**
     * Only delegates; the rack adds no synced entries, and the save and load overrides below
     * likewise only call super.
     */
    @Override
    protected void m_8097_()
    {
        super.m_8097_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
    }

    /**
     * True only when m_6688_() returns a LivingEntity; that method hands back m_146895_()
     * unchanged, and a null result fails instanceof, so this is then false.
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


    /**
     * Scales dimensions.f_20378_ by 0.95, so 2.0 becomes 1.9; the pose argument is ignored.
     */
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

    /**
     * Empty body, so a pushing entity has no effect and the superclass handling is skipped.
     */
    @Override
    public void m_7334_(Entity pushingEntity)
    {

    }

    @Override
    protected void m_6138_()
    {

    }

    /**
     * Returns false for every source and amount without calling super.
     */
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return false;
    }


    /**
     * The event is built and posted only where f_19853_.f_46443_ is false; that same flag goes to
     * m_19078_, so both sides get a result, and the hand is ignored.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        if (!f_19853_.f_46443_) {

            BridleRackInteractEvent interactEvent = new BridleRackInteractEvent((ServerPlayer) player);

            MinecraftForge.EVENT_BUS.post(interactEvent);
        }
        return InteractionResult.m_19078_(f_19853_.f_46443_);
    }

    // The rack never moves on its own; travel input is discarded.
    @Override
    public void m_7023_(Vec3 vec3) {
        super.m_7023_(Vec3.f_82478_);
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
