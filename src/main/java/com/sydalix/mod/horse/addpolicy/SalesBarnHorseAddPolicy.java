/*
 * Registers an added horse entity in the shared spawned sales barn stall cache and skips it when
 * m_146910_ returns true. The cache instance is taken once per policy object.
 */
package com.sydalix.mod.horse.addpolicy;

import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.salesbarn.SpawnedSalesBarnStallCache;

public class SalesBarnHorseAddPolicy extends HorseAddPolicy {
    private final SpawnedSalesBarnStallCache spawnedSalesBarnStallCache =
            SpawnedSalesBarnStallCache.getInstance();

    @Override
    public void onHorseAdd(EntityHorse entityHorse) {
        if (!entityHorse.m_146910_()) {
            spawnedSalesBarnStallCache.add(entityHorse);
        }
    }
}
