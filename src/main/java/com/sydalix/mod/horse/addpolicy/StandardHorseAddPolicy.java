/*
 * Registers an added horse entity in the horse entity cache and, on plot levels, in that horse's
 * set of known provision containers. The container set is fetched by the horse's internal id
 * before the level is checked. Nothing at all happens when m_146910_ returns true.
 */
package com.sydalix.mod.horse.addpolicy;

import com.sydalix.common.ECLevel;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.horse.feeding.HorseKnownProvisionContainerManager;
import com.sydalix.mod.horse.feeding.HorseKnownProvisionContainers;
import com.sydalix.mod.util.ServerLevelUtil;

public class StandardHorseAddPolicy extends HorseAddPolicy {
    private final HorseEntityCache horseEntityCache = HorseEntityCache.getInstance();
    private final HorseKnownProvisionContainerManager horseKnownProvisionContainerManager =
            HorseKnownProvisionContainerManager.getInstance();

    @Override
    public void onHorseAdd(EntityHorse entityHorse) {
        if (!entityHorse.m_146910_()) {
            horseEntityCache.addEntityForHorse(entityHorse);
            HorseKnownProvisionContainers knownContainers =
                    horseKnownProvisionContainerManager.getKnownContainersForHorse(entityHorse.getInternalId());
            // Only horses on plot levels are added to their known containers
            ECLevel level = ServerLevelUtil.getEntitiesECLevel(entityHorse);
            // On any other level the horse stays out of its container set, though it remains in
            // the entity cache.
            if (level == ECLevel.PLOT_GRID || level == ECLevel.PLOT_NATURAL) {
                knownContainers.addHorseEntity(entityHorse);
            }
        }
    }
}
