/*
 * An NPC mob keeps an internal id, a visibility settings tag and a base64 texture string in synced
 * entity data and saves the same three values in its tag. At setup it registers goals for
 * floating, player following, waypoint following and looking around. Its overrides turn down
 * pushing, damage and removal for distance. When added to a level whose m_5776_ check is false, it
 * registers itself in NpcEntityCache, and where f_19853_.f_46443_ holds, hiding is decided for the
 * local player through shouldHide.
 */
package com.sydalix.mod.client.npc;

import com.sydalix.mod.client.CustomLookAtPlayerGoal;
import com.sydalix.mod.client.CustomRandomLookAroundGoal;
import com.sydalix.mod.client.ECNpc;
import com.sydalix.mod.npc.NpcEntityCache;
import com.sydalix.mod.npc.NpcFollowPlayerGoal;
import com.sydalix.mod.npc.NpcWaypointFollowGoal;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.level.Level;

public class EntityNPC extends Mob implements ECNpc {
    /**
     * Each synced key created against EntityNPC gets its default value in m_8097_.
     */
    private static final EntityDataAccessor<Integer> internalId = SynchedEntityData.m_135353_(EntityNPC.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<CompoundTag> visibilitySettings =
            SynchedEntityData.m_135353_(EntityNPC.class, EntityDataSerializers.f_135042_);
    private static final EntityDataAccessor<String> textureBase64 =
            SynchedEntityData.m_135353_(EntityNPC.class, EntityDataSerializers.f_135030_);
    private static final String TAG_INTERNAL_ID = "internal_id";
    private static final String TAG_VISIBILITY_SETTINGS = "visibility_settings";
    private static final String TAG_TEXTURE_BASE_64 = "texture_base_64";

    public EntityNPC(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        // Normal stuff
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(1, new NpcFollowPlayerGoal(this));
        f_21345_.m_25352_(1, new CustomLookAtPlayerGoal(this, 6f));
        f_21345_.m_25352_(2, new CustomRandomLookAroundGoal(this));

        // Waypoint following gets priority 0, ahead of the 1 and 2 used by the other goals, since
        // lower numbers take precedence in the goal selector; the three priority-1 goals share one
        // level.
        f_21345_.m_25352_(0, new NpcWaypointFollowGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are id 0, the tag from createDefaultTag and an empty texture string.
        this.f_19804_.m_135372_(EntityNPC.internalId, 0);
        this.f_19804_.m_135372_(EntityNPC.visibilitySettings, createDefaultTag());
        this.f_19804_.m_135372_(EntityNPC.textureBase64, "");
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Own keys are written before the parent data and read back after it in m_7378_, under the
        // same three tag names, so renaming one breaks loading of saved NPCs.
        tag.m_128405_(EntityNPC.TAG_INTERNAL_ID, getInternalId());
        tag.m_128365_(EntityNPC.TAG_VISIBILITY_SETTINGS, f_19804_.m_135370_(EntityNPC.visibilitySettings));
        tag.m_128359_(EntityNPC.TAG_TEXTURE_BASE_64, f_19804_.m_135370_(EntityNPC.textureBase64));
        super.m_7380_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setInternalId(tag.m_128451_(EntityNPC.TAG_INTERNAL_ID));
        f_19804_.m_135381_(EntityNPC.visibilitySettings, tag.m_128469_(EntityNPC.TAG_VISIBILITY_SETTINGS));
        f_19804_.m_135381_(EntityNPC.textureBase64, tag.m_128461_(EntityNPC.TAG_TEXTURE_BASE_64));
    }

    // NPCs are never removed for being far away
    @Override
    public boolean m_6785_(double dist) {
        return false;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Cache registration needs this check to be false both here and again, together with
        // m_146910_ being false, inside addToCache.
        if (!this.f_19853_.m_5776_()) {
            this.addToCache();
        }
    }

    @Override
    public int getInternalId() {
        return f_19804_.m_135370_(EntityNPC.internalId);
    }

    @Override
    public boolean isNpc() {
        return true;
    }

    @Override
    public void setInternalId(int id) {
        f_19804_.m_135381_(internalId, id);
    }

    @Override
    public void setBaseSpeed(float speed) {
        // Changes the base value of the same attribute that createAttributes starts at 0, so it
        // stays 0 until this is called.
        m_21051_(Attributes.f_22279_).m_22100_(speed);
    }

    @Override
    public CompoundTag getVisibilitySettingsTag() {
        return f_19804_.m_135370_(EntityNPC.visibilitySettings);
    }

    @Override
    public void setVisibilitySettingsTag(CompoundTag tag) {
        f_19804_.m_135381_(EntityNPC.visibilitySettings, tag);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void m_7334_(Entity pushingEntity) {
        // Collision pushing is disabled
    }

    @Override
    protected void m_6138_() {
        // Collision pushing is disabled
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // Every damage source and amount is turned down.
        return false;
    }

    @Override
    public boolean m_20145_() {
        // Each client answers for its own local player, so two players can get different results
        // for one NPC; otherwise the Mob default applies.
        if (f_19853_.f_46443_) {
            return shouldHide(Minecraft.m_91087_().f_91074_.m_142081_());
        }
        return super.m_20145_();
    }

    public String getTextureBase64() {
        return f_19804_.m_135370_(EntityNPC.textureBase64);
    }

    public void setTextureBase64(String base64) {
        f_19804_.m_135381_(EntityNPC.textureBase64, base64);
    }

    /**
     * Health starts at 20, the attribute also set by setBaseSpeed at 0, and f_22278_ at 999999, on
     * top of the Mob defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20d)
                .m_22268_(Attributes.f_22279_, 0d)
                .m_22268_(Attributes.f_22278_, 999999d);
    }

    private void addToCache() {
        if (!this.f_19853_.m_5776_() && !m_146910_()) {
            NpcEntityCache.getInstance().add(this);
        }
    }

    @Override
    public boolean m_142391_() {
        return false;
    }
}
