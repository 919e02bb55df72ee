/*
 * Gets a player onto a horse by handing the decision to that horse's own mount policy.
 * mountNearbyHorse first requires that the player's m_20202_ value is null. It then gathers the
 * EntityHorse entities in a small box around the player and keeps only those whose policy's
 * canMount accepts them. From those it takes the one with the smallest m_20270_ distance and
 * passes it to mountHorse. Each failure path returns a fail response, and only the no-horse case
 * carries a message.
 */
package com.sydalix.mod.horse.mount;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.mountpolicy.HorseMountPolicy;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

/**
 * Service responsible for managing the mounting of horses when a player attempts to mount a horse.
 */
public class HorseMountServiceImpl implements HorseMountService {

    /**
     * Passed to m_82400_ on the box built from the player's m_142538_ value, so it sets how far
     * findNearestHorse looks.
     */
    private static final int MOUNT_BOX_RADIUS = 2;

    @Override
    public Response mountNearbyHorse(OnlinePlayer onlinePlayer) {
        ServerPlayer serverPlayer = onlinePlayer.serverPlayer();
        Entity vehicle = serverPlayer.m_20202_();
        if (vehicle == null) {
            return mountNearestHorse(onlinePlayer);
        }
        // A non-null m_20202_ value ends the attempt with a fail response that has no message.
        return ResponseFactory.fail();
    }

    @Override
    public Response mountHorse(OnlinePlayer onlinePlayer, EntityHorse entityHorse) {
        // canMount is not consulted here, so a horse passed in directly is judged by onMount
        // alone; for example, a sales-barn horse still fails there.
        HorseMountPolicy mountPolicy = entityHorse.getMountPolicy();
        return mountPolicy.onMount(entityHorse, onlinePlayer);
    }

    private Response mountNearestHorse(OnlinePlayer onlinePlayer) {
        Optional<EntityHorse> nearestHorse = findNearestHorse(onlinePlayer.serverPlayer());
        if (nearestHorse.isPresent()) {
            EntityHorse horse = nearestHorse.get();
            return mountHorse(onlinePlayer, horse);
        }
        // Reached both when the box holds no horse and when every horse in it is rejected by
        // canMount.
        return ResponseFactory.fail(I18n.getLabel("horse.mount.no-nearby-horse"));
    }

    private Optional<EntityHorse> findNearestHorse(ServerPlayer serverPlayer) {
        List<EntityHorse> horses = serverPlayer.f_19853_.m_45971_(
            EntityHorse.class, TargetingConditions.m_148353_(), serverPlayer, new AABB(serverPlayer.m_142538_()).m_82400_(MOUNT_BOX_RADIUS)
        );

        // A shortcut only, since the stream below would also yield an empty Optional for an empty
        // list.
        if (horses.isEmpty()) {
            return Optional.empty();
        }

        // Each horse's distance is computed once and kept in a HorseDistance, so the comparator
        // does not recompute it for every comparison.
        return horses.stream()
            .filter(horse -> horse.getMountPolicy().canMount(horse))
            .map(horse -> new HorseDistance(horse, horse.m_20270_(serverPlayer)))
            .min(Comparator.comparingDouble(HorseDistance::distanceToPlayer))
            .map(HorseDistance::horse);
    }

    /**
     * Pairs a horse with its precomputed distance so the stream can choose the minimum and then
     * unwrap the horse.
     */
    private record HorseDistance(EntityHorse horse, double distanceToPlayer) {
    }
}
