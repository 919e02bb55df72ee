/*
 * Drives the medicine flow end to end on a test server: rows are written to the database, the
 * relevant data is loaded into the repositories, and a player's packets, a Groovy script or the
 * inventory and nutrition sessions act on a staff member's horse. The results are then checked
 * through chat replies, outgoing packets and database columns. Each test makes its own player,
 * horse and medicine ids. The shared `medicine` helper must finish loading before `give` is
 * called, and `give` leaves the player's inventory exactly as it was before the doses were added.
 */
package com.sydalix.mod.medicine;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.medicine.HorseMedicineInformation;
import com.sydalix.core.horse.medicine.HorseMedicineRepository;
import com.sydalix.core.horse.nutrient.DefaultNutrientValueMapping;
import com.sydalix.core.horse.nutrient.HorseNutritionUpdateSession;
import com.sydalix.core.illness.IllnessRepository;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.core.nutrient.Nutrient;
import com.sydalix.core.player.medicine.MedicineInventorySession;
import com.sydalix.mod.client.item.MedicineTool;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundHorseMedicinesViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundNumberPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerMedicineListOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundMedicineInventoryItemSelectPacket;
import com.sydalix.mod.packet.ServerBoundNumberPromptResponsePacket;
import com.sydalix.redis.RedisRequestSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.List;
import java.util.Objects;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.horse;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static com.sydalix.mod.horse.HorseCareFixture.staff;
import static com.sydalix.mod.horse.HorseCareFixture.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class MedicineTest {

    /**
     * Used as both the ITEM id and the MEDICINE id, because a medicine row is keyed by the id of
     * its item row.
     */
    private static final int WORMER = 7501;

    @Test
    void playerGivesMedicineFromInventoryToHorse() {
        // A fresh staff player and mare for this test, so no inventory or medicine state leaks in
        // from other tests.
        ServerPlayer player = staff("Medic");
        int horseId = horse(player, "Patient", HorseGender.MARE);
        // INSERT IGNORE leaves an existing row with this id as it is, so a rerun against the same
        // database does not fail here.
        TestServer.sql("INSERT IGNORE INTO ITEM (ID, NAME, IDENTIFIER, DESCRIPTION, TYPE_DISCRIMINATOR, MOD_ITEM_NAME)"
                + " VALUES (?, 'Worming Paste', 'worming_paste', 'Paste', 'MEDICINE', 'paste')", WORMER);
        // A dose is 10 ml lasting 2 days. The overdose sizes (1000, and 1000 to 2000) are far
        // above anything given, so no overdose plays a part in this test.
        TestServer.sql("INSERT IGNORE INTO MEDICINE (ID, CATEGORY_ID, SIDE_EFFECTS, PRECAUTIONS, SINGLE_DOSAGE_SIZE, DOSAGE_UNIT_NAME,"
                + " SINGLE_DOSAGE_DURATION_DAYS, SINGLE_DOSAGE_COST, BOOSTER_EFFECTIVENESS_THRESHOLD_PERCENTAGE,"
                + " MAXIMUM_EFFECTIVENESS_SIZE, DAILY_OVERDOSE_SIZE, DAILY_OVERDOSE_SPEED_PERCENTAGE, DAILY_OVERDOSE_JUMP_PERCENTAGE,"
                + " MAXIMUM_OVERDOSE_START_SIZE, MAXIMUM_OVERDOSE_END_SIZE, MAXIMUM_OVERDOSE_SPEED_PERCENTAGE,"
                + " MAXIMUM_OVERDOSE_JUMP_PERCENTAGE) VALUES (?, NULL, '', '', 10, 'ml', 2, 5, 50, 100, 1000, 0, 0, 1000, 2000, 0, 0)", WORMER);
        // The rows only reach the repository after this reload, so the lookup below polls until
        // the medicine appears.
        HorseCareFixture.load("ITEMS");
        MedicineRepository medicines = Services.getService(MedicineRepository.class);
        // The lambda yields null until the repository holds the medicine, which lets the assertion
        // below report a load that never happened.
        Medicine paste = TestServer.await(() -> medicines.findByKeyIfExists(WORMER).orElse(null));
        assertNotNull(paste, "medicine not loaded");
        // the player has bought 3 doses
        Services.getService(MedicineInventorySession.class).addItemToInventory(TestServer.ecPlayer(player), paste, 3);

        // The command runs before the tool is used on the horse. The list packet that answers it
        // must name this horse and hold the one medicine the player has.
        TestServer.loader().type(player, "/medicine tool");
        useOn(player, MedicineTool.class, horseId);
        ClientBoundPlayerMedicineListOpenPacket list = packet(player, ClientBoundPlayerMedicineListOpenPacket.class);
        assertEquals(horseId, (int) field(list, "horseId"));
        assertEquals(1, ((List<?>) field(list, "medicines")).size());

        // Called before each request and its prompt lookup, so that the packet read next comes
        // after this send.
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundMedicineInventoryItemSelectPacket(horseId, WORMER));
        ClientBoundNumberPromptOpenPacket prompt = packet(player, ClientBoundNumberPromptOpenPacket.class);
        player.f_8906_.takeSent();
        // The prompt's own uuid is sent back with the amount. 2 of the 3 doses are asked for, so 1
        // should remain, as checked below.
        TestServer.loader().send(player, new ServerBoundNumberPromptResponsePacket(field(prompt, "uuid"), 2.0));
        // A successful give is confirmed by the chat line, by a HORSE_MEDICINE row with an expiry,
        // and by the inventory quantity dropping from 3 to 1.
        assertEquals(List.of("Gave Worming Paste to Patient."), TestServer.awaitChat(player));
        assertNotNull(TestServer.sql("SELECT EXPIRY FROM HORSE_MEDICINE WHERE HORSE_ID = ? AND MEDICINE_ID = ?", horseId, WORMER));
        assertEquals(1, TestServer.sql("SELECT QUANTITY FROM MEDICINE_INVENTORY_ITEM WHERE MEDICINE_ID = ?", WORMER));

        // two more doses, with one left: none is given
        Object expiry = TestServer.sql("SELECT EXPIRY FROM HORSE_MEDICINE WHERE HORSE_ID = ? AND MEDICINE_ID = ?", horseId, WORMER);
        // Asking for 2 doses with only 1 held must be refused outright rather than given in part.
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundMedicineInventoryItemSelectPacket(horseId, WORMER));
        prompt = packet(player, ClientBoundNumberPromptOpenPacket.class);
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundNumberPromptResponsePacket(field(prompt, "uuid"), 2.0));
        // The refusal must leave both the expiry and the quantity of 1 unchanged.
        assertEquals(List.of("You do not have enough of this medicine."), TestServer.awaitChat(player));
        assertEquals(expiry, TestServer.sql("SELECT EXPIRY FROM HORSE_MEDICINE WHERE HORSE_ID = ? AND MEDICINE_ID = ?", horseId, WORMER));
        assertEquals(1, TestServer.sql("SELECT QUANTITY FROM MEDICINE_INVENTORY_ITEM WHERE MEDICINE_ID = ?", WORMER));

        // the horse's medicines tab reads the medicine it was given
        TestServer.loader().send(player, new ServerBoundHorseViewMenuInteractPacket(horseId, "MEDICINES"));
        // The tab is opened right after the refused give, so it still shows the one earlier give
        // of Worming Paste.
        ClientBoundHorseMedicinesViewMenuOpenPacket tab = packet(player, ClientBoundHorseMedicinesViewMenuOpenPacket.class);
        assertNotNull(tab, "medicines tab not opened");
        List<HorseMedicineInformation> current = field(tab, "medicines");
        assertEquals(List.of("Worming Paste"), current.stream().map(HorseMedicineInformation::medicineName).toList());
    }

    /** A side effect shows at its strength once the horse has the threshold amount of the medicine. */
    @Test
    void sideEffectShowsAtItsStrengthFromItsDosageThreshold() {
        // The script finds this player by the name 'SedativeMedic', so the name here and in the
        // script must match.
        ServerPlayer player = staff("SedativeMedic");
        int horseId = horse(player, "Drowsy", HorseGender.MARE);
        // 10 ml per dose; a maximum effectiveness of 100 and overdose sizes of 1000 keep 20 units
        // well clear of overdose.
        medicine(7521, "Sedative", 100, 1000);
        // Every numeric column of the symptom is zero, so the only thing that sets its strength is
        // the medicine link below.
        TestServer.sql("INSERT IGNORE INTO ILLNESS_SYMPTOM VALUES (7131, 1, 'Mild Drowsiness', 'mild_drowsiness', 'Sleepy', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)");
        // effects 40 %, threshold 10 units
        TestServer.sql("INSERT IGNORE INTO MEDICINE_SYMPTOM (MEDICINE_ID, SYMPTOM_ID, EFFECTS_PERCENTAGE, DOSAGE_THRESHOLD) VALUES (7521, 7131, 40, 10)");
        HorseCareFixture.load("ILLNESSES", "ITEMS");
        MedicineRepository medicines = Services.getService(MedicineRepository.class);
        // Filtering on a non-empty symptom list waits until the MEDICINE_SYMPTOM link is loaded
        // too, not just the medicine itself.
        assertNotNull(TestServer.await(() -> medicines.findByKeyIfExists(7521).filter(m -> !m.getMedicineSymptoms().isEmpty()).orElse(null)));

        // a script gives the horse 20 units and tells the player the strengths of the horse's symptoms
        player.f_8906_.takeSent();
        // The request goes to the script executor through Redis, and the test expects a null
        // reply. The horse's symptom strengths reach the test only as the chat line the script
        // sends.
        assertNull(new RedisRequestSender<String, String>("script_executor").get("def horse = com.sydalix.cdi.Services.getService("
                + "com.sydalix.api.groovy.APIHorseService).getHorseById(" + horseId + "); horse.medication.medicines[7521].giveAmount(20);"
                + " com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIPlayerService).getPlayerByIgn('SedativeMedic')"
                + ".sendMessage(horse.symptoms.values()*.percentage.toString())"));
        // 20 units is at least the threshold of 10, so the symptom shows at the full 40 %, printed
        // as a one-element list.
        assertEquals(List.of("[40.0]"), TestServer.awaitChat(player));
    }

    /** Of two medicines with the same side effect, the one given under its dosage threshold adds nothing to its strength. */
    @Test
    void sideEffectUnderItsDosageThresholdAddsNoStrength() {
        // Both medicines share one symptom, so the script can read that symptom's strength
        // directly by its id, 7132.
        ServerPlayer player = staff("CalmingMedic");
        int horseId = horse(player, "Calmed", HorseGender.MARE);
        medicine(7522, "Light Calmer", 100, 1000);
        medicine(7523, "Strong Calmer", 100, 1000);
        TestServer.sql("INSERT IGNORE INTO ILLNESS_SYMPTOM VALUES (7132, 1, 'Dullness', 'dullness', 'Slow', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)");
        // effects 40 % from 10 units, and 70 % from 100 units
        TestServer.sql("INSERT IGNORE INTO MEDICINE_SYMPTOM (MEDICINE_ID, SYMPTOM_ID, EFFECTS_PERCENTAGE, DOSAGE_THRESHOLD) VALUES (7522, 7132, 40, 10), (7523, 7132, 70, 100)");
        HorseCareFixture.load("ILLNESSES", "ITEMS");
        MedicineRepository medicines = Services.getService(MedicineRepository.class);
        // The test waits on 7523, the second medicine inserted, before the script runs.
        assertNotNull(TestServer.await(() -> medicines.findByKeyIfExists(7523).filter(m -> !m.getMedicineSymptoms().isEmpty()).orElse(null)));

        // a script gives the horse 20 units of each and tells the player the strength of that side effect
        player.f_8906_.takeSent();
        // 20 units of each: 7522 has passed its threshold of 10, but 7523 is still below its
        // threshold of 100.
        assertNull(new RedisRequestSender<String, String>("script_executor").get("def horse = com.sydalix.cdi.Services.getService("
                + "com.sydalix.api.groovy.APIHorseService).getHorseById(" + horseId + "); horse.medication.medicines[7522].giveAmount(20);"
                + " horse.medication.medicines[7523].giveAmount(20); com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIPlayerService)"
                + ".getPlayerByIgn('CalmingMedic').sendMessage(horse.symptoms[7132].percentage.toString())"));
        // Only 7522 counts, so the strength is 40.0 rather than 70 or 110.
        assertEquals(List.of("40.0"), TestServer.awaitChat(player));
    }

    /** A side effect that halves fibre uptake, shown at 40 %, takes a fifth off the fibre fed and leaves what the horse had. */
    @Test
    void sideEffectScalesOnlyTheNutrientsTheHorseIsFed() {
        // 100 fibre is fed before any medicine. This shows that what the horse already has is left
        // alone when the side effect later applies.
        ServerPlayer player = staff("FibreMedic");
        int horseId = horse(player, "Queasy", HorseGender.MARE);
        HorseNutritionUpdateSession nutrition = Services.getService(HorseNutritionUpdateSession.class);
        nutrition.giveNutrientsToHorse(horseId, List.of(new DefaultNutrientValueMapping(Nutrient.FIBER, 100)));
        // 2 doses of 10 ml give 20 units, at least the threshold of 10.
        Medicine tablet = medicine(7529, "Fibre Tablet", 100, 1000);
        // All twelve numeric columns are 100. The one nutrient link below halves fibre uptake.
        TestServer.sql("INSERT IGNORE INTO ILLNESS_SYMPTOM VALUES (7139, 1, 'Queasy', 'queasy', 'Off its food',"
                + " 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100)");
        TestServer.sql("INSERT IGNORE INTO ILLNESS_SYMPTOM_NUTRIENT (ILLNESS_SYMPTOM_ID, NUTRIENT_IDENTIFIER, PERCENTAGE) VALUES (7139, 'FIBER', 50)");
        // effects 40 %, threshold 10 units
        TestServer.sql("INSERT IGNORE INTO MEDICINE_SYMPTOM (MEDICINE_ID, SYMPTOM_ID, EFFECTS_PERCENTAGE, DOSAGE_THRESHOLD) VALUES (7529, 7139, 40, 10)");
        HorseCareFixture.load("ILLNESSES", "ITEMS");
        MedicineRepository medicines = Services.getService(MedicineRepository.class);
        assertNotNull(TestServer.await(() -> medicines.findByKeyIfExists(7529).filter(m -> !m.getMedicineSymptoms().isEmpty()).orElse(null)));
        // The medicine is given through the packet flow, so the side effect is active before the
        // next feed.
        assertEquals(List.of("Gave Fibre Tablet to Queasy."), give(player, horseId, tablet, 2));

        // The fibre level is read after the give, so any change up to this point is left out of
        // the comparison below.
        double fibre = ((Number) TestServer.sql("SELECT FIBER FROM HORSE_NUTRITION WHERE HORSE_ID = ?", horseId)).doubleValue();
        nutrition.giveNutrientsToHorse(horseId, List.of(new DefaultNutrientValueMapping(Nutrient.FIBER, 10)));
        // The 40 % strength applied to a 50 % cut takes 20 % off the feed: 10 fibre fed adds 10 ×
        // (1 − 0.5 × 0.4) = 8.
        assertEquals(fibre + 8, ((Number) TestServer.sql("SELECT FIBER FROM HORSE_NUTRITION WHERE HORSE_ID = ?", horseId)).doubleValue(), 0.01);
    }

    // --- A dose counts for the cure, the menu's overdose flags, a dose after expiry ---

    @Test
    void fullDoseWithADelayBetweenUnitsAdvancesTheCure() {
        // One dose of the syrup should count as half of the two units the cure needs.
        ServerPlayer player = staff("Curer");
        int horseId = horse(player, "Cougher", HorseGender.MARE);
        Medicine syrup = medicine(7561, "Honey Syrup", 100, 1000);
        // DIAGNOSIS_NEEDED is 0, and the scripts are empty strings.
        TestServer.sql("INSERT IGNORE INTO ILLNESS (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, MESSAGE_FOR_TRAINED_PLAYERS,"
                + " BASE_PROBABILITY, CURE_IMMUNITY_BOOST_PERCENTAGE, CONTAGIOUS_RANGE, IMMUNITY_SCALE_TIME_HOURS,"
                + " INITIAL_SPEED_PERCENTAGE_TOLERANCE, DIAGNOSIS_NEEDED, DIAGNOSIS_COST, ACTIVE, ON_APPLY_SCRIPT, ON_CURE_SCRIPT)"
                + " VALUES (7561, 1, 'Dry Cough', 'dry_cough', 'An illness', 'Rest', 0, 0, 0, 1, 100, 0, 0, 1, '', '')");
        // two units cure it, twelve hours apart
        TestServer.sql("INSERT IGNORE INTO ILLNESS_MEDICINE VALUES (7561, 7561, 0, 100, 2, 12)");
        // Waiting for the illness to list its medicine ensures the ILLNESS_MEDICINE row has
        // loaded, not just the illness.
        HorseCareFixture.load("ILLNESSES");
        IllnessRepository illnesses = Services.getService(IllnessRepository.class);
        assertNotNull(TestServer.await(() -> illnesses.findByKeyIfExists(7561).filter(i -> !i.getMedicines().isEmpty()).orElse(null)));
        // The illness setting is switched on so that giveIllness applies. The returned value is
        // passed back in finally, which restores the setting even if giveIllness throws.
        boolean flag = HorseCareFixture.flag("ILLNESSES", true);
        try {
            Services.getService(HorseRepository.class).findByKey(horseId).getIllness().giveIllness(7561);
        } finally {
            HorseCareFixture.flag("ILLNESSES", flag);
        }

        // A single dose, of the two units needed, is given.
        assertEquals(List.of("Gave Honey Syrup to Cougher."), give(player, horseId, syrup, 1));
        // One unit of two gives a CURE_PERCENTAGE of 50.
        assertEquals(50, TestServer.sql("SELECT CURE_PERCENTAGE FROM ILLNESS_HORSE WHERE HORSE_ID = ? AND ILLNESS_ID = 7561", horseId));
    }

    @Test
    void doseBelowTheOverdoseSizesIsNoOverdoseAndADoseAfterExpiryCountsFromNow() {
        // A gelding here, unlike the mares in the other tests.
        ServerPlayer player = staff("Doser");
        int horseId = horse(player, "Dosed", HorseGender.GELDING);
        // 10 ml held: half of the maximum effectiveness, a quarter of the overdose sizes
        Medicine tonic = medicine(7562, "Tonic", 20, 40);
        // The chat reply is not checked here; the test only needs the dose to have been given.
        give(player, horseId, tonic, 1);
        TestServer.loader().send(player, new ServerBoundHorseViewMenuInteractPacket(horseId, "MEDICINES"));
        List<HorseMedicineInformation> current = field(packet(player, ClientBoundHorseMedicinesViewMenuOpenPacket.class), "medicines");
        // 10 ml is below both the daily overdose size of 40 and the maximum overdose start of 40,
        // so both flags are false.
        assertEquals(List.of(false, false), List.of(current.get(0).dailyOverdose(), current.get(0).maximumOverdose()));

        // thirty days on, the 2-day dose has long run out; another one lasts two days from now
        Services.getService(HorseMedicineRepository.class).findByHorseAndMedicine(horseId, 7562).orElseThrow()
                .setExpiry(System.currentTimeMillis() - Duration.ofDays(28).toMillis());
        give(player, horseId, tonic, 1);
        // Read back from the database after the second give.
        long expiry = (Long) TestServer.sql("SELECT EXPIRY FROM HORSE_MEDICINE WHERE HORSE_ID = ? AND MEDICINE_ID = 7562", horseId);
        // The new expiry is about now plus the 2-day dose duration, within a 60-second tolerance.
        assertEquals(System.currentTimeMillis() + Duration.ofDays(2).toMillis(), expiry, 60_000);
    }

    /** An operator's medicine: 10 ml a dose lasting 2 days, with the given maximum effectiveness and overdose sizes. */
    private static Medicine medicine(int id, String name, int maximumEffectiveness, int overdoseSize) {
        TestServer.sql("INSERT IGNORE INTO ITEM (ID, NAME, IDENTIFIER, DESCRIPTION, TYPE_DISCRIMINATOR, MOD_ITEM_NAME)"
                + " VALUES (?, ?, ?, 'Medicine', 'MEDICINE', 'paste')", id, name, "medicine_" + id);
        TestServer.sql("INSERT IGNORE INTO MEDICINE (ID, CATEGORY_ID, SIDE_EFFECTS, PRECAUTIONS, SINGLE_DOSAGE_SIZE, DOSAGE_UNIT_NAME,"
                + " SINGLE_DOSAGE_DURATION_DAYS, SINGLE_DOSAGE_COST, BOOSTER_EFFECTIVENESS_THRESHOLD_PERCENTAGE,"
                + " MAXIMUM_EFFECTIVENESS_SIZE, DAILY_OVERDOSE_SIZE, DAILY_OVERDOSE_SPEED_PERCENTAGE, DAILY_OVERDOSE_JUMP_PERCENTAGE,"
                + " MAXIMUM_OVERDOSE_START_SIZE, MAXIMUM_OVERDOSE_END_SIZE, MAXIMUM_OVERDOSE_SPEED_PERCENTAGE,"
                + " MAXIMUM_OVERDOSE_JUMP_PERCENTAGE) VALUES (?, NULL, '', '', 10, 'ml', 2, 5, 50, ?, ?, 0, 0, ?, ?, 0, 0)",
                id, maximumEffectiveness, overdoseSize, overdoseSize, 2 * overdoseSize);
        // The reload must come after both inserts. requireNonNull then fails with a message if the
        // medicine never loads.
        HorseCareFixture.load("ITEMS");
        MedicineRepository medicines = Services.getService(MedicineRepository.class);
        return Objects.requireNonNull(TestServer.await(() -> medicines.findByKeyIfExists(id).orElse(null)), "medicine not loaded");
    }

    /** The player, holding the medicine, gives the horse that many doses of it. */
    private static List<String> give(ServerPlayer player, int horseId, Medicine medicine, int doses) {
        // Adds to whatever the player already holds, so leftovers from an earlier give in the same
        // test are kept.
        Services.getService(MedicineInventorySession.class).addItemToInventory(TestServer.ecPlayer(player), medicine, doses);
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundMedicineInventoryItemSelectPacket(horseId, medicine.getId()));
        // The prompt's uuid must be echoed in the response on the next send.
        ClientBoundNumberPromptOpenPacket prompt = packet(player, ClientBoundNumberPromptOpenPacket.class);
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundNumberPromptResponsePacket(field(prompt, "uuid"), (double) doses));
        return TestServer.awaitChat(player);
    }
}
