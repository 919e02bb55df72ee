/*
 * Riding is tested through the packets a player's client sends, with server state checked after
 * each step. The mount-nearest request is refused in turn for no horse nearby, for the rider's
 * missing skill and for the horse's missing training, until both are given progression. The first
 * test then changes gait, halts, runs advanced speed control with short reduction timers, and
 * dismounts to get a ride log and XP. The second test moves player and horse into the Nether and
 * expects a refusal for stress. Before each attempt, mountNearest places the cached entity beside
 * the player. Changed flags and settings are restored in finally blocks.
 */
package com.sydalix.mod.horse.ride;

import com.sydalix.common.ECLevel;
import com.sydalix.common.HorseGender;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.core.horse.ride.HorseRideSpeedTimeBlock;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.horse.HorseTestData;
import com.sydalix.mod.horse.cache.HorseCacheEntry;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.packet.ClientBoundHorseRideInfoUpdatePacket;
import com.sydalix.mod.packet.ClientBoundHorseSpeedDroppingSoonUpdatePacket;
import com.sydalix.mod.packet.ClientBoundStaminaDisplayUpdatePacket;
import com.sydalix.mod.packet.ServerBoundHorseChangeGaitPacket;
import com.sydalix.mod.packet.ServerBoundHorseHaltPacket;
import com.sydalix.mod.packet.ServerBoundHorseMountNearestPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.Date;

import static com.sydalix.mod.horse.HorseTestData.awaitShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/** Section 15: mounting the nearest horse, changing gait, the ride tick's HUD and the end of the ride. */
class HorseRidingTest {

    @Test
    void mountChangeGaitAndDismountLogsTheRide() throws InterruptedException {
        ServerPlayer player = TestServer.join("rdRider");
        // This moves the player to x 4000, z 4000 at its current height, away from other horses,
        // so the first request finds none.
        TestServer.loader().getServer().executeBlocking(() -> player.m_6021_(4000, player.m_20186_(), 4000));
        TestServer.send(player, new ServerBoundHorseMountNearestPacket());
        awaitShown(player, "no horse");

        // createHorse loads the breed, gives one create token and sends the create packet, then
        // returns the stored horse.
        EQHorse horse = HorseTestData.createHorse(player, "Ridden", HorseGender.GELDING);
        // This waits for the spawned entity to appear in the entity cache.
        EntityHorse entity = TestServer.await(() -> HorseEntityCache.getInstance().getEntityForHorse(horse.getId())
                .map(HorseCacheEntry::getEntity).orElse(null));
        assertNotNull(entity, "horse not spawned");

        mountNearest(player, entity);
        // The first refusal is for the rider, who has no bareback skill yet.
        awaitShown(player, "You have not learned to ride bareback.");
        // 250 XP lifts the rider's refusal, so the next one comes from the horse.
        TestServer.ecPlayer(player).getProgression().giveXp(250);
        mountNearest(player, entity);
        // Only the start of the horse's refusal is matched, against the whole shown list. On
        // failure, both positions, whether the horse is alive and whether both share a level are
        // printed.
        assertNotNull(TestServer.await(() -> HorseTestData.shown(player).toString().contains("This horse has not") ? true : null),
                () -> HorseTestData.shown(player) + " player " + player.m_20182_() + " horse " + entity.m_20182_() + " alive " + entity.m_6084_()
                        + " level " + (entity.f_19853_ == player.f_19853_));
        horse.getProgression().give(250);
        mountNearest(player, entity);
        // A ride info update is the first sign that the mount went through.
        HorseTestData.packet(player, ClientBoundHorseRideInfoUpdatePacket.class);
        // This waits until m_20202_ yields a value and checks that it is this same entity object.
        assertSame(entity, TestServer.await(player::m_20202_));
        assertEquals(horse.getId(), TestServer.ecPlayer(player).getHorses().getRiding().orElseThrow().getId());
        HorseTestData.packet(player, ClientBoundStaminaDisplayUpdatePacket.class);

        // The gait is compared by identity, so any new gait object counts as a change.
        Object gait = entity.getGait();
        TestServer.send(player, new ServerBoundHorseChangeGaitPacket(entity.m_142081_(), true));
        assertNotNull(TestServer.await(() -> entity.getGait() != gait ? true : null), "gait unchanged: " + gait);
        TestServer.send(player, new ServerBoundHorseHaltPacket(entity.m_142081_()));
        assertNotNull(TestServer.await(() -> entity.getGait() == Halt.DEFAULT ? true : null), "not halted: " + entity.getGait());

        // with advanced speed control, a double tap walks on (a reduction is scheduled), the halt key stops the horse,
        // and a lone tap at halt then re-arms nothing: the horse stays halted instead of reversing after the countdown
        boolean advanced = HorseCareFixture.flag("ADVANCED_SPEED_CONTROL", true);
        // A 1-second reduction and a 1-second warning keep the countdown short enough for the
        // sleeps below. The old values are kept so they can be restored.
        String seconds = HorseCareFixture.setting("horse.speed-reduction-seconds", "1");
        String warning = HorseCareFixture.setting("horse.speed-reduction-warning-seconds", "1");
        try {
            // Two change packets go out back to back without awaiting replies, which makes a
            // double tap.
            TestServer.loader().send(player, new ServerBoundHorseChangeGaitPacket(entity.m_142081_(), true));
            TestServer.loader().send(player, new ServerBoundHorseChangeGaitPacket(entity.m_142081_(), true));
            assertNotNull(TestServer.await(() -> entity.getGait() != Halt.DEFAULT ? true : null), "double tap: still halted");
            // the gait packets are handled off the server thread: the second tap is let finish before the halt
            Thread.sleep(500);
            TestServer.loader().send(player, new ServerBoundHorseHaltPacket(entity.m_142081_()));
            assertNotNull(TestServer.await(() -> entity.getGait() == Halt.DEFAULT ? true : null), "not halted: " + entity.getGait());
            Thread.sleep(600);
            // The lone tap must still send a speed-dropping-soon packet; HorseTestData.send clears
            // earlier packets first, so only this tap's reply counts.
            HorseTestData.send(player, new ServerBoundHorseChangeGaitPacket(entity.m_142081_(), true), ClientBoundHorseSpeedDroppingSoonUpdatePacket.class);
            // 3 s is longer than the two 1-second settings together (2 s), so any countdown
            // started by the tap has run out before the gait is checked.
            Thread.sleep(3000);
            assertSame(Halt.DEFAULT, entity.getGait());
        } finally {
            // The restore runs in finally, so later tests get the old flag and settings even if an
            // assertion above fails.
            HorseCareFixture.flag("ADVANCED_SPEED_CONTROL", advanced);
            HorseCareFixture.setting("horse.speed-reduction-seconds", seconds);
            HorseCareFixture.setting("horse.speed-reduction-warning-seconds", warning);
        }

        // a minute at a walk is put in the ride's record (standing in for a minute's ride): dismounting gives the player XP
        int xp = TestServer.ecPlayer(player).getProgression().getXp();
        // Runs on the server thread and adds a Walk.WORKING block running from 60,000 ms ago until
        // now.
        TestServer.loader().getServer().executeBlocking(() -> entity.getHorseData().getCurrentRide().getCurrentRide().getTimeBlocks()
                .add(new HorseRideSpeedTimeBlock(Walk.WORKING, new Date(System.currentTimeMillis() - 60_000), new Date())));
        TestServer.loader().getServer().executeBlocking(player::m_8127_);
        // The horse is new, so its first ride gives exactly one log row.
        assertNotNull(TestServer.await(() -> ((Number) TestServer.sql("SELECT COUNT(*) FROM HORSE_RIDE_LOG WHERE HORSE_ID = ?",
                horse.getId())).intValue() == 1 ? true : null), "no ride log");
        assertNotNull(TestServer.await(() -> TestServer.ecPlayer(player).getHorses().getRiding().isEmpty() ? true : null));
        // The one minute in the record is expected to give exactly one XP.
        assertEquals(xp + 1, TestServer.ecPlayer(player).getProgression().getXp(), "one XP per riding minute");
    }

    /** A horse taken into the Nether is under full stress there: it refuses the rider. */
    @Test
    void horseTooStressedToRideRefusesTheRider() {
        ServerPlayer player = TestServer.join("rdNetherRider");
        EQHorse horse = HorseTestData.createHorse(player, "Stressed", HorseGender.GELDING);
        assertNotNull(TestServer.await(() -> HorseEntityCache.getInstance().getEntityForHorse(horse.getId()).orElse(null)), "horse not spawned");
        // Both skill refusals from the other test are lifted up front, so stress is the only
        // reason left to refuse.
        TestServer.ecPlayer(player).getProgression().giveXp(250);
        horse.getProgression().give(250);

        DirectionalCoordinate nether = new DirectionalCoordinate(100.5, 64, 100.5, ECLevel.NETHER.getIdentifier(), 0, 0);
        TestServer.ecPlayer(player).getLocation().teleport(nether);
        // The player must arrive first, so that the horse's new entity can be matched against the
        // player's level.
        TestServer.await(() -> TestServer.online(player).getECLevel() == ECLevel.NETHER ? true : null);
        horse.getLocation().teleport(nether);
        // Filtering on the player's level skips an entity still cached from the overworld.
        EntityHorse entity = TestServer.await(() -> HorseEntityCache.getInstance().getEntityForHorse(horse.getId())
                .map(HorseCacheEntry::getEntity).filter(e -> e.f_19853_ == player.f_19853_).orElse(null));
        assertNotNull(entity, "horse not in the Nether");

        mountNearest(player, entity);
        awaitShown(player, "This horse is too stressed to ride.");
        // After the refusal, m_20202_ stays null.
        assertNull(player.m_20202_());
    }

    /** The horse is led up beside the player (it wanders), then the player presses the mount key. */
    private static void mountNearest(ServerPlayer player, EntityHorse spawned) {
        // The entity is looked up again by internal id, so the current cached entity is moved and
        // not an older object that was passed in.
        EntityHorse entity = HorseEntityCache.getInstance().getEntityForHorse(spawned.getInternalId()).map(HorseCacheEntry::getEntity).orElseThrow();
        // On the server thread, the horse is placed one block along x from the player, at the
        // player's height.
        TestServer.loader().getServer().executeBlocking(() -> entity.m_6021_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_()));
        TestServer.send(player, new ServerBoundHorseMountNearestPacket());
    }
}
