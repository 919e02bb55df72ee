/*
 * Runs one sales barn scenario. It inserts a stall group and one stall, then waits for the stall
 * to get a horse and for that horse to spawn. It checks that the horse returns after chunk unload
 * and watch events and that only one player at a time gets its menu. It also checks that a
 * purchase creates a SALES_BARN horse and charges the price, and that a second purchase is refused
 * by the cool-down. Players act through events posted on the server thread or server-bound
 * packets, and results are read from packets sent to them and from chat.
 */
package com.sydalix.mod.salesbarn;

import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundSalesBarnHorseMenuPacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundSalesBarnHorseBuyPacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.ChunkWatchEvent;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Kept as a single test because each step depends on the stall state the step before left.
 */
class SalesBarnTest {

    /**
     * Used as the stall group id and the stall id, and as the key into SpawnedSalesBarnStallCache.
     */
    private static final int STALL = 7301;

    @Test
    void stallHorseShowsLocksForOneViewerAndIsBoughtWithCoolDown() {
        HorseCareFixture.breedData();
        // Price 500 and a 24 hour cool-down; both figures reappear in the purchase messages
        // checked at the end.
        TestServer.sql("INSERT IGNORE INTO SALES_BARN_STALL_GROUP (ID, NAME, MINIMUM_AGE_MONTHS, MAXIMUM_AGE_MONTHS, PRICE,"
                + " ACCESS_SCRIPT, PURCHASE_COOL_DOWN_HOURS) VALUES (?, 'Stalls', 30, 40, 500, '', 24)", STALL);
        TestServer.sql("INSERT IGNORE INTO SALES_BARN_STALL_GROUP_COLOR (GROUP_ID, COLOR) VALUES (?, 'STANDARD_BAY')", STALL);
        TestServer.sql("INSERT IGNORE INTO SALES_BARN_STALL_GROUP_MARKING (GROUP_ID, MARKING) VALUES (?, 'NONE')", STALL);
        // The location 40.5,64,40.5 lies in chunk 2,2, since 40.5 / 16 rounds down to 2; that is
        // the chunk the unload and watch events below name.
        TestServer.sql("INSERT IGNORE INTO SALES_BARN_STALL (ID, LOCATION, GROUP_ID) VALUES (?, '40.5,64,40.5,overworld,0,0', ?)", STALL, STALL);
        HorseCareFixture.load("SALES_BARN");
        // Waits until the stall row has a GENDER before waiting for the spawned entity.
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT GENDER FROM SALES_BARN_STALL WHERE ID = ?", STALL)));
        EntityHorse horse = TestServer.await(SalesBarnTest::stallHorse);
        assertNotNull(horse, "stall horse not spawned");

        // the chunk unloads and a player watches it again: the stall horse comes back
        ServerPlayer buyer = TestServer.join("Buyer");
        ServerPlayer other = TestServer.join("Browser");
        ServerLevel level = TestServer.loader().getServer().m_129783_();
        TestServer.loader().getServer().executeBlocking(() ->
                MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(new ChunkAccess(new ChunkPos(2, 2), level), level)));
        // After the unload event the old horse reports m_146910_ true, which stallHorse treats as
        // gone.
        assertTrue(horse.m_146910_());
        TestServer.loader().getServer().executeBlocking(() ->
                MinecraftForge.EVENT_BUS.post(new ChunkWatchEvent.Watch(new ChunkPos(2, 2), level)));
        // From here the steps use shown, the horse the cache holds after the watch event, not the
        // earlier one.
        EntityHorse shown = TestServer.await(SalesBarnTest::stallHorse);
        assertNotNull(shown, "stall horse not shown again");

        // one viewer at a time
        click(buyer, shown);
        ClientBoundSalesBarnHorseMenuPacket menu = packet(buyer, ClientBoundSalesBarnHorseMenuPacket.class);
        assertNotNull(menu);
        // While the buyer's menu is open, the second player gets a message and no menu packet.
        click(other, shown);
        assertTrue(HorseCareFixture.awaitShown(other, "Another player is viewing this horse."), HorseCareFixture.shown(other).toString());
        assertFalse(TestServer.sent(other).stream().anyMatch(ClientBoundSalesBarnHorseMenuPacket.class::isInstance));

        // the buyer names and confirms the horse, pays and owns it
        buy(buyer, "BarnBought");
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM HORSE WHERE NAME = 'BarnBought' AND ORIGIN = 'SALES_BARN'")));
        // A balance of 99,500.00 after paying 500 means the buyer held 100,000.00 before.
        assertEquals(List.of("Horse bought for $500.00. Balance: $99,500.00."), TestServer.awaitChat(buyer));

        // a second purchase within the cool-down is refused
        click(buyer, TestServer.await(SalesBarnTest::stallHorse));
        packet(buyer, ClientBoundSalesBarnHorseMenuPacket.class);
        buy(buyer, "BarnSecond");
        // The refusal comes after the name and confirm steps inside buy, and states the full 24
        // hours set in the group row.
        assertTrue(HorseCareFixture.awaitShown(buyer, "You can buy again in 24 hours."), HorseCareFixture.shown(buyer).toString());
    }

    private static EntityHorse stallHorse() {
        EntityHorse horse = SpawnedSalesBarnStallCache.getInstance().get(STALL);
        // null covers both no horse and a horse with m_146910_ true, so TestServer.await keeps
        // waiting in either case.
        return horse == null || horse.m_146910_() ? null : horse;
    }

    private static void click(ServerPlayer player, EntityHorse horse) {
        player.f_8906_.takeSent();
        // The attack event is posted on the server thread with executeBlocking, so its handlers
        // have run before the caller reads packets.
        TestServer.loader().getServer().executeBlocking(() -> MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, horse)));
    }

    /**
     * Buys in three packet round trips: the buy request opens a name prompt, the name answer opens
     * a confirm prompt, and YES completes it. Output is taken before each send, so packet() finds
     * the prompt from that step.
     */
    private static void buy(ServerPlayer player, String name) {
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundSalesBarnHorseBuyPacket(STALL));
        ClientBoundTextPromptOpenPacket prompt = packet(player, ClientBoundTextPromptOpenPacket.class);
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundTextPromptResponsePacket(field(prompt, "uuid"), name));
        ClientBoundConfirmPromptOpenPacket confirm = packet(player, ClientBoundConfirmPromptOpenPacket.class);
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundConfirmPromptResponsePacket(field(confirm, "uuid"), ConfirmResponse.YES));
    }
}
