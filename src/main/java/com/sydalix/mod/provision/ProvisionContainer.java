/*
 * Describes an object holding a quantity of feed or water together with provision info, and
 * exposes the underlying object as T through asEntity. getTagForInfo and getInfoFromTag turn that
 * info into a CompoundTag and back under the keys PROVISION_ID, ACQUIRE_TIME and SPOILED, so
 * implementers can store and restore it.
 */
package com.sydalix.mod.provision;

import com.sydalix.core.horse.provision.ProvisionContainerInfo;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ProvisionContainer<T> {

    public int m_142049_();

    ProvisionContainerInfo getProvisionInfo();
    void setProvisionInfo(ProvisionContainerInfo provisionInfo);

    default CompoundTag getTagForInfo() {
        final ProvisionContainerInfo info = getProvisionInfo();
        CompoundTag tag = new CompoundTag();
        // With no info set, the tag comes back with none of the three keys, which getInfoFromTag
        // then turns into null.
        if(info != null) {
            tag.m_128405_("PROVISION_ID", info.provisionId());
            tag.m_128356_("ACQUIRE_TIME", info.acquireTime());
            tag.m_128379_("SPOILED", info.spoiled());
        }
        return tag;
    }

    default ProvisionContainerInfo getInfoFromTag(CompoundTag tag) {
        // All three keys must pass the check. A tag missing any one of them yields null rather
        // than partial info.
        if(tag.m_128441_("PROVISION_ID") && tag.m_128441_("ACQUIRE_TIME") && tag.m_128441_("SPOILED")) {
            final int provisionId = tag.m_128451_("PROVISION_ID");
            final long acquireTime = tag.m_128454_("ACQUIRE_TIME");
            final boolean spoiled = tag.m_128471_("SPOILED");
            return new ProvisionContainerInfo(provisionId, acquireTime, spoiled);
        }
        return null;
    }

    ProvisionContainerContentType getContentType();
    void setContentType(ProvisionContainerContentType contentType);

    float getQuantity();
    void setQuantity(float quantity);

    default boolean isEmpty() {
        // Zero or any negative quantity counts as empty. For example, 0.0 and -1.0 are empty while
        // 0.25 is not.
        return getQuantity() <= 0;
    }

    Vec3 getPosition();

    Level m_183503_();

    T asEntity();
}
