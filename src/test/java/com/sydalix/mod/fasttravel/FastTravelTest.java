/*
 * Checks fast travel end to end. Operator NPCs, groups and points are inserted with SQL, and the
 * NPCS and FAST_TRAVEL modules are loaded once for all tests. A right-click on an NPC opens the
 * travel screen, whose points are read from the packet by reflection. A
 * ServerBoundFastTravelPacket then moves the player and charges the group's fare, or is refused
 * when the group's access script fails or the fare cannot be paid.
 */
package com.sydalix.mod.fasttravel;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.core.fasttravel.FastTravelPointInfo;
import com.sydalix.core.fasttravel.group.FastTravelGroupRepository;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundFastTravelScreenOpenPacket;
import com.sydalix.mod.packet.ServerBoundFastTravelPacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FastTravelTest {

    /**
     * All NPCs share one fixed location; each row supplies only an id and a name.
     */
    private static final String NPC = "INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED) VALUES (?, 1, ?, '0.0,70.0,0.0,overworld,0.0,0.0', 1, 'CLASSIC', '', 1, 1)";
    /**
     * Parameters in order: id, name, location, group id and NPC id.
     */
    private static final String POINT = "INSERT INTO FAST_TRAVEL_POINT (ID, ENABLED, NAME, LOCATION, GROUP_ID, NPC_ID) VALUES (?, 1, ?, ?, ?, ?)";

    @BeforeAll
    static void data() {
        TestServer.sql(NPC, 75101, "Harbourmaster");
        TestServer.sql(NPC, 75102, "Keeper");
        TestServer.sql(NPC, 75103, "Guard");
        // Coast has a fare of 25 and an empty access script, Secret has the access script 'false',
        // and Luxury's fare is 1e12; the refusal test uses a point in each of the last two.
        TestServer.sql("INSERT INTO FAST_TRAVEL_GROUP (ID, NAME, COST, ACCESS_SCRIPT) VALUES (75101, 'Coast', 25, ''), (75102, 'Secret', 5, 'false'), (75103, 'Luxury', 1e12, '')");
        // Harbour and Lighthouse are both in Coast, Vault is in Secret and Palace is in Luxury.
        TestServer.sql(POINT, 75101, "Harbour", "10.5,70.0,10.5,overworld,0.0,0.0", 75101, 75101);
        TestServer.sql(POINT, 75102, "Lighthouse", "3200.5,70.0,10.5,overworld,0.0,0.0", 75101, 75102);
        TestServer.sql(POINT, 75103, "Vault", "-900.5,70.0,10.5,overworld,0.0,0.0", 75102, 75103);
        TestServer.sql(POINT, 75104, "Palace", "-900.5,70.0,10.5,overworld,0.0,0.0", 75103, 75104);
        new DataLoadSender().sendModuleLoad(List.of("NPCS", "FAST_TRAVEL"));
        // Waits for the last NPC and the Secret group to be found before any test runs.
        assertNotNull(TestServer.await(() -> Services.getService(NPCRepository.class).findByKeyIfExists(75103).isPresent()
                && Services.getService(FastTravelGroupRepository.class).findByKeyIfExists(75102).isPresent() ? true : null));
    }

    private static Object field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Everything the player was sent, with the fields of the mod's packets written out. */
    private static String seen(ServerPlayer player) {
        StringBuilder text = new StringBuilder();
        for (Object sent : TestServer.sent(player)) {
            text.append(sent).append('\n');
            for (Field field : sent.getClass().getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    text.append(field.get(sent)).append('\n');
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // a field the dump cannot read
                }
            }
        }
        return text.toString();
    }

    @Test
    void npcOpensFastTravelAndTravelChargesTheFare() {
        ServerPlayer player = TestServer.join("Traveller");
        TestServer.send(player, new ServerBoundNPCInteractEventPacket(75101, ClickType.RIGHT));
        ClientBoundFastTravelScreenOpenPacket menu = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundFastTravelScreenOpenPacket.class::isInstance).map(ClientBoundFastTravelScreenOpenPacket.class::cast).findFirst().orElse(null));
        assertNotNull(menu, seen(player));
        @SuppressWarnings("unchecked")
        List<FastTravelPointInfo> points = (List<FastTravelPointInfo>) field(menu, "points");
        // The Harbourmaster stands at Harbour, so the menu lists only the other Coast point,
        // Lighthouse; Vault and Palace are in other groups.
        assertEquals(List.of(new FastTravelPointInfo(75102, "Lighthouse")), points);

        // The balance before travel, used to check that exactly the fare of 25 is taken.
        Object balanceBefore = TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "Traveller");
        TestServer.send(player, new ServerBoundFastTravelPacket(75102));
        List<String> chat = TestServer.awaitChat(player);
        assertTrue(chat.stream().anyMatch(line -> line.startsWith("Travelled to Lighthouse for $25")), chat.toString());
        // m_20185_ must equal 3200.5, the first coordinate of Lighthouse's location.
        assertEquals(3200.5, player.m_20185_());
        // The balance is polled until it equals the earlier balance minus 25.
        assertNotNull(TestServer.await(() -> ((Double) balanceBefore) - 25 == (Double) TestServer.sql(
                "SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "Traveller") ? true : null));
    }

    @Test
    void travelIsRefusedWhenTheAccessRuleFailsOrTheFareCannotBePaid() {
        ServerPlayer player = TestServer.join("Stowaway");
        Object balance = TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "Stowaway");
        // Vault fails its access script and Palace its fare. Both lie at -900.5, so the player
        // must not be found there after either refusal.
        for (int point : new int[] { 75103, 75104 }) {
            TestServer.send(player, new ServerBoundFastTravelPacket(point));
            assertNotNull(TestServer.await(() -> seen(player).contains("Fast travel failed") ? true : null), seen(player));
            assertTrue(player.m_20185_() != -900.5);
        }
        // Neither refusal charged anything.
        assertEquals(balance, TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "Stowaway"));
    }
}
