/*
 * Exercises shop NPCs on a test server using fixture data written once before all tests. The
 * fixtures are two NPCs, a carrot provision item, and two shops. The greengrocer's pre-purchase
 * script sets a 50 percent discount, and the back-room shop's access script is 'false'. The
 * greengrocer has two shop items, one with a per-player limit and one with a global limit. Each
 * test joins its own player, sends client packets for NPC clicks, purchases and prompt answers,
 * then waits for the packets and chat sent back. A buy needs two round trips: the buy packet opens
 * a number prompt, and the prompt's uuid goes back with the quantity.
 */
package com.sydalix.mod.shop;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.core.shop.item.ShopItemInfo;
import com.sydalix.core.shop.ShopRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundNumberPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerInventoryMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundShopMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.packet.ServerBoundNumberPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundPlayerInventoryScreenRefreshPacket;
import com.sydalix.mod.packet.ServerBoundShopItemBuyPacket;
import com.sydalix.mod.player.inventory.PlayerInventoryListItem;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ShopTest {

    /**
     * Template for both NPC rows. Only ID and NAME vary; the location string, flags and body type
     * are shared by the two clerks.
     */
    private static final String NPC = "INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED) VALUES (?, 1, ?, '0.0,70.0,0.0,overworld,0.0,0.0', 1, 'CLASSIC', '', 1, 1)";
    /**
     * Reads a player's bank balance by in-game name, using a subquery on PLAYER.
     */
    private static final String BALANCE = "SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)";

    @BeforeAll
    static void data() {
        // As the SHOP_CLERK rows below link them, NPC 75111 clerks the greengrocer (75101) and NPC
        // 75112 clerks the back room (75102).
        TestServer.sql(NPC, 75111, "Grocer");
        TestServer.sql(NPC, 75112, "Smuggler");
        TestServer.sql("INSERT INTO ITEM (ID, NAME, IDENTIFIER, DESCRIPTION, TYPE_DISCRIMINATOR, MOD_ITEM_NAME) VALUES (75101, 'Fresh Carrot', 'fresh-carrot', 'Crunchy', 'PROVISION', 'carrot')");
        TestServer.sql("INSERT INTO PROVISION (ID, TYPE, GRAMS_PER_UNIT, DIVISIBLE, SPOIL_CHANCE) VALUES (75101, 'FOOD', 100, 0, 0)");
        TestServer.sql("INSERT INTO SHOP (ID, PUBLISHED, NAME, DESCRIPTION, ACCESS_SCRIPT, PRE_PURCHASE_SCRIPT) VALUES"
                + " (75101, 1, 'Greengrocer', 'Fresh food', '', 'discountPercentage = 50'), (75102, 1, 'Back Room', 'Hush', 'false', '')");
        TestServer.sql("INSERT INTO SHOP_CLERK (SHOP_ID, NPC_ID) VALUES (75101, 75111), (75102, 75112)");
        // Both items sell carrot 75101 at a price of 10. Item 75105 allows at most 3 per player
        // per 24 hours. Item 75106 allows at most 1 sold in total per 24 hours.
        TestServer.sql("INSERT INTO SHOP_ITEM (ID, SHOP_ID, ITEM_ID, PRICE, PLAYER_LIMIT, PLAYER_LIMIT_HOURS_DURATION, GLOBAL_LIMIT, GLOBAL_LIMIT_HOURS_DURATION) VALUES"
                + " (75105, 75101, 75101, 10, 3, 24, NULL, NULL), (75106, 75101, 75101, 10, NULL, NULL, 1, 24)");
        new DataLoadSender().sendModuleLoad(List.of("ITEMS", "NPCS", "SHOPS"));
        // Once the back-room shop can be found by its NPC, the SHOPS reload has landed, so no test
        // clicks an NPC before the data is served.
        assertNotNull(TestServer.await(() -> Services.getService(ShopRepository.class).findShopWithNpc(75112).isPresent() ? true : null));
    }

    /**
     * Wraps the reflective read in an unchecked exception, so helpers called inside lambdas need
     * no checked exception.
     */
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
            // Fields that cannot be read are skipped. setAccessible can throw a RuntimeException
            // such as InaccessibleObjectException, and one such field must not abort the dump used
            // as a failure message.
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

    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        // Same lookup as in the other tests, but a failure reports the full field dump from seen.
        T packet = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
        assertNotNull(packet, seen(player));
        return packet;
    }

    /** The player asks to buy the shop item and answers the quantity prompt. */
    private static void buy(ServerPlayer player, int shopItemId, int quantity) {
        // Old packets are cleared so that the number prompt found next belongs to this purchase.
        player.f_8906_.takeSent();
        TestServer.send(player, new ServerBoundShopItemBuyPacket(shopItemId));
        UUID prompt = (UUID) field(awaitSent(player, ClientBoundNumberPromptOpenPacket.class), "uuid");
        // The quantity is sent as a double because the response packet's constructor takes that
        // type.
        TestServer.send(player, new ServerBoundNumberPromptResponsePacket(prompt, (double) quantity));
    }

    /** The shop menu the NPC opens, by shop item id. */
    @SuppressWarnings("unchecked")
    private static ShopItemInfo menuItem(ServerPlayer player, int shopItemId) {
        player.f_8906_.takeSent();
        // A right click on clerk 75111 opens the greengrocer menu. Exactly the two shop items
        // inserted above must be listed.
        TestServer.send(player, new ServerBoundNPCInteractEventPacket(75111, ClickType.RIGHT));
        List<ShopItemInfo> items = (List<ShopItemInfo>) field(awaitSent(player, ClientBoundShopMenuOpenPacket.class), "items");
        assertEquals(2, items.size());
        // orElseThrow fails the test when the requested shop item is not in the menu.
        return items.stream().filter(i -> i.shopItemId() == shopItemId).findFirst().orElseThrow();
    }

    @Test
    void shopNpcSellsAtTheDiscountTheScriptGivesUpToThePlayerLimit() {
        ServerPlayer player = TestServer.join("Shopper");
        assertEquals("Fresh Carrot", menuItem(player, 75105).itemName());

        double before = (Double) TestServer.sql(BALANCE, "Shopper");
        // With the script's 50 percent discount, 2 carrots at 10 each cost 2 × 10 × 0.5 = 10. So
        // the chat must read $10.00 and the balance must drop by exactly 10.
        buy(player, 75105, 2);
        assertTrue(TestServer.awaitChat(player).contains("Bought Fresh Carrot for $10.00."), seen(player));
        assertNotNull(TestServer.await(() -> (Double) TestServer.sql(BALANCE, "Shopper") == before - 10 ? true : null));
        // One PROVISION_INVENTORY_ITEM row is expected per unit bought, so two carrots give a
        // count of 2.
        assertEquals(2L, TestServer.sql("SELECT COUNT(*) FROM PROVISION_INVENTORY_ITEM WHERE PROVISION_ID = 75101 AND PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "Shopper"));

        // A third unit costs 10 × 0.5 = 5 and reaches the limit of 3. A fourth unit within 24
        // hours is refused, and that message is searched for in the whole packet dump rather than
        // in chat.
        buy(player, 75105, 1);
        assertTrue(TestServer.awaitChat(player).contains("Bought Fresh Carrot for $5.00."), seen(player));
        buy(player, 75105, 1);
        assertNotNull(TestServer.await(() -> seen(player).contains("You bought too many of these recently.") ? true : null), seen(player));
    }

    @Test
    void itemWithAGlobalLimitSellsUpToTheLimitThenShowsOutOfStock() {
        ServerPlayer player = TestServer.join("LastOne");
        // Item 75106 allows one sale in total. After this player's single purchase at the
        // discounted $5.00, the menu must report it out of stock and a second buy must be refused.
        assertTrue(menuItem(player, 75106).inStock());
        buy(player, 75106, 1);
        assertTrue(TestServer.awaitChat(player).contains("Bought Fresh Carrot for $5.00."), seen(player));
        assertFalse(menuItem(player, 75106).inStock());
        buy(player, 75106, 1);
        assertNotNull(TestServer.await(() -> seen(player).contains("This item is out of stock.") ? true : null), seen(player));
    }

    @Test
    void shopWhoseAccessRuleFailsShowsNoMenu() {
        ServerPlayer player = TestServer.join("Snoop");
        // Clicking clerk 75112 runs the access script 'false'. The player must see 'Condition
        // Failed', and no shop menu packet may have been sent.
        TestServer.send(player, new ServerBoundNPCInteractEventPacket(75112, ClickType.RIGHT));
        assertNotNull(TestServer.await(() -> seen(player).contains("Condition Failed") ? true : null), seen(player));
        assertTrue(TestServer.sent(player).stream().noneMatch(ClientBoundShopMenuOpenPacket.class::isInstance));
    }

    @Test
    void myInventoryListsWhatThePlayerBought() {
        ServerPlayer player = TestServer.join("Hoarder");
        buy(player, 75105, 1);
        // Waiting for the purchase chat before clearing packets ensures the carrot is owned before
        // /my-inventory is typed.
        TestServer.awaitChat(player);
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/my-inventory");
        ClientBoundPlayerInventoryMenuOpenPacket menu = awaitSent(player, ClientBoundPlayerInventoryMenuOpenPacket.class);
        @SuppressWarnings("unchecked")
        List<PlayerInventoryListItem> items = ((com.sydalix.base.pagination.Page<PlayerInventoryListItem, ?, ?>) field(menu, "page")).getItems();
        assertTrue(items.stream().anyMatch(i -> i.itemName().equals("Fresh Carrot") && i.itemQuantity() == 1), items.toString());

        player.f_8906_.takeSent();
        // A refresh request for page 1 must be answered with another inventory menu packet.
        TestServer.send(player, new ServerBoundPlayerInventoryScreenRefreshPacket(1));
        awaitSent(player, ClientBoundPlayerInventoryMenuOpenPacket.class);
    }
}
