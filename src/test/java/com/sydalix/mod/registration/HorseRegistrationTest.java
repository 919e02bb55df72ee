/*
 * Inserts operator data once for the class, then walks a player through two registry flows. Each
 * step sends a server-bound packet and reads the client-bound packet it produces through
 * HorseTestData. One test registers a horse with an organisation at its NPC, pays the fee, is
 * refused a second registration and looks the number up at the registry office. The other switches
 * DEATH_REGISTRATION on for its duration, registers a horse's death, is refused a duplicate, opens
 * the certificate and registers a new death after a revive. Fixed ids with INSERT IGNORE keep
 * reruns from adding rows twice.
 */
package com.sydalix.mod.registration;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.registration.HorseRegistrationCertificateDetails;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationRepository;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.horse.HorseTestData;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundDeadHorseSelectPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseDeathCertificateMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRegistrationCertificateOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRegistrationOrganizationMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRegistryMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundSetShowNameOnRegistrationPacket;
import com.sydalix.mod.packet.ClientBoundShowHorseRegistrationPromptPacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundConfirmHorseRegistrationPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundDeadHorseSelectPacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.packet.ServerBoundRegisterDeathRequestPacket;
import com.sydalix.mod.packet.ServerBoundRegisterHorseWithOrganizationPacket;
import com.sydalix.mod.packet.ServerBoundRegistrationLookupPacket;
import com.sydalix.mod.packet.ServerBoundRequestRandomShowNameForRegistrationPacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static com.sydalix.mod.horse.HorseTestData.awaitShown;
import static com.sydalix.mod.horse.HorseTestData.command;
import static com.sydalix.mod.horse.HorseTestData.field;
import static com.sydalix.mod.horse.HorseTestData.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Section 14: registering a horse with an organisation at its NPC, and the registry office. */
class HorseRegistrationTest {

    /**
     * Serves both as the society NPC id and as the organisation id, so the organisation row, its
     * NPC link and the ORGANIZATION_ID check all use this value.
     */
    private static final int SOCIETY_NPC = 9611;
    /**
     * The office NPC is created with HORSE_REGISTRY_OFFICE, unlike the society NPC.
     */
    private static final int OFFICE_NPC = 9612;

    @BeforeAll
    static void operatorData() {
        HorseTestData.breed();
        HorseTestData.npc(SOCIETY_NPC, "Registrar");
        HorseTestData.npc(OFFICE_NPC, "Registry Clerk", "HORSE_REGISTRY_OFFICE");
        // The values 500, 'TS' and 7 in this row line up with the fee of 500 and the number
        // TS-000007 that the first test expects.
        TestServer.sql("INSERT IGNORE INTO HORSE_REGISTRATION_ORGANIZATION VALUES (?, 1, 'Test Society', 'For tests', '', 500,"
                + " 'TS', 7)", SOCIETY_NPC);
        TestServer.sql("INSERT IGNORE INTO HORSE_REGISTRATION_ORGANIZATION_NPC VALUES (?, ?)", SOCIETY_NPC, SOCIETY_NPC);
        // Silver and Star match the two words of the show name the test later confirms.
        TestServer.sql("INSERT IGNORE INTO NAME_GENERATOR_NAME (ID, TEXT) VALUES (9611, 'Silver'), (9612, 'Star')");
        HorseRegistrationOrganizationRepository organizations = Services.getService(HorseRegistrationOrganizationRepository.class);
        NPCRepository npcs = Services.getService(NPCRepository.class);
        // Reloads the three data sets and waits until the office NPC is found and the society NPC
        // has an organisation, so no test starts before the inserted rows reach the repositories.
        HorseTestData.load(() -> npcs.findByKeyIfExists(OFFICE_NPC).isPresent() && !organizations.findByNpcId(SOCIETY_NPC).isEmpty(),
                "NAME_GENERATOR", "NPCS", "HORSE_REGISTRATION_ORGANIZATION");
    }

    @Test
    void registerHorseWithOrganizationAndLookItUpAtTheRegistryOffice() {
        ServerPlayer player = TestServer.join("rgOwner");
        EQHorse horse = HorseTestData.createHorse(player, "Regged", HorseGender.MARE);
        TestServer.type(player, "/horse select Regged");

        // Right-clicking the society NPC opens the organisation menu, whose info shows no
        // registration yet.
        HorseRegistrationOrganizationInfo info = field(send(player, new ServerBoundNPCInteractEventPacket(SOCIETY_NPC, ClickType.RIGHT),
                ClientBoundHorseRegistrationOrganizationMenuOpenPacket.class), "info");
        assertFalse(info.hasRegistration());
        // Only the arrival of the registration prompt is checked, not its content.
        send(player, new ServerBoundRegisterHorseWithOrganizationPacket(horse.getId(), SOCIETY_NPC), ClientBoundShowHorseRegistrationPromptPacket.class);
        assertNotNull(field(send(player, new ServerBoundRequestRandomShowNameForRegistrationPacket(),
                ClientBoundSetShowNameOnRegistrationPacket.class), "showName"));

        double balance = TestServer.ecPlayer(player).getEconomy().getBalance();
        // The name goes in lower case with a double space, yet the lookup below returns "Silver
        // Star". Confirming opens a yes/no prompt, and the answer must carry that prompt's uuid.
        UUID confirm = field(send(player, new ServerBoundConfirmHorseRegistrationPacket(horse.getId(), SOCIETY_NPC, "silver  star"),
                ClientBoundConfirmPromptOpenPacket.class), "uuid");
        TestServer.send(player, new ServerBoundConfirmPromptResponsePacket(confirm, ConfirmResponse.YES));
        awaitShown(player, "TS-000007");
        // The tolerance absorbs floating point error in the balance; the fee itself is 500.
        assertEquals(balance - 500, TestServer.ecPlayer(player).getEconomy().getBalance(), 0.001);
        assertEquals(SOCIETY_NPC, TestServer.sql("SELECT ORGANIZATION_ID FROM HORSE_REGISTRATION WHERE HORSE_ID = ?", horse.getId()));

        // A second confirm for the same horse, under another name and answered YES, is refused
        // with "already registered".
        confirm = field(send(player, new ServerBoundConfirmHorseRegistrationPacket(horse.getId(), SOCIETY_NPC, "Other Name"),
                ClientBoundConfirmPromptOpenPacket.class), "uuid");
        TestServer.send(player, new ServerBoundConfirmPromptResponsePacket(confirm, ConfirmResponse.YES));
        awaitShown(player, "already registered");

        // Each lookup request opens a fresh text prompt, so the uuid is read again before each
        // answer.
        send(player, new ServerBoundNPCInteractEventPacket(OFFICE_NPC, ClickType.RIGHT), ClientBoundHorseRegistryMainMenuOpenPacket.class);
        UUID lookup = field(send(player, new ServerBoundRegistrationLookupPacket(), ClientBoundTextPromptOpenPacket.class), "uuid");
        HorseRegistrationCertificateDetails details = field(send(player, new ServerBoundTextPromptResponsePacket(lookup, "TS-000007"),
                ClientBoundHorseRegistrationCertificateOpenPacket.class), "details");
        assertEquals("Silver Star", details.showName());
        lookup = field(send(player, new ServerBoundRegistrationLookupPacket(), ClientBoundTextPromptOpenPacket.class), "uuid");
        // An unknown number opens no certificate; a message naming it is shown instead.
        TestServer.send(player, new ServerBoundTextPromptResponsePacket(lookup, "TS-999999"));
        awaitShown(player, "TS-999999");
    }

    @Test
    void registerDeathAtTheRegistryOfficeThenShowDeathCertificate() throws Exception {
        ServerPlayer player = TestServer.join("rgMourner");
        EQHorse horse = HorseTestData.createHorse(player, "Departed", HorseGender.MARE);
        // The horse is killed before the flag goes on; the finally below switches the flag off
        // again even when an assertion fails.
        horse.getDeath().kill("Old age");
        deathRegistration(true);
        try {
            // Before any registration, picking the horse under /horse death-certificates gives
            // only a "not registered yet" message.
            selectDead(player, command(player, "/horse death-certificates", ClientBoundDeadHorseSelectPromptOpenPacket.class), horse);
            awaitShown(player, "has not been registered yet");

            double balance = TestServer.ecPlayer(player).getEconomy().getBalance();
            selectDead(player, send(player, new ServerBoundRegisterDeathRequestPacket(), ClientBoundDeadHorseSelectPromptOpenPacket.class), horse);
            awaitShown(player, "Death of Departed registered");
            // Registering a death costs 50 here.
            assertEquals(balance - 50, TestServer.ecPlayer(player).getEconomy().getBalance(), 0.001);
            selectDead(player, send(player, new ServerBoundRegisterDeathRequestPacket(), ClientBoundDeadHorseSelectPromptOpenPacket.class), horse);
            awaitShown(player, "already registered");

            selectDead(player, command(player, "/horse death-certificates", ClientBoundDeadHorseSelectPromptOpenPacket.class), horse);
            // Once the death is registered, the same command opens the death certificate menu.
            HorseTestData.packet(player, ClientBoundHorseDeathCertificateMenuOpenPacket.class);

            // revived, the horse has no death time; when it dies again, that death can be registered
            horse.getDeath().revive();
            // revive leaves DEATH_TIME null, and the later kill makes a death the duplicate check
            // does not block.
            assertNull(TestServer.sql("SELECT DEATH_TIME FROM HORSE WHERE ID = ?", horse.getId()));
            horse.getDeath().kill("Colic");
            selectDead(player, send(player, new ServerBoundRegisterDeathRequestPacket(), ClientBoundDeadHorseSelectPromptOpenPacket.class), horse);
            awaitShown(player, "Death of Departed registered");
        } finally {
            deathRegistration(false);
        }
    }

    /** The player picks the dead horse in the dead-horse select prompt. */
    private static void selectDead(ServerPlayer player, ClientBoundDeadHorseSelectPromptOpenPacket prompt, EQHorse horse) {
        TestServer.send(player, new ServerBoundDeadHorseSelectPacket(field(prompt, "uuid"), horse.getId()));
    }

    /** An operator switches the death registration feature on or off. */
    private static void deathRegistration(boolean on) {
        // Inserts the flag row or, if it exists, sets its STATE, so either direction can be called
        // repeatedly; the same value is bound to both placeholders.
        TestServer.sql("INSERT INTO FEATURE_FLAG VALUES ('DEATH_REGISTRATION', 'Death Registration', '', ?)"
                + " ON DUPLICATE KEY UPDATE STATE = ?", on, on);
        // Waits until the reloaded FEATURE_FLAGS report the requested state, so the next step runs
        // with the flag as set.
        HorseTestData.load(() -> FeatureFlag.DEATH_REGISTRATION.isEnabled() == on, "FEATURE_FLAGS");
    }
}
