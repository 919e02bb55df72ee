package com.sydalix.mod.horse;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Services;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.HorseGender;
import com.sydalix.core.agesetting.AgeSettingRepository;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.Trot;
import com.sydalix.core.horse.shoe.HorseShoeHorse;
import com.sydalix.core.shoe.HorseShoeRepository;
import com.sydalix.core.weather.event.WindGustEvent;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.horse.grouprun.HorseRunningGroup;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.world.ChunkEvent;
import org.junit.jupiter.api.Test;

import java.util.stream.IntStream;

import static com.sydalix.mod.horse.HorseCareFixture.entity;
import static com.sydalix.mod.horse.HorseCareFixture.horse;
import static com.sydalix.mod.horse.HorseCareFixture.staff;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HorseWorldTest {

    @Test
    void horseLeavesWithItsChunkAndComesBackWhenItLoads() {
        ServerPlayer player = staff("Rancher");
        // out on its own, so that only this horse stands in the chunk
        run(() -> player.m_6034_(1000.5, 64, 1000.5));
        int id = horse(player, "Roamer", HorseGender.GELDING);
        EntityHorse first = entity(id);
        ServerLevel level = TestServer.loader().getServer().m_129783_();
        ChunkPos chunk = first.m_146902_();

        run(() -> MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(new ChunkAccess(chunk, level), level)));
        assertTrue(first.m_146910_());
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT LOCATION FROM HORSE WHERE ID = ?", id)));

        run(() -> MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new ChunkAccess(chunk, level), level)));
        EntityHorse back = TestServer.await(() -> {
            EntityHorse e = entity(id);
            return e == null || e == first || e.m_146910_() ? null : e;
        });
        assertNotNull(back, () -> "horse not respawned; cache entry: " + HorseEntityCache.getInstance().getEntityForHorse(id)
                .map(e -> e.getLevel() + " " + e.getChunkPos() + " " + e.getEntity()).orElse("none") + "; level: " + level.m_8583_());
        assertNotSame(first, back);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void horseTakesNoFallDamageAndIsSpookedByLightningAndWind() {
        ServerPlayer player = staff("Stormy");
        int id = horse(player, "Skittish", HorseGender.MARE);
        EntityHorse horse = entity(id);
        LivingFallEvent fall = new LivingFallEvent(horse);
        run(() -> MinecraftForge.EVENT_BUS.post(fall));
        assertTrue(fall.isCanceled());

        run(() -> {
            LightningBolt bolt = new LightningBolt((EntityType) EntityType.f_20515_, horse.f_19853_);
            bolt.m_6034_(horse.m_20185_() + 2, horse.m_20186_(), horse.m_20189_());
            horse.f_19853_.m_7967_(bolt);
        });
        assertNotNull(TestServer.await(() -> TestServer.sql(
                "SELECT ID FROM HORSE_ACTION_LOG WHERE HORSE_ID = ? AND ACTION_IDENTIFIER = 'LIGHTING_STRIKE'", id)));

        // the weather blows a gust: horses standing in the world feel it
        ECEventBus.post(new WindGustEvent(30));
        assertNotNull(TestServer.await(() -> TestServer.sql(
                "SELECT ID FROM HORSE_ACTION_LOG WHERE HORSE_ID = ? AND ACTION_IDENTIFIER = 'WIND_GUST'", id)));
    }

    @Test
    void horseThatFinishesAGroupRunIsRelievedAndLeavesTheGroup() {
        ServerPlayer player = staff("Herder");
        run(() -> player.m_6034_(2000.5, 64, 2000.5));
        EntityHorse horse = entity(horse(player, "Runner", HorseGender.MARE));
        boolean relationships = HorseCareFixture.flag("RELATIONSHIPS", true);
        try {
            horse.getHorseData().getFrustration().setValue(0.5f);
            // a group run to where the horse stands: it arrives at once, so the run ends normally
            run(() -> horse.getRunInGroupGoal().setGroup(new HorseRunningGroup(horse.m_20182_(), Trot.WORKING)));
            assertNotNull(TestServer.await(() -> horse.getHorseData().getFrustration().getValue() < 0.35f ? true : null),
                    () -> "frustration " + horse.getHorseData().getFrustration().getValue());
            assertNull(horse.getRunInGroupGoal().getGroup());
        } finally {
            HorseCareFixture.flag("RELATIONSHIPS", relationships);
        }
    }

    @Test
    void horseWalkingStraightStopsWhenToggledOff() {
        ServerPlayer player = staff("StraightRider");
        run(() -> player.m_6034_(5000.5, 64, 5000.5));
        // no wander starts by chance meanwhile, so that the horse stands until it is told to walk straight
        String stamina = HorseCareFixture.setting("horse.wander.minimum-stamina-percentage", "101");
        try {
            EntityHorse horse = entity(horse(player, "Straightaway", HorseGender.GELDING));
            // a horse is spawned at its stored gait; it is halted first
            run(() -> horse.setGait(Halt.DEFAULT));
            assertTrue(TestServer.type(player, "/horse select Straightaway").contains("Horse selected."));
            assertNotNull(TestServer.await(() -> horse.getGait() == Halt.DEFAULT && horse.m_21573_().m_26571_() ? true : null), "not standing");
            TestServer.loader().type(player, "/horse walk-straight");
            assertNotNull(TestServer.await(() -> horse.getGait() != Halt.DEFAULT ? true : null), "not walking straight");
            TestServer.loader().type(player, "/horse walk-straight");
            assertNotNull(TestServer.await(() -> horse.getGait() == Halt.DEFAULT && horse.m_21573_().m_26571_() ? true : null),
                    () -> "still going at " + horse.getGait());
        } finally {
            HorseCareFixture.setting("horse.wander.minimum-stamina-percentage", stamina);
        }
    }

    // --- A horse below full stamina still wanders ---

    @Test
    void horseBelowItsFullStaminaWanders() {
        // an operator gives geldings of 100 years no stamina, so a gelding of 5 years keeps 95 percent of it
        AgeSettingRepository ages = Services.getService(AgeSettingRepository.class);
        TestServer.sql("INSERT IGNORE INTO AGE_SETTING (AGE_MONTHS, STALLION_MAXIMUM_STAMINA_PERCENTAGE) VALUES (1200, 0)");
        HorseTestData.load(() -> ages.findByKeyIfExists(1200).isPresent(), "AGE_SETTINGS");
        try {
            EntityHorse horse = entity(horse(staff("Walker"), "Weary", HorseGender.GELDING));
            assertTrue(horse.getHorseData().getStamina().getCurrentMaximum() < horse.getHorseData().getStamina().getBaseMaximum());
            // asked as often as the goal selector asks it, its random wander goal now and then starts a wander
            HorseRandomWanderGoal wander = horse.getRandomWanderGoal();
            assertTrue(IntStream.range(0, 200).anyMatch(i -> wander.shouldUse()));
        } finally {
            TestServer.sql("DELETE FROM AGE_SETTING WHERE AGE_MONTHS = 1200");
            HorseTestData.load(() -> ages.findByKeyIfExists(1200).isEmpty(), "AGE_SETTINGS");
        }
    }

    /** Shoes that leave stamina as it is keep the horse's full stamina while they wear. */
    @Test
    void wearingShoesThatLeaveStaminaAsItIsKeepItsFullStamina() {
        // an operator's plain shoe: no change to speed or stamina, good for ten days;
        // shod five days ago, so half the shoes' life is left
        assertShodMaximumStaminaIsUnshod(7451, "(7451, 'Plain Shoe', 'plain_shoe', 'Plain', 100, 100, 0, 10, 0, 0, 'plain', 100, 100, 100)",
                staff("ShoeFitter"), "Shod", 5, 5);
    }

    /** Shoes past their end time no longer change the horse's stamina. */
    @Test
    void shoesPastTheirEndTimeLeaveStaminaAsItIs() {
        // an operator's light shoe: a fifth more stamina, good for ten days;
        // shod twenty days ago, so the shoes ran out ten days ago
        assertShodMaximumStaminaIsUnshod(7452, "(7452, 'Light Shoe', 'light_shoe', 'Light', 100, 120, 0, 10, 0, 0, 'light', 100, 100, 100)",
                staff("LateFarrier"), "Overdue", 20, -10);
    }

    /** Loads the shoe row, fits four of it on a new horse, shod and running out those days from now, and compares maximum stamina. */
    private static void assertShodMaximumStaminaIsUnshod(int shoeId, String shoeRow, ServerPlayer owner, String horseName, int shodDaysAgo, int endsInDays) {
        HorseShoeRepository shoes = Services.getService(HorseShoeRepository.class);
        TestServer.sql("INSERT IGNORE INTO HORSE_SHOE VALUES " + shoeRow);
        HorseTestData.load(() -> shoes.findByKeyIfExists(shoeId).isPresent(), "HORSE_SHOE");
        boolean stamina = HorseCareFixture.flag("STAMINA", true);
        try {
            EQHorse horse = entity(horse(owner, horseName, HorseGender.GELDING)).getHorseData();
            long unshod = horse.getStamina().getCurrentMaximum();
            long now = System.currentTimeMillis();
            horse.setHorseShoe(new HorseShoeHorse(shoeId, now - shodDaysAgo * ApplicationConstants.MILLISECONDS_IN_DAY,
                    now + endsInDays * ApplicationConstants.MILLISECONDS_IN_DAY, 4));
            assertEquals(unshod, horse.getStamina().getCurrentMaximum());
        } finally {
            HorseCareFixture.flag("STAMINA", stamina);
        }
    }

    private static void run(Runnable task) {
        TestServer.loader().getServer().executeBlocking(task);
    }
}
