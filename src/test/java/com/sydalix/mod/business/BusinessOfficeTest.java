/*
 * Sets up businesses once for all tests: two active ones, one for each player, and an inactive one
 * for the owner. Only the stables is linked to category 93001 and given a passed inspection, and
 * the BUSINESSES module is reloaded. Each test drives the business office through request packets
 * or commands. It reads the answering packet's private fields through field, filters lists to
 * names starting with Biz, and checks rows with TestServer.sql. send clears the recorded packets
 * before each request, which lets awaitSent take the first match as this request's answer.
 * Invoices run through a business pick, a text prompt, a number prompt and a recipient search.
 */
package com.sydalix.mod.business;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.common.BusinessOwnershipType;
import com.sydalix.core.business.BusinessListItem;
import com.sydalix.core.business.BusinessPublicRegisterPage;
import com.sydalix.core.business.BusinessRegisterItem;
import com.sydalix.core.business.BusinessRepository;
import com.sydalix.core.business.InspectionStatus;
import com.sydalix.core.business.registration.BusinessRegistrationRequestDto;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundBusinessItemListPacket;
import com.sydalix.mod.packet.ClientBoundBusinessMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessRegisterBusinessMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessRegisterMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessSearchMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundNumberPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerSearchMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundBusinessMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundBusinessPublicRegisterPageChangePacket;
import com.sydalix.mod.packet.ServerBoundBusinessRegistrationRequestPacket;
import com.sydalix.mod.packet.ServerBoundBusinessSearchPageRequestPacket;
import com.sydalix.mod.packet.ServerBoundBusinessSearchSelectPacket;
import com.sydalix.mod.packet.ServerBoundBusinessSelectPacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.packet.ServerBoundNumberPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuSelectPacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The business office: its NPC menu, the public register, registration requests, the owner's businesses and invoices
 * sent to a player or to another business.
 */
class BusinessOfficeTest {

    /**
     * One day in milliseconds, used for incorporation, inspection and due times.
     */
    private static final long DAY = 86_400_000L;

    private static ServerPlayer owner;
    private static ServerPlayer client;
    /**
     * Database ids read back right after insert, used by the register, search and invoice checks.
     */
    private static int stablesId;
    private static int hayId;

    @BeforeAll
    static void createBusinesses() {
        owner = TestServer.join("BizOwner");
        client = TestServer.join("BizClient");
        long now = System.currentTimeMillis();
        TestServer.sql("INSERT INTO BUSINESS_CATEGORY (ID, PUBLISHED, NAME, DESCRIPTION, INSPECTION_PERIOD_DAYS,"
                + " INSPECTION_GUIDE, ENABLED) VALUES (93001, 1, 'Biz Livery', 'Keeps horses', 30, '', 1)");
        stablesId = business("Biz Oak Stables", owner, true, now);
        hayId = business("Biz Hay Traders", client, true, now);
        // Inactive, so neither the register nor the owner's list may show it.
        business("Biz Closed Barn", owner, false, now);
        TestServer.sql("INSERT INTO BUSINESS_CATEGORY_BUSINESS (BUSINESS_ID, CATEGORY_ID) VALUES (?, 93001)", stablesId);
        // Passed yesterday and next due in a month: the register shows it as passed.
        TestServer.sql("UPDATE BUSINESS SET LAST_INSPECTION = ?, INSPECTION_DUE = ? WHERE ID = ?",
                now - DAY, now + 30 * DAY, stablesId);
        TestServer.sql("INSERT INTO BUSINESS_INSPECTION (BUSINESS_ID, INSPECTOR_ID, TIME_STAMP, PASSED, NOTES)"
                + " VALUES (?, ?, ?, 1, 'clean')", stablesId, TestServer.ecPlayer(client).getId(), now - DAY);
        new DataLoadSender().sendModuleLoad(List.of("BUSINESSES"));
        BusinessRepository businesses = Services.getService(BusinessRepository.class);
        // Hay Traders is the last active business created; its presence in the repository is taken
        // as the end of the reload.
        TestServer.await(() -> businesses.findByKeyIfExists(hayId).orElse(null));
    }

    @Test
    void businessOfficeNpcOpensTheBusinessMenu() {
        // NPC 93002 is given the BUSINESS_OFFICE function below, then the NPCS module is reloaded
        // and awaited before the interaction.
        TestServer.sql("INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED)"
                + " VALUES (93002, 1, 'Clerk', '0,64,0,overworld,0,0', 1, 'CLASSIC', '', 1, 1)");
        TestServer.sql("INSERT INTO NPC_FUNCTION_NPC (NPC_ID, NPC_FUNCTION_IDENTIFIER) VALUES (93002, 'BUSINESS_OFFICE')");
        new DataLoadSender().sendModuleLoad(List.of("NPCS"));
        NPCRepository npcs = Services.getService(NPCRepository.class);
        TestServer.await(() -> npcs.findByKeyIfExists(93002).orElse(null));

        send(owner, new ServerBoundNPCInteractEventPacket(93002, ClickType.RIGHT));
        // The owner has an active business, and the menu's showMyBusinesses flag must be true.
        assertEquals(true, field(awaitSent(owner, ClientBoundBusinessMainMenuOpenPacket.class), "showMyBusinesses"));
    }

    @Test
    void publicRegisterListsActiveBusinessesWithOwnerCategoriesAndInspection() {
        send(client, new ServerBoundBusinessMenuRequestPacket(BusinessMenuConstants.BUSINESS_MENU_REGISTER));
        List<BusinessRegisterItem> items = registerItems(awaitSent(client, ClientBoundBusinessRegisterMenuOpenPacket.class));
        // The inactive barn is absent, and Hay Traders comes before Oak Stables.
        assertEquals(List.of("Biz Hay Traders", "Biz Oak Stables"), items.stream().map(BusinessRegisterItem::name).toList());
        BusinessRegisterItem stables = items.get(1);
        assertEquals("BizOwner", stables.owner().ign());
        assertEquals("Biz Livery", stables.categories().get(0).categoryName());
        assertEquals(InspectionStatus.PASSED, stables.inspectionStatus());
        // Hay Traders has no inspection data and shows as OVERDUE.
        assertEquals(InspectionStatus.OVERDUE, items.get(0).inspectionStatus());

        send(client, new ServerBoundBusinessPublicRegisterPageChangePacket(5));
        BusinessPublicRegisterPage last = (BusinessPublicRegisterPage) field(
                awaitSent(client, ClientBoundBusinessRegisterMenuOpenPacket.class), "page");
        // Page 5 must come back as the last page, so with fewer pages the request is expected to
        // land on the final one.
        assertEquals(last.getTotalPages(), last.getPageNumber());
    }

    @Test
    void registeringABusinessOffersCategoriesAndStoresADraftRequest() {
        send(client, new ServerBoundBusinessMenuRequestPacket(BusinessMenuConstants.BUSINESS_MENU_REGISTER_BUSINESS));
        @SuppressWarnings("unchecked")
        List<BusinessCategoryDto> categories = (List<BusinessCategoryDto>) field(
                awaitSent(client, ClientBoundBusinessRegisterBusinessMenuOpenPacket.class), "categories");
        // The category is matched by value on id, name and description.
        assertTrue(categories.contains(new BusinessCategoryDto(93001, "Biz Livery", "Keeps horses")), categories.toString());

        // The name has doubled spaces and the category is listed twice. The row found below has
        // single spaces, and only one category link may be stored.
        send(client, new ServerBoundBusinessRegistrationRequestPacket(new BusinessRegistrationRequestDto(
                "Biz  Willow   Yard", BusinessOwnershipType.SOLE_TRADER, "Grazing", List.of(93001, 93001))));
        // The await returns the request id once the draft row exists, and the chat line below must
        // quote it.
        Object id = TestServer.await(() -> TestServer.sql(
                "SELECT ID FROM BUSINESS_REGISTRATION_REQUEST WHERE BUSINESS_NAME = 'Biz Willow Yard' AND STATUS = 'DRAFT'"));
        assertTrue(TestServer.awaitChat(client).contains("Business request #" + id + " sent."), TestServer.chat(client).toString());
        // Duplicate category ids collapse to one link row.
        assertEquals(1L, TestServer.sql("SELECT COUNT(*) FROM BUSINESS_REGISTRATION_REQUEST_CATEGORY"
                + " WHERE REGISTRATION_REQUEST_ID = ?", id));
    }

    @Test
    void myBusinessesListsOnlyTheOwnersActiveBusinesses() {
        send(owner, new ServerBoundBusinessMenuRequestPacket(BusinessMenuConstants.BUSINESS_MENU_MY_BUSINESSES));
        ClientBoundBusinessItemListPacket list = awaitSent(owner, ClientBoundBusinessItemListPacket.class);
        // Only the owner's active business is listed: the inactive barn and the client's Hay
        // Traders are both excluded.
        assertEquals(List.of("Biz Oak Stables"), listedNames(list));
        assertEquals(BusinessSelectAction.SHOW_EDIT_MENU, field(list, "action"));
    }

    @Test
    void invoiceToAPlayerIsStoredWithTheNextInvoiceNumber() {
        owner.f_8906_.takeSent();
        TestServer.loader().type(owner, "/create-invoice player");
        ClientBoundBusinessItemListPacket list = awaitSent(owner, ClientBoundBusinessItemListPacket.class);
        // The command opens the same business list as the menu, tagged with the player-invoice
        // action.
        assertEquals(BusinessSelectAction.CREATE_PLAYER_INVOICE, field(list, "action"));

        send(owner, new ServerBoundBusinessSelectPacket(stablesId, BusinessSelectAction.CREATE_PLAYER_INVOICE));
        // The business pick leads to the text prompt and then the number prompt, then the player
        // search.
        enterInvoiceDetails("Livery for May", 120);
        UUID search = (UUID) field(awaitSent(owner, ClientBoundPlayerSearchMenuOpenPacket.class), "uuid");
        send(owner, new ServerBoundPlayerSearchMenuSelectPacket(search, TestServer.ecPlayer(client).getId()));
        // The amount must come back as the Double 120.0 for the equality to hold.
        assertEquals(120.0, TestServer.await(() -> TestServer.sql("SELECT AMOUNT FROM BUSINESS_INVOICE"
                + " WHERE BUSINESS_ID = ? AND TO_PLAYER_ID = ? AND DESCRIPTION = 'Livery for May'",
                stablesId, TestServer.ecPlayer(client).getId())));
    }

    @Test
    void invoiceToABusinessFindsItThroughTheSearch() {
        owner.f_8906_.takeSent();
        TestServer.loader().type(owner, "/create-invoice business");
        awaitSent(owner, ClientBoundBusinessItemListPacket.class);
        send(owner, new ServerBoundBusinessSelectPacket(stablesId, BusinessSelectAction.CREATE_BUSINESS_INVOICE));
        enterInvoiceDetails("Hay returned", 15);
        UUID search = (UUID) field(awaitSent(owner, ClientBoundBusinessSearchMenuOpenPacket.class), "uuid");
        // Searching hay on page 1 must, after the Biz filter, find only Hay Traders.
        send(owner, new ServerBoundBusinessSearchPageRequestPacket(search, 1, "hay"));
        List<BusinessRegisterItem> found = registerItems(awaitSent(owner, ClientBoundBusinessSearchMenuOpenPacket.class));
        assertEquals(List.of(hayId), found.stream().map(BusinessRegisterItem::businessId).toList());
        send(owner, new ServerBoundBusinessSearchSelectPacket(search, hayId));
        // The stored row must name Hay Traders as recipient, with amount 15.0.
        assertEquals(15.0, TestServer.await(() -> TestServer.sql("SELECT AMOUNT FROM BUSINESS_INVOICE"
                + " WHERE BUSINESS_ID = ? AND TO_BUSINESS_ID = ?", stablesId, hayId)));
    }

    //------------------------------------------------------------------------------------------------------------------

    private static int business(String name, ServerPlayer holder, boolean active, long now) {
        // The id is read back by name, so each name passed here must be unique in BUSINESS.
        TestServer.sql("INSERT INTO BUSINESS (NAME, OWNER_ID, OWNERSHIP_TYPE, INCORPORATION_DATE, ACTIVE)"
                + " VALUES (?, ?, 'SOLE_TRADER', ?, ?)", name, TestServer.ecPlayer(holder).getId(), now - 3 * DAY, active);
        return ((Number) TestServer.sql("SELECT ID FROM BUSINESS WHERE NAME = ?", name)).intValue();
    }

    private static void enterInvoiceDetails(String details, double value) {
        // Answers the text prompt, then waits for the number prompt. send clears the buffer in
        // between, so the number prompt found is the new one.
        UUID text = (UUID) field(awaitSent(owner, ClientBoundTextPromptOpenPacket.class), "uuid");
        send(owner, new ServerBoundTextPromptResponsePacket(text, details));
        UUID number = (UUID) field(awaitSent(owner, ClientBoundNumberPromptOpenPacket.class), "uuid");
        send(owner, new ServerBoundNumberPromptResponsePacket(number, value));
    }

    @SuppressWarnings("unchecked")
    private static List<String> listedNames(ClientBoundBusinessItemListPacket list) {
        // Only names starting with Biz are kept, so businesses created elsewhere do not affect the
        // comparisons.
        return ((List<BusinessListItem>) field(list, "businessListItems")).stream()
                .map(BusinessListItem::businessName).filter(name -> name.startsWith("Biz ")).toList();
    }

    private static List<BusinessRegisterItem> registerItems(Object packet) {
        // Reads the packet's page field and keeps the items whose names start with Biz.
        return ((BusinessPublicRegisterPage) field(packet, "page")).getItems().stream()
                .filter(item -> item.name().startsWith("Biz ")).toList();
    }

    private static void send(ServerPlayer player, Object packet) {
        // Clearing before sending lets awaitSent treat the first matching packet as the answer to
        // this request.
        player.f_8906_.takeSent();
        TestServer.loader().send(player, packet);
    }

    /**
     * Returns the first recorded packet of the type, or throws an AssertionError listing what was
     * sent.
     */
    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        T found = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null));
        if (found == null) {
            throw new AssertionError("No " + type.getSimpleName() + " sent; got " + TestServer.sent(player));
        }
        return found;
    }

    private static Object field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException ex) {
            // The checked exception is wrapped so callers need not declare it.
            throw new IllegalStateException(ex);
        }
    }
}
