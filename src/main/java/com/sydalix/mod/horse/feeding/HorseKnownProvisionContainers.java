package com.sydalix.mod.horse.feeding;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.mod.client.bucket.EntityBucket;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.provision.ProvisionContainer;
import com.sydalix.mod.provision.ProvisionContainerContentType;
import com.sydalix.mod.util.BlockPosUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.StampedLock;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTypeTest;

/**
 * Holds the containers one horse remembers, shared by every entity of that horse, and searches for
 * buckets every 30 seconds.
 */
public class HorseKnownProvisionContainers {

    /**
     * A single daemon Timer thread times the searches of every horse, so threads do not pile up per
     * horse and none keeps the process from exiting.
     */
    private static final Timer timer = new Timer(ThreadUtils.threadName("provision-search"), true);

    private final int horseId;
    private final List<EntityHorse> entityHorses = new ArrayList<>(0);
    private final StampedLock horsesLock = new StampedLock();

    private final LimitedContainerMemory containerMemory = new LimitedContainerMemory();
    private final StampedLock containersLock = new StampedLock();

    /**
     * When the list is full, the oldest entry is dropped before a new one is added, so the size
     * stays at the horse's memory limit.
     */
    private class LimitedContainerMemory extends LinkedList<ContainerPosition> {
        @Override
        public boolean add(ContainerPosition containerPosition) {
            if (size() >= getHorsesMemoryLimit()) {
                removeFirst();
            }
            return super.add(containerPosition);
        }

        /**
         * Uses the memory percentage of the first entity that has horse data, cast to int, or 100
         * if none has data. For example, 42.7 gives a limit of 42.
         */
        private int getHorsesMemoryLimit() {
            return entityHorses.stream()
                .map(EntityHorse::getHorseData)
                .filter(Objects::nonNull)
                .findFirst()
                .map(h -> (int)h.getMemory().getPercentage())
                .orElse(100);
        }
    }

    public HorseKnownProvisionContainers(int horseId) {
        this.horseId = horseId;

        // The constructor schedules a search task that runs for the life of the process and is
        // never cancelled.
        startContainerSearch();
    }

    public void addHorseEntity(EntityHorse entityHorse) {
        long stamp = horsesLock.writeLock();
        try {
            entityHorses.add(entityHorse);
        } finally {
            horsesLock.unlockWrite(stamp);
        }
    }

    public void removeHorseEntity(EntityHorse entityHorse) {
        long stamp = horsesLock.writeLock();
        try {
            entityHorses.remove(entityHorse);
        } finally {
            horsesLock.unlockWrite(stamp);
        }
    }

    private void startContainerSearch() {
        TimerTask containerSearchTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The search reads the world's entities, so it runs on the server thread.
                    // Loops over the list without taking horsesLock. A change to the list during
                    // the loop throws, which ends that run early.
                    TaskScheduler.executeSyncTask(() -> {
                        for (EntityHorse entityHorse : entityHorses) {
                            searchContainers(entityHorse);
                        }
                    });
                } catch (Exception e) {
                    // Swallowed so a failure doesn't stop the timer thread.
                }
            }
        };

        // The first search runs 30 seconds after creation, then every 30 seconds.
        long duration = Duration.ofSeconds(30).toMillis();
        timer.schedule(containerSearchTask, duration, duration);
    }

    private void searchContainers(EntityHorse entityHorse) {
        // Only bucket entities are searched
        ServerLevel serverLevel = (ServerLevel) entityHorse.f_19853_;
        // Buckets count when their distance from the horse is at most this radius.
        double searchRadius = getSearchRadius(entityHorse);

        List<? extends EntityBucket> entities = serverLevel.m_143280_(
            EntityTypeTest.m_156916_(EntityBucket.class),
            e -> e.getPosition().m_82554_(entityHorse.m_20182_()) <= searchRadius);

        for (EntityBucket bucketEntity : entities) {
            addContainerPosition(BlockPosUtil.toBlockCoordinate(bucketEntity.m_20097_(), serverLevel), bucketEntity);
        }
    }

    /**
     * Half the default radius plus half again scaled by intelligence. With a default of 20 and
     * intelligence 0.5, that is 10 + 5 = 15.
     */
    private double getSearchRadius(EntityHorse horse) {
        Double defaultSearchRadius = HorseSettings.getProvisionContainerSearchRadius();
        double changeBasedOnIntelligence = (defaultSearchRadius / 2) * horse.getHorseData().getIntelligence().getValue();
        return (defaultSearchRadius / 2) + changeBasedOnIntelligence;
    }

    private void addContainerPosition(BlockCoordinate coordinate, ProvisionContainer<? extends Entity> container) {
        long stamp = containersLock.writeLock();
        try {
            // Positions are compared only by coordinate, so a container already remembered at that
            // block is not added again.
            if (containerMemory.stream().anyMatch(c -> c.coordinate().equals(coordinate))) {
                return;
            }

            containerMemory.add(new ContainerPosition(coordinate, container));
        } finally {
            containersLock.unlockWrite(stamp);
        }
    }

    public List<ProvisionContainer<? extends Entity>> findNearbyNonEmptyContainers(
        EntityHorse entityHorse,
        BlockCoordinate blockCoordinate,
        List<ProvisionContainerContentType> priorities) {
        // An entity belonging to another horse gets an empty list.
        if (entityHorse.getInternalId() != horseId) {
            return Collections.emptyList();
        }

        // On a cold start the search runs inline, so the first call does not wait for the timer.
        if (containerMemory.isEmpty()) {
            searchContainers(entityHorse);
        }

        // Non-empty containers whose content type is in the priorities, sorted by priority and then distance
        long stamp = containersLock.readLock();
        try {
            List<ProvisionContainer<? extends Entity>> nearby = containerMemory.stream()
                .filter(Predicate.not(c -> c.container().isEmpty()))
                .filter(c -> priorities.contains(c.container().getContentType()))
                .sorted(compareByDesiredPriority(priorities)
                    .thenComparing(c -> c.coordinate().distanceTo(blockCoordinate)))
                .map(ContainerPosition::container)
                .toList();

            // Return a modifiable copy that callers may change
            return new ArrayList<>(nearby);
        } finally {
            containersLock.unlockRead(stamp);
        }
    }

    /**
     * A type that appears earlier in the priorities list sorts before one that appears later. Equal
     * types compare as 0, which leaves distance to decide the order.
     */
    private Comparator<ContainerPosition> compareByDesiredPriority(List<ProvisionContainerContentType> priorities) {
        return (c1, c2) -> {
            if (c1.container().getContentType() == c2.container().getContentType()) {
                return 0;
            }

            if (priorities.indexOf(c1.container().getContentType()) > priorities.indexOf(c2.container().getContentType())) {
                return 1;
            } else {
                return -1;
            }
        };
    }

    private record ContainerPosition(BlockCoordinate coordinate, ProvisionContainer<? extends Entity> container) {
    }
}
