/*
 * Runs one end-to-end tack scenario against a running test server. It seeds a saddle item into the
 * database, adds it to a staff player's tack inventory, fits it with the tack tool, reads it back
 * from the tack menu packet and takes it off, checking the HORSE row's SADDLE_ITEM_ID after each
 * step. A second player's remove and fit packets must each be refused with a permission message
 * and leave that column as it was. Each step relies on the database state the step before it left,
 * so the order matters.
 */
package com.sydalix.mod.tack;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.common.tack.TackType;
import com.sydalix.core.player.tack.TackInventorySession;
import com.sydalix.mod.client.item.TackTool;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.horse.interact.HorseInteractAction;
import com.sydalix.mod.horse.tack.TackTypesInfo;
import com.sydalix.mod.packet.ClientBoundHorseTackMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundTackInventoryPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseInteractMenuSelectPacket;
import com.sydalix.mod.packet.ServerBoundHorseRemoveTackPacket;
import com.sydalix.mod.packet.ServerBoundTackInventorySelectPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.horse;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static com.sydalix.mod.horse.HorseCareFixture.staff;
import static com.sydalix.mod.horse.HorseCareFixture.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TackTest {

    /**
     * Item ID shared by the ITEM and HORSE_SADDLE seed rows and by the inventory call; with INSERT
     * IGNORE, a row that already has this ID is left as it is.
     */
    private static final int SADDLE = 7601;

    @Test
    void playerFitsSaddleViewsItOnTheHorseAndTakesItOff() {
        ServerPlayer player = staff("Groom");
        int horseId = horse(player, "Tacked", HorseGender.STALLION);
        TestServer.sql("INSERT IGNORE INTO ITEM (ID, NAME, IDENTIFIER, DESCRIPTION, TYPE_DISCRIMINATOR, MOD_ITEM_NAME)"
                + " VALUES (?, 'Training Saddle', 'training_saddle', 'Saddle', 'HORSE_SADDLE', 'saddle')", SADDLE);
        TestServer.sql("INSERT IGNORE INTO HORSE_SADDLE (ID, MODEL, SPEED_OFFSET_PERCENTAGE, MAXIMUM_STAMINA_OFFSET_PERCENTAGE,"
                + " STAMINA_OFFSET_PER_TICK_OFFSET, WEAR_DURATION_HOURS, MINIMUM_UNTRAINED_FIT_QUALITY, MAXIMUM_UNTRAINED_FIT_QUALITY)"
                + " VALUES (?, 'ENGLISH', 0, 0, 0, 100, 60, 80)", SADDLE);
        // Item definitions are loaded only after both seed rows exist, so the new saddle can be
        // among them.
        HorseCareFixture.load("ITEMS");
        TackInventorySession tack = Services.getService(TackInventorySession.class);
        // the player has bought the saddle
        UUID saddle = TestServer.await(() -> {
            // A RuntimeException counts as not ready yet, and returning null lets await try again
            // until a UUID comes back.
            try {
                return tack.addItemToInventory(TestServer.ecPlayer(player), TackType.SADDLE, SADDLE).getUuid();
            } catch (RuntimeException notLoadedYet) {
                return null;
            }
        });

        TestServer.loader().type(player, "/tack tool");
        useOn(player, TackTool.class, horseId);
        // Using the tool on the horse opens the tack inventory page, and the packet's horseId must
        // name that same horse.
        assertEquals(horseId, (int) field(packet(player, ClientBoundTackInventoryPageOpenPacket.class), "horseId"));

        TestServer.loader().send(player, new ServerBoundTackInventorySelectPacket(horseId, saddle));
        // SADDLE_ITEM_ID holds the inventory item's UUID as text, so the test compares it with
        // saddle.toString().
        assertEquals(saddle.toString(), TestServer.await(() -> TestServer.sql("SELECT SADDLE_ITEM_ID FROM HORSE WHERE ID = ?", horseId)));
        // an untrained fit (60-80)
        double fit = ((Number) TestServer.await(() -> TestServer.sql("SELECT FIT_QUALITY FROM HORSE_SADDLE_INVENTORY_ITEM WHERE UUID = ? AND FIT_QUALITY > 0",
                saddle.toString()))).doubleValue();

        // the player interacts with the horse and opens its tack: the saddle is shown
        TestServer.send(player, new ServerBoundHorseInteractMenuSelectPacket(HorseCareFixture.entity(horseId).m_142081_(), HorseInteractAction.TACK));
        // The types field carries the tack in each slot. For a fit of 70, the expected saddle
        // condition is (100 + 70) / 2 = 85.
        TackTypesInfo types = field(packet(player, ClientBoundHorseTackMenuOpenPacket.class), "types");
        assertEquals(saddle, types.saddle().itemId());
        // Unworn tack's condition is the mean of its 100 % wear left and its fit quality
        assertEquals((100 + fit) / 2, types.saddle().condition().doubleValue());

        // another player's client asks to take the saddle off: it stays on
        ServerPlayer stranger = TestServer.join("TackStranger");
        TestServer.loader().send(stranger, new ServerBoundHorseRemoveTackPacket(horseId, TackType.SADDLE));
        assertTrue(HorseCareFixture.awaitShown(stranger, "You do not have permission for this horse."));
        // The refusal message has already arrived, so a single read without await is enough to
        // show the column is unchanged.
        assertEquals(saddle.toString(), TestServer.sql("SELECT SADDLE_ITEM_ID FROM HORSE WHERE ID = ?", horseId));

        TestServer.loader().send(player, new ServerBoundHorseRemoveTackPacket(horseId, TackType.SADDLE));
        // The lambda gives true once the column is null and null otherwise, so await keeps polling
        // until the removal is stored.
        TestServer.await(() -> TestServer.sql("SELECT SADDLE_ITEM_ID FROM HORSE WHERE ID = ?", horseId) == null ? true : null);
        assertNull(TestServer.sql("SELECT SADDLE_ITEM_ID FROM HORSE WHERE ID = ?", horseId));

        // nor can the other player's client put it back on
        stranger.f_8906_.takeSent();
        // Earlier sent packets are cleared first, so awaitShown cannot match the permission
        // message left over from the first refusal.
        TestServer.loader().send(stranger, new ServerBoundTackInventorySelectPacket(horseId, saddle));
        assertTrue(HorseCareFixture.awaitShown(stranger, "You do not have permission for this horse."));
        // The column is still null, which shows the refused fit did not put the saddle back on.
        assertNull(TestServer.sql("SELECT SADDLE_ITEM_ID FROM HORSE WHERE ID = ?", horseId));
    }
}
