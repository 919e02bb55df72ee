/*
 * Finds and changes a horse's position through its live entity in the standard horse entity
 * session. Reads come from the entity's block position, level and rotation; writes go to the
 * session as a teleport. A horse with no entity in the world gets an empty result.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.location.HorseLocationService;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.util.BlockPosUtil;

import java.util.Optional;

/**
 * An implementation of the {@link HorseLocationService}.
 */
public class HorseLocationServiceImpl implements HorseLocationService {
    @Service
    private StandardHorseEntitySession standardHorseEntitySession;

    @Override
    public Optional<DirectionalCoordinate> getLocation(EQHorse horse) {
        Optional<EntityHorse> entity = standardHorseEntitySession.findEntityForHorse(horse);
        if (entity.isPresent()) {
            EntityHorse e = entity.get();
            // Uses the block position, so coordinates are whole blocks, plus the entity's two
            // rotation angles.
            DirectionalCoordinate coordinate = BlockPosUtil.toDirectionalCoordinate(e.m_142538_(), e.m_183503_(), e.m_146908_(), e.m_146909_());
            return Optional.of(coordinate);
        }
        return Optional.empty();
    }

    @Override
    public void setLocation(EQHorse horse, DirectionalCoordinate location) {
        standardHorseEntitySession.teleportHorse(horse, location);
    }
}
