/*
 * Drives the illness feature end to end on a running test server, with no mocks. Each test inserts
 * an illness row and its effect rows straight into the database through illness() and raw SQL. It
 * then runs the illness timer once through check() and reads the outcome back from the database,
 * from packets sent to players, or from the horse entity. The vet diagnosis path runs a request
 * and the owner's answer through the pending-approvals menu in approval(). Every illness is
 * limited by age to a window around the age given to the patient horse.
 */
package com.sydalix.mod.horse.illness;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.illness.IllnessUpdateTask;
import com.sydalix.core.horse.illness.immunity.IllnessImmunityHorse;
import com.sydalix.core.horse.illness.immunity.IllnessImmunityHorseRepository;
import com.sydalix.core.illness.IllnessRepository;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.mod.approval.PendingApprovalItem;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.item.IllnessDiagnosisTool;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundHorseIllnessDetailsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseIllnessViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPendingApprovalsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseIllnessDetailsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseIllnessDiagnosisPacket;
import com.sydalix.mod.packet.ServerBoundPendingApprovalResponsePacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.horse;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static com.sydalix.mod.horse.HorseCareFixture.staff;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IllnessTest {

    /**
     * Illness id used by the first test and by approval(), whose diagnosis packet always names
     * this illness.
     */
    private static final int ILLNESS = 7101;

    @Test
    void illnessCheckMakesHorseIllAndVetDiagnosesItWithOwnerApproval() {
        ServerPlayer owner = staff("IllOwner");
        ServerPlayer vet = staff("Vet");
        horse(owner, "Healthy", HorseGender.MARE);
        // The same 97 is passed to illness() below as ageMonths, whose mandatory age condition
        // spans 96 to 98 months, so with BASE_PROBABILITY 100 this horse is meant to fall ill.
        int sick = horse(owner, "Sick", HorseGender.MARE, 97);

        illness(ILLNESS, "Cough", 97);
        check(ILLNESS);
        // The timer's result is written asynchronously, so the row is polled for with await rather
        // than read once.
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM ILLNESS_HORSE WHERE HORSE_ID = ? AND ILLNESS_ID = ?", sick, ILLNESS)));

        // the vet uses the diagnosis tool: the illness shows in diagnosis mode
        TestServer.loader().type(vet, "/illness diagnosis-tool");
        HorseCareFixture.useOn(vet, IllnessDiagnosisTool.class, sick);
        // The open-menu packet's fields are private, so HorseCareFixture.field reads them by name.
        ClientBoundHorseIllnessViewMenuOpenPacket view = packet(vet, ClientBoundHorseIllnessViewMenuOpenPacket.class);
        assertTrue((Boolean) field(view, "diagnosisMode"));
        // Exactly one illness is expected, the Cough caught by this horse in the check above.
        assertEquals(1, ((List<?>) field(view, "illnesses")).size());

        // the vet asks to diagnose; the owner denies, then approves: the vet enters a note and is paid the fee
        approval(vet, owner, sick, false);
        // The ternary turns false into null, which is how await is fed a condition throughout
        // these tests, so it keeps polling until a denial line arrives. The chat is passed as the
        // failure message.
        assertTrue(TestServer.await(() -> TestServer.chat(vet).stream().anyMatch(l -> l.startsWith("IllOwner denied:")) ? true : null),
                TestServer.chat(vet).toString());
        approval(vet, owner, sick, true);
        // After approval the vet gets a text prompt, and its uuid must be echoed back in the
        // response for the note to attach to this diagnosis.
        ClientBoundTextPromptOpenPacket prompt = packet(vet, ClientBoundTextPromptOpenPacket.class);
        TestServer.loader().send(vet, new ServerBoundTextPromptResponsePacket(field(prompt, "uuid"), "Coughing"));
        // DIAGNOSIS_TIME is only looked up on the row whose NOTES equal the text just entered,
        // tying the diagnosis to the vet's note.
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT DIAGNOSIS_TIME FROM ILLNESS_HORSE WHERE HORSE_ID = ? AND NOTES = 'Coughing'", sick)));
        // The owner pays the DIAGNOSIS_COST of 50 set in illness(): 100000 − 50 = 99950.
        assertEquals(99950.0, ((Number) TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = 'IllOwner')")).doubleValue());

        // the owner reads the illness details
        TestServer.send(owner, new ServerBoundHorseIllnessDetailsMenuOpenPacket(sick, ILLNESS));
        // The details menu must open for the owner once the illness has been diagnosed.
        assertNotNull(packet(owner, ClientBoundHorseIllnessDetailsMenuOpenPacket.class));
    }

    @Test
    void deadlyIllnessKillsHorseWhichLeavesTheWorld() {
        ServerPlayer owner = staff("Unlucky");
        horse(owner, "Survivor", HorseGender.GELDING);
        // The age of 99 matches the Plague window of 98 to 100 built by illness(). The Survivor
        // horse above stays outside this test's assertions.
        int doomed = horse(owner, "Doomed", HorseGender.GELDING, 99);
        // The entity is captured before the check, so the later assertion watches the same object
        // after the horse dies.
        EntityHorse entity = HorseCareFixture.entity(doomed);
        illness(7102, "Plague", 99);
        // The effect starts and ends at 0 hours with KILL_PERCENTAGE_PROBABILITY 100, so it is due
        // at once and always kills. A name-based UUID gives the same id on every run, which keeps
        // INSERT IGNORE from adding a second effect.
        TestServer.sql("INSERT IGNORE INTO ILLNESS_EFFECT (ID, ILLNESS_ID, NAME, CONTAGIOUS, PRE_CONDITION_SCRIPT, START_DURATION_HOURS,"
                + " END_DURATION_HOURS, SEVERITY, CURE_PERCENTAGE_PROBABILITY, KILL_PERCENTAGE_PROBABILITY, ON_END_SCRIPT)"
                + " VALUES (?, 7102, 'fatal', 0, '', 0, 0, 'MAJOR', 0, 100, '')", UUID.nameUUIDFromBytes("plague-fatal".getBytes()).toString());
        check(7102);

        // DEATH_REASON carries the illness name, and DEAD = 1 is required in the same query.
        assertEquals("Plague", TestServer.await(() -> TestServer.sql("SELECT DEATH_REASON FROM HORSE WHERE ID = ? AND DEAD = 1", doomed)));
        // The string is the failure message shown if the entity check never turns true within the
        // await.
        assertTrue(TestServer.await(() -> entity.m_146910_() ? true : null), "dead horse still in the world");
    }

    /** Immunity a cure adds after the old immunity lapsed counts from now. */
    @Test
    void cureAfterLapsedImmunityGivesImmunityFromNow() {
        ServerPlayer owner = staff("Relapsed");
        horse(owner, "Immortal", HorseGender.MARE);
        int horseId = horse(owner, "Feverish", HorseGender.MARE, 93);
        illness(7121, "Fever", 93);
        // a cure adds 50 % of a 48 h scale; the fever passes at once (an effect that ends as it starts, always curing)
        TestServer.sql("UPDATE ILLNESS SET CURE_IMMUNITY_BOOST_PERCENTAGE = 50, IMMUNITY_SCALE_TIME_HOURS = 48 WHERE ID = 7121");
        TestServer.sql("INSERT IGNORE INTO ILLNESS_EFFECT (ID, ILLNESS_ID, NAME, CONTAGIOUS, PRE_CONDITION_SCRIPT, START_DURATION_HOURS,"
                + " END_DURATION_HOURS, SEVERITY, CURE_PERCENTAGE_PROBABILITY, KILL_PERCENTAGE_PROBABILITY, ON_END_SCRIPT)"
                + " VALUES (?, 7121, 'passes', 0, '', 0, 0, 'MAJOR', 100, 0, '')", UUID.nameUUIDFromBytes("fever-passes".getBytes()).toString());
        // the immunity from its last fever ran out two days ago
        Services.getService(IllnessImmunityHorseRepository.class).add(new IllnessImmunityHorse(7121, horseId, System.currentTimeMillis() - 48 * 3600000L));
        check(7121);

        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT CURE_TIME FROM ILLNESS_HORSE WHERE HORSE_ID = ? AND ILLNESS_ID = 7121", horseId)));
        // The bound is now + 23 h rather than + 24 h to leave an hour of slack for the time the
        // check takes. No await is used because the immunity row is expected once CURE_TIME has
        // appeared.
        assertNotNull(TestServer.sql("SELECT EXPIRY_TIME FROM ILLNESS_IMMUNITY_HORSE WHERE HORSE_ID = ? AND ILLNESS_ID = 7121 AND EXPIRY_TIME > ?",
                horseId, System.currentTimeMillis() + 23 * 3600000L), "no immunity for the next day");
    }

    /** An effect due later neither ends nor rolls its kill chance before its time. */
    @Test
    void effectDueLaterLeavesTheHorseAlive() {
        ServerPlayer owner = staff("FeverOwner");
        horse(owner, "Bystander", HorseGender.GELDING);
        int patient = horse(owner, "Lingering", HorseGender.GELDING, 89);
        illness(7129, "Slow Fever", 89);
        TestServer.sql("INSERT IGNORE INTO ILLNESS_EFFECT (ID, ILLNESS_ID, NAME, CONTAGIOUS, PRE_CONDITION_SCRIPT, START_DURATION_HOURS,"
                + " END_DURATION_HOURS, SEVERITY, CURE_PERCENTAGE_PROBABILITY, KILL_PERCENTAGE_PROBABILITY, ON_END_SCRIPT)"
                + " VALUES (?, 7129, 'late', 0, '', 48, 49, 'MAJOR', 0, 100, '')", UUID.nameUUIDFromBytes("slow-fever-late".getBytes()).toString());
        check(7129);

        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM ILLNESS_HORSE WHERE HORSE_ID = ? AND ILLNESS_ID = 7129", patient)));
        // Read once, without await, because the illness row awaited above shows the check has
        // already processed this horse.
        assertNotNull(TestServer.sql("SELECT ID FROM HORSE WHERE ID = ? AND DEAD = 0", patient), "killed by an effect due in two days");
    }

    /** A script shows a horse's health status by its label, as players read it. */
    @Test
    void scriptShowsTheHealthStatusByItsLabel() throws Exception {
        ServerPlayer owner = staff("StatusOwner");
        // The horse is loaded from the repository so the same object feeds both the expected value
        // and the script's APIHorseDtoImpl.
        EQHorse horse = Services.getService(HorseRepository.class).findByKey(horse(owner, "Checked", HorseGender.MARE));
        // The script's displayString must equal the status's translated name, not its enum name.
        assertEquals(horse.getHealth().getStatus().getTranslatedName(), GroovyStandardScriptExecutor.start("horse.health.status.displayString")
                .withHorse(new APIHorseDtoImpl(horse)).execute().result());
    }

    // --- An illness with a contagious range leaves the illness check working ---

    @Test
    void contagiousIllnessLeavesTheIllnessCheckWorking() {
        ServerPlayer owner = staff("HerdKeeper");
        int spared = horse(owner, "Spared", HorseGender.MARE);
        int sick = horse(owner, "Caught", HorseGender.MARE, 95);
        // a living horse that stands nowhere (as one never placed in the world) is passed by
        Services.getService(HorseRepository.class).findByKey(spared).setDirectionalCoordinate(null);
        illness(7161, "Strangles", 95);
        // A non-zero range switches on the contagion path. The test only needs the check to finish
        // and still infect Caught.
        TestServer.sql("UPDATE ILLNESS SET CONTAGIOUS_RANGE = 10 WHERE ID = 7161");
        check(7161);
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM ILLNESS_HORSE WHERE HORSE_ID = ? AND ILLNESS_ID = 7161", sick)));
    }

    /** An operator adds an illness that only horses of the given age catch, always; then loads the illnesses. */
    private static void illness(int id, String name, int ageMonths) {
        // Column values give BASE_PROBABILITY 100, DIAGNOSIS_NEEDED 1 and DIAGNOSIS_COST 50, and
        // leave the contagious range and immunity boost at 0. INSERT IGNORE lets a rerun against
        // the same database keep the existing row.
        TestServer.sql("INSERT IGNORE INTO ILLNESS (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, MESSAGE_FOR_TRAINED_PLAYERS,"
                + " BASE_PROBABILITY, CURE_IMMUNITY_BOOST_PERCENTAGE, CONTAGIOUS_RANGE, IMMUNITY_SCALE_TIME_HOURS,"
                + " INITIAL_SPEED_PERCENTAGE_TOLERANCE, DIAGNOSIS_NEEDED, DIAGNOSIS_COST, ACTIVE, ON_APPLY_SCRIPT, ON_CURE_SCRIPT)"
                + " VALUES (?, 1, ?, ?, 'An illness', 'Rest', 100, 0, 0, 1, 100, 1, 50, 1, '', '')", id, name, "illness_" + id);
        // The name-based UUID is derived from the illness id, so the condition and its age row get
        // a stable shared id across runs.
        String condition = UUID.nameUUIDFromBytes(("illness-age-" + id).getBytes()).toString();
        TestServer.sql("INSERT IGNORE INTO ILLNESS_CONDITION (ID, ILLNESS_ID, NAME, PROBABILITY_INCREASE, MANDATORY, CONDITION_TYPE)"
                + " VALUES (?, ?, 'age', 0, 1, 'AGE')", condition, id);
        // The window is ageMonths ± 1, for example 93 gives 92 to 93 to 94. The MANDATORY flag
        // above makes age a requirement, not a probability bump.
        TestServer.sql("INSERT IGNORE INTO ILLNESS_AGE_CONDITION (ID, MINIMUM_AGE_MONTHS, MAXIMUM_AGE_MONTHS) VALUES (?, ?, ?)",
                condition, ageMonths - 1, ageMonths + 1);
    }

    /** The illness timer runs once, with illnesses switched on. */
    private static void check(int illnessId) {
        // The illness module is reloaded so rows inserted by SQL reach the repository, and the
        // await waits until this illness id is present there.
        HorseCareFixture.load("ILLNESSES");
        IllnessRepository illnesses = Services.getService(IllnessRepository.class);
        TestServer.await(() -> illnesses.findByKeyIfExists(illnessId).orElse(null));
        // The previous value of the ILLNESSES flag is kept so the finally block can put it back.
        // Other tests then see the flag unchanged, even if execute throws.
        boolean flag = HorseCareFixture.flag("ILLNESSES", true);
        try {
            // Runs one pass of the timer synchronously on the test thread.
            Services.getService(IllnessUpdateTask.class).execute();
        } finally {
            HorseCareFixture.flag("ILLNESSES", flag);
        }
    }

    /** The vet sends the diagnosis; the owner is told, opens the pending approvals and answers. */
    private static void approval(ServerPlayer vet, ServerPlayer owner, int horseId, boolean approved) {
        // Both players' pending sent packets are taken first, so the chat and packet waits below
        // only see output from this request.
        vet.f_8906_.takeSent();
        owner.f_8906_.takeSent();
        TestServer.loader().send(vet, new ServerBoundHorseIllnessDiagnosisPacket(horseId, ILLNESS));
        // The $50 in the request text comes from DIAGNOSIS_COST in illness().
        assertTrue(TestServer.awaitChat(owner).get(0).startsWith("Vet asks: Diagnose the horse for $50"), TestServer.chat(owner).toString());
        // The owner's queue is taken again so that packet() finds the pending-approvals menu and
        // not the earlier chat.
        owner.f_8906_.takeSent();
        TestServer.loader().type(owner, "/pending-approvals");
        List<PendingApprovalItem> items = field(packet(owner, ClientBoundPendingApprovalsMenuOpenPacket.class), "items");
        // Exactly one pending item is expected. After a denial, the earlier request must no longer
        // be listed.
        assertEquals(1, items.size());
        TestServer.loader().send(owner, new ServerBoundPendingApprovalResponsePacket(items.get(0).uuid(), approved));
    }
}
