package com.sydalix.core.horse.proximity;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.util.LocationUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorseProximityServiceImpl implements HorseProximityService {

    @Service
    private HorseRepository horseRepository;


    @Override
    public List<EQHorse> getAliveHorsesInRange(EQHorse baseHorse, int range) {
        List<EQHorse> aliveHorses = new ArrayList<>(horseRepository.findAllLivingHorses());
        return getHorsesInRange(baseHorse, range, aliveHorses);
    }


    /**
     * Pairs a horse with the coordinate read once, so the world check and distance use the same
     * position.
     */
    private record HorseLocationSnapshot(EQHorse horse, DirectionalCoordinate location) {}

    private record ProximityInfo(EQHorse horse, double distance) {}


    private List<EQHorse> getHorsesInRange(EQHorse baseHorse, int range, List<EQHorse> horsesToCheckAgainst) {
        DirectionalCoordinate baseHorseLocation = baseHorse.getDirectionalCoordinate();
        // A horse with no location has no neighbours, so an empty list is returned rather than
        // failing on distance.
        if (baseHorseLocation == null) {
            return Collections.emptyList();
        }

        // This removes the base horse from the list passed in, so the caller's list is changed and
        // must be mutable (a copy of the repository's list).
        horsesToCheckAgainst.removeIf(baseHorse::equals);

        if (horsesToCheckAgainst.isEmpty()) {
            return Collections.emptyList();
        }

        List<HorseLocationSnapshot> locationSnapshotList = transformHorseListToLocationSnapshotList(horsesToCheckAgainst);

        // Horses with no location or in another world are dropped before any distance is worked
        // out; the range bound is inclusive, so a horse exactly range blocks away is kept.
        return locationSnapshotList.stream().filter(l -> l.location != null && l.location.world().equals(baseHorseLocation.world()))
            .map(l -> createProximityInfo(baseHorseLocation, l))
            .filter(i -> i.distance <= range)
            .map(i -> i.horse)
            .toList();
    }


    private List<HorseLocationSnapshot> transformHorseListToLocationSnapshotList(List<EQHorse> horses) {
        return horses.stream().map(this::transformHorseToLocationSnapshot).toList();
    }


    private HorseLocationSnapshot transformHorseToLocationSnapshot(EQHorse horse) {
        return new HorseLocationSnapshot(horse, horse.getDirectionalCoordinate());
    }


    /**
     * Distance comes from LocationUtils; the other horse's location is assumed non-null here.
     */
    private ProximityInfo createProximityInfo(DirectionalCoordinate baseLocation, HorseLocationSnapshot locationSnapshot) {
        double distance = LocationUtils.calculateDistance(baseLocation, locationSnapshot.location());
        return new ProximityInfo(locationSnapshot.horse(), distance);
    }
}
