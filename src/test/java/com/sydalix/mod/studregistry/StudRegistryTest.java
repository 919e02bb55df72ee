/*
 * Runs the stud book flow end to end on a test server. Operator data for two registries is seeded
 * once, and then players send request packets while the tests check replies, shown messages,
 * balances and database rows. The first test registers, renews, lists and removes a qualifying
 * stallion. The second covers refusals: a mare, a stallion that fails the registry's script
 * condition, and a request from a second player. Both tests share the seeded registries but join
 * their own players and create their own horses.
 */
package com.sydalix.mod.studregistry;

import com.sydalix.base.ClickType;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stud.HorseStudRegisterPage;
import com.sydalix.core.horse.stud.HorseStudRegisterSortOrder;
import com.sydalix.core.horse.stud.StudRegistrationStatus;
import com.sydalix.core.studregistry.StudRegistryRepository;
import com.sydalix.mod.horse.HorseTestData;
import com.sydalix.mod.packet.ClientBoundHorseStudRegisterMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundStudRegisterListOpenPacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationListOpenRequestPacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRemovePacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRenewPacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRequestPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.sydalix.mod.horse.HorseTestData.awaitShown;
import static com.sydalix.mod.horse.HorseTestData.field;
import static com.sydalix.mod.horse.HorseTestData.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/** Section 14: the stud book, kept at a stud registry's NPC. */
class StudRegistryTest {

    /**
     * Used as both the registry key and the NPC id, since the mapping row at setup links the value
     * to itself.
     */
    private static final int REGISTRY = 9621;
    /**
     * Has no NPC mapping, so it is reached only by key, as the empty list in the first test shows.
     */
    private static final int OTHER_REGISTRY = 9622;

    @BeforeAll
    static void operatorData() {
        HorseTestData.breed();
        HorseTestData.npc(REGISTRY, "Stud Keeper");
        // The script rejects any horse named "Weakling". The trailing 300 and 100 match the
        // charges the first test expects: 300 on registering, then 100 more on renewing.
        TestServer.sql("INSERT IGNORE INTO STUD_REGISTRY VALUES (?, 1, 'Test Stud Book', 'test_stud', 'For tests', '',"
                + " 'return horse.getName() != \"Weakling\"', 300, 100)", REGISTRY);
        // The condition always passes here, so an empty list for this registry can only mean
        // listings are filtered per registry.
        TestServer.sql("INSERT IGNORE INTO STUD_REGISTRY VALUES (?, 1, 'Other Stud Book', 'other_stud', 'For tests', '',"
                + " 'return true', 300, 100)", OTHER_REGISTRY);
        TestServer.sql("INSERT IGNORE INTO STUD_REGISTRY_NPC VALUES (?, ?)", REGISTRY, REGISTRY);
        StudRegistryRepository registries = Services.getService(StudRegistryRepository.class);
        // Blocks until the repository sees the NPC mapping and the second registry by key, so the
        // tests do not race the reload of these tables.
        HorseTestData.load(() -> !registries.findByNpcId(REGISTRY).isEmpty() && registries.findByKeyIfExists(OTHER_REGISTRY).isPresent(),
                "NPCS", "STUD_REGISTRY");
    }

    @Test
    void registerRenewListAndRemoveStallion() {
        ServerPlayer player = TestServer.join("sdOwner");
        EQHorse stallion = HorseTestData.createHorse(player, "StudHorse", HorseGender.STALLION);
        // The horse must be selected first, because the NPC menu reports the selected horse's id.
        TestServer.type(player, "/horse select StudHorse");

        ClientBoundHorseStudRegisterMenuOpenPacket menu = send(player, new ServerBoundNPCInteractEventPacket(REGISTRY, ClickType.RIGHT),
                ClientBoundHorseStudRegisterMenuOpenPacket.class);
        assertEquals(stallion.getId(), (Integer) field(menu, "horseId"));
        assertEquals(StudRegistrationStatus.NONE, field(menu, "status"));

        // Captured before paying, and later compared with a 0.001 tolerance because balances are
        // doubles.
        double balance = TestServer.ecPlayer(player).getEconomy().getBalance();
        TestServer.send(player, new ServerBoundStudRegistrationRequestPacket(stallion.getId(), REGISTRY));
        awaitShown(player, "Registered with Test Stud Book");
        assertEquals(balance - 300, TestServer.ecPlayer(player).getEconomy().getBalance(), 0.001);
        // A repeat request for the same horse is refused rather than creating a second
        // registration.
        TestServer.send(player, new ServerBoundStudRegistrationRequestPacket(stallion.getId(), REGISTRY));
        awaitShown(player, "already registered");

        TestServer.send(player, new ServerBoundStudRegistrationRenewPacket(stallion.getId()));
        awaitShown(player, "Renewed for");
        // 400 is the 300 registration fee plus the 100 renewal fee.
        assertEquals(balance - 400, TestServer.ecPlayer(player).getEconomy().getBalance(), 0.001);

        // Requests the first page, ordered by initial registration ascending.
        HorseStudRegisterPage page = field(send(player, new ServerBoundStudRegistrationListOpenRequestPacket(REGISTRY,
                HorseStudRegisterSortOrder.INITIAL_REGISTRATION, SortDirection.ASCENDING, 1), ClientBoundStudRegisterListOpenPacket.class), "page");
        assertFalse(page.getItems().isEmpty());
        // another registry's list does not show it
        HorseStudRegisterPage other = field(send(player, new ServerBoundStudRegistrationListOpenRequestPacket(OTHER_REGISTRY,
                HorseStudRegisterSortOrder.INITIAL_REGISTRATION, SortDirection.ASCENDING, 1), ClientBoundStudRegisterListOpenPacket.class), "page");
        assertEquals(List.of(), other.getItems());

        TestServer.send(player, new ServerBoundStudRegistrationRemovePacket(stallion.getId()));
        awaitShown(player, "registration was removed");
        // COUNT(*) comes back as a long, hence the 0L, and it proves the row was deleted and not
        // just hidden.
        assertEquals(0L, TestServer.sql("SELECT COUNT(*) FROM HORSE_STUD_REGISTRATION WHERE HORSE_ID = ?", stallion.getId()));
        // Renewing after removal must be refused, since no registration remains.
        TestServer.send(player, new ServerBoundStudRegistrationRenewPacket(stallion.getId()));
        awaitShown(player, "not registered");
    }

    @Test
    void onlyStallionsMeetingTheRequirementAreRegistered() {
        ServerPlayer player = TestServer.join("sdRules");
        EQHorse mare = HorseTestData.createHorse(player, "StudMare", HorseGender.MARE);
        EQHorse weak = HorseTestData.createHorse(player, "Weakling", HorseGender.STALLION);
        ServerPlayer other = TestServer.join("sdOther");

        TestServer.send(player, new ServerBoundStudRegistrationRequestPacket(mare.getId(), REGISTRY));
        awaitShown(player, "Only stallions");
        TestServer.send(player, new ServerBoundStudRegistrationRequestPacket(weak.getId(), REGISTRY));
        // Comes from the "Weakling" name check in the registry's script.
        awaitShown(player, "Condition Failed");
        TestServer.send(other, new ServerBoundStudRegistrationRequestPacket(weak.getId(), REGISTRY));
        // The await yields null until some message reaches the second player, so this only checks
        // that a reply came, not its text.
        assertNotNull(TestServer.await(() -> HorseTestData.shown(other).isEmpty() ? null : true));
        // Neither refused horse may leave a registration row.
        assertEquals(0L, TestServer.sql("SELECT COUNT(*) FROM HORSE_STUD_REGISTRATION WHERE HORSE_ID IN (?, ?)", mare.getId(), weak.getId()));
    }
}
