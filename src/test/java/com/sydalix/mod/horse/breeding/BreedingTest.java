/*
 * Each test makes horses for a staff player and drives breeding either through the /breeding
 * command and the breeding tool, or by posting natural breed events and setting a stallion's
 * breeding target by hand. It then checks chat replies, SQL rows or how far the horses stand
 * apart. Settings and feature flags changed for a test are saved first and restored in finally,
 * because the server is shared between tests. Entity changes and event posts go to the server
 * thread through run, and the test thread only waits, polling with TestServer.await.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.pregnancy.PregnancyProcessTask;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.item.BreedingTool;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.horse.HorseWanderGoal;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.sydalix.mod.horse.HorseCareFixture.entity;
import static com.sydalix.mod.horse.HorseCareFixture.horse;
import static com.sydalix.mod.horse.HorseCareFixture.setting;
import static com.sydalix.mod.horse.HorseCareFixture.staff;
import static com.sydalix.mod.horse.HorseCareFixture.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class BreedingTest {

    @Test
    void breedingToolMakesMarePregnantAndHourlyTaskDeliversFoal() {
        ServerPlayer player = staff("Breeder");
        // Before any XP is given the command refuses; the same command succeeds after the 5000 XP
        // below.
        assertEquals(List.of("You do not have enough XP to breed."), TestServer.type(player, "/breeding"));
        TestServer.ecPlayer(player).getProgression().giveXp(5000);
        int mare = horse(player, "BroodMare", HorseGender.MARE);
        int stallion = horse(player, "Stallion", HorseGender.STALLION);
        // All five are set to 0. With no miscarriage or stillbirth chance and zero-hour duration
        // bounds, the hourly task below can deliver the foal on its first run.
        String[] names = {"pregnancy.miscarriage-percentage", "pregnancy.stillborn-percentage",
                "pregnancy.actual-duration.minimum-hours", "pregnancy.actual-duration.maximum-hours", "pregnancy.heat.duration-days"};
        String[] old = new String[names.length];
        // setting returns the value it replaces, kept at the same index in old so that finally can
        // put each one back.
        for (int i = 0; i < names.length; i++) old[i] = setting(names[i], "0");
        // flag likewise returns MARE_HEAT's previous state.
        boolean heat = HorseCareFixture.flag("MARE_HEAT", true);
        try {
            assertEquals(List.of("You were given a breeding tool."), TestServer.type(player, "/breeding"));
            // The first use, on the mare, selects her; the second use, on the stallion, tries the
            // breeding.
            useOn(player, BreedingTool.class, mare);
            assertEquals(List.of("Horse selected. Now use the tool on a Stallion."), TestServer.awaitChat(player));
            // with heat cycles on and no heat days, the mare is never in heat
            useOn(player, BreedingTool.class, stallion);
            assertEquals(List.of("The mare is not in heat."), TestServer.awaitChat(player));
            // With heat cycles off, the same use on the stallion succeeds without the mare being
            // in heat.
            HorseCareFixture.flag("MARE_HEAT", false);
            useOn(player, BreedingTool.class, stallion);
            assertEquals(List.of("Breeding successful."), TestServer.awaitChat(player));
            // The PREGNANCY row links the mare and the stallion by horse id.
            assertNotNull(TestServer.sql("SELECT ID FROM PREGNANCY WHERE MOTHER_ID = ? AND FATHER_ID = ?", mare, stallion));

            // the hourly task delivers the foal once the due time has passed
            Services.getService(PregnancyProcessTask.class).execute();
            // The foal is found as a HORSE row whose MOTHER_ID is the mare.
            assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM HORSE WHERE MOTHER_ID = ?", mare)));
        } finally {
            HorseCareFixture.flag("MARE_HEAT", heat);
            for (int i = 0; i < names.length; i++) setting(names[i], old[i]);
        }
        // After the restore, a fresh selection on the mare gives /breeding cancel something to
        // cancel.
        useOn(player, BreedingTool.class, mare);
        assertEquals(List.of("Breeding cancelled."), TestServer.type(player, "/breeding cancel"));
    }

    @Test
    void mareRejectsThenAcceptsStallionNaturally() {
        ServerPlayer player = staff("PaddockHand");
        int mare = horse(player, "WildMare", HorseGender.MARE);
        int stallion = horse(player, "WildStallion", HorseGender.STALLION);
        EntityHorse mareEntity = entity(mare);
        EntityHorse stallionEntity = entity(stallion);
        // The attempt is stored with HORSE_ID the stallion and OTHER_HORSE_ID the mare, which is
        // why both queries pass the stallion first.
        String attempt = "SELECT RESULT FROM HORSE_BREEDING_ATTEMPT WHERE HORSE_ID = ? AND OTHER_HORSE_ID = ?";

        // the mate goals fire these on the server thread
        run(() -> MinecraftForge.EVENT_BUS.post(new HorseNaturalBreedRejectEvent(mareEntity, stallionEntity)));
        // The first result seen after the reject event is REJECTED.
        assertEquals("REJECTED", TestServer.await(() -> TestServer.sql(attempt, stallion, mare)));
        run(() -> MinecraftForge.EVENT_BUS.post(new HorseNaturalBreedAcceptEvent(mareEntity, stallionEntity)));
        // The supplier returns null while the row still reads REJECTED, so it waits until the
        // accept event has changed it.
        assertEquals("ACCEPTED", TestServer.await(() -> "ACCEPTED".equals(TestServer.sql(attempt, stallion, mare)) ? "ACCEPTED" : null));
        // An accepted natural breeding creates a pregnancy for this pair.
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM PREGNANCY WHERE MOTHER_ID = ? AND FATHER_ID = ?", mare, stallion)));
    }

    @Test
    void stallionKeepsChasingTheMareItPicked() {
        ServerPlayer player = staff("Chaser");
        run(() -> player.m_6021_(7000, player.m_20186_(), 7000));
        EntityHorse mare = entity(horse(player, "ChasedMare", HorseGender.MARE));
        EntityHorse stallion = entity(horse(player, "ChasingStallion", HorseGender.STALLION));
        // no wander starts by chance meanwhile; wanders under way are ended, and the one beside the chase is stopped by hand
        String stamina = setting("horse.wander.minimum-stamina-percentage", "101");
        // Breeding is switched on for the chase; its old state is restored in finally.
        boolean breeding = HorseCareFixture.flag("BREEDING", true);
        try {
            // The wander stops, the mare's move and the target are done in one server task, so no
            // tick runs between them.
            run(() -> {
                stopWandering(mare);
                stopWandering(stallion);
                mare.m_6021_(mare.m_20185_() + 8, mare.m_20186_(), mare.m_20189_());
                stallion.setTargetForBreeding(mare); // as its find-mate goal does on picking her
            });
            // The failure message calls this distance blocks away; coming within 6 shows the
            // stallion has set off towards the mare.
            assertNotNull(TestServer.await(() -> stallion.m_20182_().m_82554_(mare.m_20182_()) <= 6 ? true : null), "chase not started");
            // a wander goal running beside the follow-mate goal stops, and sets Halt
            run(() -> stopWandering(stallion));
            // Within 1 block the chase has reached her; on failure the message reports the gait
            // and the distance left.
            assertNotNull(TestServer.await(() -> stallion.m_20182_().m_82554_(mare.m_20182_()) <= 1 ? true : null),
                    () -> "stallion at " + stallion.getGait() + ", " + stallion.m_20182_().m_82554_(mare.m_20182_()) + " blocks away");
        } finally {
            HorseCareFixture.flag("BREEDING", breeding);
            setting("horse.wander.minimum-stamina-percentage", stamina);
        }
    }

    @Test
    void mareAnswersAStallionsAdvanceOnce() throws Exception {
        ServerPlayer player = staff("StudHand");
        run(() -> player.m_6021_(7200, player.m_20186_(), 7200));
        EntityHorse mare = entity(horse(player, "AnsweringMare", HorseGender.MARE));
        EntityHorse stallion = entity(horse(player, "CourtingStallion", HorseGender.STALLION));
        List<String> answers = new CopyOnWriteArrayList<>();
        // Records the simple class name of each natural breed event about this mare. The list is
        // written on the server thread and read here, hence CopyOnWriteArrayList.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, HorseBaseNaturalBreedEvent.class, event -> {
            if (event.getMare() == mare) answers.add(event.getClass().getSimpleName());
        });
        String stamina = setting("horse.wander.minimum-stamina-percentage", "101");
        boolean breeding = HorseCareFixture.flag("BREEDING", true);
        try {
            run(() -> {
                stopWandering(mare);
                stopWandering(stallion);
                // The stallion is put at the mare's own coordinates, so its advance needs no
                // chase.
                stallion.m_6021_(mare.m_20185_(), mare.m_20186_(), mare.m_20189_());
                stallion.setTargetForBreeding(mare); // as its find-mate goal does on picking her
            });
            // Waits for the first answer of either kind.
            assertNotNull(TestServer.await(() -> answers.isEmpty() ? null : true), "the mare never answered");
            // a rejection comes at once, an acceptance once the mating is over (more than 5 s)
            Thread.sleep(7000);
            // Exactly one answer, reject or accept; answers::toString shows the recorded names on
            // failure.
            assertEquals(1, answers.size(), answers::toString);
        } finally {
            HorseCareFixture.flag("BREEDING", breeding);
            setting("horse.wander.minimum-stamina-percentage", stamina);
        }
    }

    /** Stops the horse's wander goals, as each stops itself when its wander ends (it sets Halt). */
    private static void stopWandering(EntityHorse horse) {
        // Unwraps each goal held in the horse's f_21345_ and stops only those that are
        // HorseWanderGoal instances.
        horse.f_21345_.m_148105_().stream().map(WrappedGoal::m_26015_).filter(HorseWanderGoal.class::isInstance).forEach(Goal::m_8041_);
    }

    private static void run(Runnable task) {
        // executeBlocking runs the task on the server, and the next line checks its effect.
        TestServer.loader().getServer().executeBlocking(task);
    }
}
