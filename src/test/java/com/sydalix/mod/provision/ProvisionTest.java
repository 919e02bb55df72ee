/*
 * Tests provision handling through the packets a client would send. A staff player uses the
 * provision tool on a horse, opens the inventory menu for a provision, and gives units of an
 * inventory item by answering a number prompt. Checks cover refusal of more units than the item
 * holds, refusal when another player names the item, the units left in PROVISION_INVENTORY_ITEM,
 * and a FEED horse log row. A second test seeds vitamin A age rows and expects an adult fed within
 * its target to read GOOD. A third seeds a treat with a taste tag and expects the horse to refuse
 * it with its fiber unchanged. The private give helper performs the two-packet prompt exchange and
 * returns the chat that follows.
 */
package com.sydalix.mod.provision;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.information.HorseVitaminInformation;
import com.sydalix.core.horse.nutrient.DefaultNutrientValueMapping;
import com.sydalix.core.horse.nutrient.HorseNutritionUpdateSession;
import com.sydalix.core.nutrient.Nutrient;
import com.sydalix.core.player.provision.ProvisionInventoryItemSession;
import com.sydalix.core.provision.Provision;
import com.sydalix.core.provision.ProvisionRepository;
import com.sydalix.mod.client.item.ProvisionTool;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundHorseVitaminViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundNumberPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundProvisionInventoryMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundProvisionItemListMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundGiveProvisionToHorsePacket;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundNumberPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundProvisionInventoryMenuOpenPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.horse;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static com.sydalix.mod.horse.HorseCareFixture.staff;
import static com.sydalix.mod.horse.HorseCareFixture.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class ProvisionTest {

    @Test
    void playerFeedsHorseFromProvisionInventory() {
        ServerPlayer player = staff("Feeder");
        // horse and hay are HorseCareFixture helpers; hay returns the UUID of the inventory item
        // holding the units.
        int horseId = horse(player, "Hungry", HorseGender.GELDING);
        // the player has bought 5 units of hay
        UUID item = HorseCareFixture.hay(player, 5);

        TestServer.loader().type(player, "/provision tool");
        // Using the tool on the horse makes the server send the list of provisions offered for
        // that horse, which must name the same horse and be non-empty.
        useOn(player, ProvisionTool.class, horseId);
        ClientBoundProvisionItemListMenuOpenPacket list = packet(player, ClientBoundProvisionItemListMenuOpenPacket.class);
        assertEquals(horseId, (Integer) field(list, "horseId"));
        assertFalse(((List<?>) field(list, "provisions")).isEmpty());
        // Requests the hay inventory menu for this horse; the reply names the provision.
        TestServer.send(player, new ServerBoundProvisionInventoryMenuOpenPacket(horseId, HorseCareFixture.HAY, 1, null));
        assertEquals("Timothy Hay", field(packet(player, ClientBoundProvisionInventoryMenuOpenPacket.class), "provisionName"));

        // too much is refused, a unit is eaten
        assertEquals(List.of("You do not have enough."), give(player, item, horseId, 9));
        // another player's client names the feeder's hay: none of it is given
        assertEquals(List.of("You do not have enough."), give(staff("HayTaker"), item, horseId, 1));
        // Only after both refusals is one unit given, and 5 units minus 1 leaves the 4.0 checked
        // next, which proves the nine-unit request and HayTaker's request took nothing.
        assertEquals(List.of("Provision given."), give(player, item, horseId, 1));
        assertEquals(4.0, ((Number) TestServer.sql("SELECT UNITS_REMAINING FROM PROVISION_INVENTORY_ITEM WHERE UUID = ?", item.toString())).doubleValue());
        // The FEED log row is written asynchronously, so it is polled until it appears.
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM HORSE_LOG WHERE HORSE_ID = ? AND LOG_TYPE = 'FEED'", horseId)));
    }

    /** A horse's nutrient target is taken from the age rows around its age. */
    @Test
    void adultFedWithinItsTargetReadsGood() {
        // Four vitamin A rows give targets at 0, 6, 24 and 60 months. The horse below is past the
        // last row, and both the 24- and 60-month rows target 500 to 600. So 550 IU lies inside
        // the target whichever of them applies. INSERT IGNORE leaves rows already present
        // untouched.
        TestServer.sql("INSERT IGNORE INTO NUTRIENT_AGE (NUTRIENT_IDENTIFIER, AGE_MONTHS, TARGET_MINIMUM, TARGET_MAXIMUM) VALUES"
                + " ('VITAMIN_A', 0, 100, 200), ('VITAMIN_A', 6, 300, 400), ('VITAMIN_A', 24, 500, 600), ('VITAMIN_A', 60, 500, 600)");
        HorseCareFixture.load("NUTRIENTS");
        // Waits until the loaded config holds all four age rows, so the horse is judged against
        // the seeded targets rather than a config from before the load.
        TestServer.await(() -> Nutrient.VITAMIN_A.getConfig().getAgeConfigs().size() == 4 ? true : null);
        ServerPlayer player = staff("Nourished");
        int horseId = horse(player, "TenYearOld", HorseGender.MARE, 120);
        // the ten-year-old has been fed 550 IU of vitamin A
        Services.getService(HorseNutritionUpdateSession.class).giveNutrientsToHorse(horseId, List.of(new DefaultNutrientValueMapping(Nutrient.VITAMIN_A, 550)));

        TestServer.send(player, new ServerBoundHorseViewMenuInteractPacket(horseId, "VITAMINS"));
        List<HorseVitaminInformation> vitamins = field(packet(player, ClientBoundHorseVitaminViewMenuOpenPacket.class), "vitamins");
        // The first vitamin in the menu is taken as vitamin A, so the check relies on vitamin A
        // being listed first.
        assertEquals("Vitamin A: GOOD", vitamins.get(0).name() + ": " + vitamins.get(0).status());
    }

    // --- A horse that refuses a provision by its tag gets none of its nutrients ---

    @Test
    void horseRefusingAProvisionGetsNoNutrients() {
        ServerPlayer player = staff("Picky");
        int horseId = horse(player, "Fussy", HorseGender.MARE);
        // an operator's treat that a horse refuses while its taste for it is 5 or less (a new horse's is 0)
        TestServer.sql("INSERT IGNORE INTO ITEM (ID, NAME, IDENTIFIER, DESCRIPTION, TYPE_DISCRIMINATOR, MOD_ITEM_NAME)"
                + " VALUES (7461, 'Apple Treat', 'apple_treat', 'Treat', 'PROVISION', 'hay')");
        // The provision has no expiry and zero spoil chance, so spoiling cannot explain a refusal
        // in this test.
        TestServer.sql("INSERT IGNORE INTO PROVISION (ID, EXPIRY_START_DAYS, EXPIRY_END_DAYS, TYPE, GRAMS_PER_UNIT, DIVISIBLE,"
                + " SPOIL_CHANCE) VALUES (7461, NULL, NULL, 'FOOD', 0.01, 1, 0)");
        TestServer.sql("INSERT IGNORE INTO PROVISION_NUTRIENT (PROVISION_ID, NUTRIENT_IDENTIFIER, VALUE, VALUE_REDUCED) VALUES (7461, 'FIBER', 10, 5)");
        // The tag ID is a name-based UUID of a fixed string, so each run and each insert use the
        // same tag ID, and INSERT IGNORE keeps reruns from failing on it.
        TestServer.sql("INSERT IGNORE INTO ITEM_TAG (ITEM_ID, TAG_ID, OFFSET_VALUE, REJECT_THRESHOLD) VALUES (7461, ?, 0, 5)",
                UUID.nameUUIDFromBytes("treat-taste".getBytes()).toString());
        HorseCareFixture.load("ITEMS");
        ProvisionRepository provisions = Services.getService(ProvisionRepository.class);
        // After the ITEMS load the new provision is polled until the repository holds it.
        Provision treat = TestServer.await(() -> provisions.findByKeyIfExists(7461).orElse(null));
        // Five units are put straight into the player's inventory, and the first returned item
        // UUID is the one given below.
        UUID item = Services.getService(ProvisionInventoryItemSession.class).addItemToInventory(TestServer.ecPlayer(player), treat, 5).get(0);
        // Fiber is read before the give, so the later equality shows no nutrients from the treat
        // were added.
        Object fiber = TestServer.sql("SELECT FIBER FROM HORSE_NUTRITION WHERE HORSE_ID = ?", horseId);

        assertEquals(List.of("Could not give provision"), give(player, item, horseId, 1));
        assertEquals(fiber, TestServer.sql("SELECT FIBER FROM HORSE_NUTRITION WHERE HORSE_ID = ?", horseId));
    }

    /**
     * Clears sent packets, asks to give the item to the horse, waits for the number prompt, then
     * answers that prompt's uuid with the unit amount. It returns the chat that follows. Sent
     * packets are taken before each send, so the prompt found and the chat awaited belong to the
     * current step and not to an earlier give.
     */
    private static List<String> give(ServerPlayer player, UUID item, int horseId, double units) {
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundGiveProvisionToHorsePacket(item, horseId));
        ClientBoundNumberPromptOpenPacket prompt = packet(player, ClientBoundNumberPromptOpenPacket.class);
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundNumberPromptResponsePacket(field(prompt, "uuid"), units));
        return TestServer.awaitChat(player);
    }
}
