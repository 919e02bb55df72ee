/*
 * Checks the compendium in two steps. The /compendium command must send the main menu listing the
 * groups, and a request for the discover-locations group must send that group's detail, in which a
 * location the player never entered shows as locked. awaitSent picks packets from the player's
 * sent list, and field reads their private fields through reflection.
 */
package com.sydalix.mod.compendium;

import com.sydalix.cdi.Services;
import com.sydalix.core.compendium.CompendiumGroup;
import com.sydalix.core.compendium.CompendiumGroupDetail;
import com.sydalix.core.discoverlocation.DiscoverLocationRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundCompendiumMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundCompendiumMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundCompendiumMenuOpenPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CompendiumTest {

    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        // Returns the first packet of the type sent so far, or fails with the whole sent list if
        // await returns null.
        T packet = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        return packet;
    }

    private static Object field(Object object, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the packet's own class, so a field inherited from a
        // superclass would throw NoSuchFieldException.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    @SuppressWarnings("unchecked")
    void compendiumListsGroupsAndTheLocationsStillToFind() throws ReflectiveOperationException {
        // The location covers the square 7000..7100 by 7000..7100 with y 0..255, is shown in the
        // compendium and gives no XP; the player is never moved into it, so it stays locked.
        TestServer.sql("INSERT INTO DISCOVER_LOCATION (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, WEIGHT, XP_REWARD, WORLD_AREA,"
                + " LAST_ADDRESS_COMPONENT, HIDE_FROM_ADDRESS, ANNOUNCE_DISCOVERY, SHOW_IN_COMPENDIUM, ENABLED)"
                + " VALUES (75111, 1, 'Hidden Lake', 'hidden-lake', 'Still water', 1, 0,"
                + " '7000,7000;7100,7000;7100,7100;7000,7100|0,255|overworld', 0, 0, 0, 1, 1)");
        new DataLoadSender().sendModuleLoad(List.of("DISCOVER_LOCATIONS"));
        assertNotNull(TestServer.await(() -> Services.getService(DiscoverLocationRepository.class).findByKeyIfExists(75111).isPresent() ? true : null));

        ServerPlayer player = TestServer.join("Reader");
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/compendium");
        List<CompendiumGroup> groups = (List<CompendiumGroup>) field(awaitSent(player, ClientBoundCompendiumMainMenuOpenPacket.class), "compendiumGroups");
        assertTrue(groups.stream().anyMatch(g -> g.identifier().equals("discover-locations")), groups.toString());

        player.f_8906_.takeSent();
        TestServer.send(player, new ServerBoundCompendiumMenuOpenPacket("discover-locations"));
        CompendiumGroupDetail detail = (CompendiumGroupDetail) field(awaitSent(player, ClientBoundCompendiumMenuOpenPacket.class), "compendiumGroupDetail");
        assertTrue(detail.items().stream().anyMatch(i -> i.getTitle().equals("Hidden Lake") && !i.isUnlocked()), detail.toString());
    }
}
