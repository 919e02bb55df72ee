/*
 * Prescriptions are tested end to end the way a vet's client drives them: rows go into the item,
 * medicine and illness tables, the fixture reloads those modules, and packets are sent while the
 * reply packets and database rows are checked. The first test runs the full flow in a fixed order:
 * prescribe, read the give menu, send the prescription, answer the dosage prompt and then the
 * duration prompt, then list the prescriptions. The second test stores a backdated prescription
 * straight through the repository and checks only the listing. The rows use INSERT IGNORE, so a
 * rerun leaves rows already present with their first values.
 */
package com.sydalix.mod.horse.prescription;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.prescription.Prescription;
import com.sydalix.core.horse.prescription.PrescriptionMedicine;
import com.sydalix.core.horse.prescription.PrescriptionRepository;
import com.sydalix.core.illness.IllnessRepository;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundNumberPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundPrescriptionGiveMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPrescriptionListMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundNumberPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundPrescribeMedicinePacket;
import com.sydalix.mod.packet.ServerBoundPrescriptionListPageRequestPacket;
import com.sydalix.mod.packet.ServerBoundPrescriptionSendPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.horse;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static com.sydalix.mod.horse.HorseCareFixture.staff;
import static org.junit.jupiter.api.Assertions.assertEquals;

class PrescriptionTest {

    /**
     * This id ties the ILLNESS row, the ILLNESS_MEDICINE link and the packets together.
     */
    private static final int ILLNESS = 7103;
    /**
     * This is shared by the ITEM row and the MEDICINE row, so the medicine's item data and its
     * dosage data share one key.
     */
    private static final int MEDICINE = 7502;

    @Test
    void vetPrescribesIllnessMedicineAndPrescriptionIsListed() {
        TestServer.sql("INSERT IGNORE INTO ITEM (ID, NAME, IDENTIFIER, DESCRIPTION, TYPE_DISCRIMINATOR, MOD_ITEM_NAME)"
                + " VALUES (?, 'Cough Syrup', 'cough_syrup', 'Syrup', 'MEDICINE', 'syrup')", MEDICINE);
        TestServer.sql("INSERT IGNORE INTO MEDICINE (ID, CATEGORY_ID, SIDE_EFFECTS, PRECAUTIONS, SINGLE_DOSAGE_SIZE, DOSAGE_UNIT_NAME,"
                + " SINGLE_DOSAGE_DURATION_DAYS, SINGLE_DOSAGE_COST, BOOSTER_EFFECTIVENESS_THRESHOLD_PERCENTAGE,"
                + " MAXIMUM_EFFECTIVENESS_SIZE, DAILY_OVERDOSE_SIZE, DAILY_OVERDOSE_SPEED_PERCENTAGE, DAILY_OVERDOSE_JUMP_PERCENTAGE,"
                + " MAXIMUM_OVERDOSE_START_SIZE, MAXIMUM_OVERDOSE_END_SIZE, MAXIMUM_OVERDOSE_SPEED_PERCENTAGE,"
                + " MAXIMUM_OVERDOSE_JUMP_PERCENTAGE) VALUES (?, NULL, '', '', 10, 'ml', 2, 5, 50, 100, 1000, 0, 0, 80, 200, 0, 0)", MEDICINE);
        TestServer.sql("INSERT IGNORE INTO ILLNESS (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, MESSAGE_FOR_TRAINED_PLAYERS,"
                + " BASE_PROBABILITY, CURE_IMMUNITY_BOOST_PERCENTAGE, CONTAGIOUS_RANGE, IMMUNITY_SCALE_TIME_HOURS,"
                + " INITIAL_SPEED_PERCENTAGE_TOLERANCE, DIAGNOSIS_NEEDED, DIAGNOSIS_COST, ACTIVE, ON_APPLY_SCRIPT, ON_CURE_SCRIPT)"
                + " VALUES (?, 1, 'Gas Colic', 'gas_colic', 'Colic', 'Walk', 0, 0, 0, 1, 100, 0, 0, 0, '', '')", ILLNESS);
        // This links the medicine to the illness: 2 units, 12 hours apart. This link is the one
        // medicine the give menu is expected to list at 376.
        TestServer.sql("INSERT IGNORE INTO ILLNESS_MEDICINE (ILLNESS_ID, MEDICINE_ID, IMMUNITY_PERCENTAGE_GAIN, CURING_PERCENTAGE_GAIN,"
                + " UNITS_NEEDED, DELAY_BETWEEN_UNITS_HOURS) VALUES (?, ?, 10, 50, 2, 12)", ILLNESS, MEDICINE);
        HorseCareFixture.load("ITEMS", "ILLNESSES");
        IllnessRepository illnesses = Services.getService(IllnessRepository.class);
        // This waits until the illness is seen with its medicines, not just seen. An illness
        // loaded before its link would open a menu with no medicine.
        TestServer.await(() -> illnesses.findByKeyIfExists(ILLNESS).filter(i -> !i.getMedicines().isEmpty()).orElse(null));
        ServerPlayer vet = staff("Doctor");
        int horseId = horse(vet, "Colicky", HorseGender.MARE);

        // The reply to this is the give menu, read from the packets sent back to the vet.
        TestServer.send(vet, new ServerBoundPrescribeMedicinePacket(horseId, ILLNESS));
        ClientBoundPrescriptionGiveMenuOpenPacket menu = packet(vet, ClientBoundPrescriptionGiveMenuOpenPacket.class);
        assertEquals("Gas Colic", field(menu, "illnessName"));
        assertEquals(1, ((List<?>) field(menu, "medicineItems")).size());

        // the vet sends it and answers the dosage and duration prompts
        vet.f_8906_.takeSent();
        // This is sent through the loader directly, right after the earlier packets were taken, so
        // the prompt found next is one that this send caused.
        TestServer.loader().send(vet, new ServerBoundPrescriptionSendPacket(horseId, ILLNESS, "Twice a day", List.of(MEDICINE)));
        // The prompts come in order: dosage first, then duration in hours. Swapping the two
        // answers would fail the query at 385, which wants dosage 20 with duration 48.
        answer(vet, 20.0);
        answer(vet, 48.0);
        assertEquals(List.of("Prescription given."), TestServer.awaitChat(vet));
        // This finds the new prescription by its horse and description text, and its id keys the
        // medicine row checked next.
        Object prescription = TestServer.sql("SELECT ID FROM PRESCRIPTION WHERE HORSE_ID = ? AND DESCRIPTION = 'Twice a day'", horseId);
        assertEquals(48, TestServer.sql("SELECT DURATION_HOURS FROM PRESCRIPTION_MEDICINE WHERE PRESCRIPTION_ID = ? AND DOSAGE_AMOUNT = 20", prescription));

        // This asks for page 1 in ascending order.
        TestServer.send(vet, new ServerBoundPrescriptionListPageRequestPacket(horseId, 1, SortDirection.ASCENDING));
        HorsePrescriptionPage page = field(packet(vet, ClientBoundPrescriptionListMenuOpenPacket.class), "page");
        // The horse is new, so exactly the one prescription just given should be listed.
        assertEquals(1, page.getItems().size());
    }

    /** A prescription stays listed while any of its medicines is still due. */
    @Test
    void prescriptionIsListedWhileOneOfItsMedicinesIsDue() {
        TestServer.sql("INSERT IGNORE INTO ITEM (ID, NAME, IDENTIFIER, DESCRIPTION, TYPE_DISCRIMINATOR, MOD_ITEM_NAME) VALUES"
                + " (7524, 'Daily Wormer', 'daily_wormer', 'Wormer', 'MEDICINE', 'wormer'), (7525, 'Antibiotic Pills', 'antibiotic_pills', 'Pills', 'MEDICINE', 'pills')");
        // The wormer has a single dosage duration of 1 day and the antibiotic one of 3 days.
        TestServer.sql("INSERT IGNORE INTO MEDICINE (ID, CATEGORY_ID, SIDE_EFFECTS, PRECAUTIONS, SINGLE_DOSAGE_SIZE, DOSAGE_UNIT_NAME,"
                + " SINGLE_DOSAGE_DURATION_DAYS, SINGLE_DOSAGE_COST, BOOSTER_EFFECTIVENESS_THRESHOLD_PERCENTAGE,"
                + " MAXIMUM_EFFECTIVENESS_SIZE, DAILY_OVERDOSE_SIZE, DAILY_OVERDOSE_SPEED_PERCENTAGE, DAILY_OVERDOSE_JUMP_PERCENTAGE,"
                + " MAXIMUM_OVERDOSE_START_SIZE, MAXIMUM_OVERDOSE_END_SIZE, MAXIMUM_OVERDOSE_SPEED_PERCENTAGE, MAXIMUM_OVERDOSE_JUMP_PERCENTAGE)"
                + " VALUES (7524, NULL, '', '', 10, 'ml', 1, 5, 50, 100, 1000, 0, 0, 80, 200, 0, 0), (7525, NULL, '', '', 10, 'ml', 3, 5, 50, 100, 1000, 0, 0, 80, 200, 0, 0)");
        // Only ITEMS is reloaded: no illness is needed, because the prescription is stored
        // directly.
        HorseCareFixture.load("ITEMS");
        MedicineRepository medicines = Services.getService(MedicineRepository.class);
        // This waits on 7525 only, the second row of the same insert.
        TestServer.await(() -> medicines.findByKeyIfExists(7525).orElse(null));
        ServerPlayer vet = staff("PrescribingVet");
        int horseId = horse(vet, "Wormed", HorseGender.GELDING);
        // prescribed 25 hours ago: the 24 h wormer is finished, the 72 h antibiotic is still due
        Services.getService(PrescriptionRepository.class).add(new Prescription(0, horseId, "Worm, then pills", System.currentTimeMillis() - 25 * 3600000L,
                List.of(new PrescriptionMedicine(7524, 10, 80, 24), new PrescriptionMedicine(7525, 10, 80, 72))));

        TestServer.send(vet, new ServerBoundPrescriptionListPageRequestPacket(horseId, 1, SortDirection.ASCENDING));
        HorsePrescriptionPage page = field(packet(vet, ClientBoundPrescriptionListMenuOpenPacket.class), "page");
        // The listing should still hold one item. 25 h is 90,000,000 ms back, so the 24 h wormer
        // ended 1 h ago while the 72 h antibiotic has 47 h left.
        assertEquals(1, page.getItems().size());
    }

    /**
     * This waits for the next number prompt and then takes the sent packets. The next call then
     * waits for a new prompt and does not find this one again. The reply carries the prompt's uuid
     * field, which pairs the answer with that prompt.
     */
    private static void answer(ServerPlayer vet, double value) {
        ClientBoundNumberPromptOpenPacket prompt = packet(vet, ClientBoundNumberPromptOpenPacket.class);
        vet.f_8906_.takeSent();
        TestServer.loader().send(vet, new ServerBoundNumberPromptResponsePacket(field(prompt, "uuid"), value));
    }
}
