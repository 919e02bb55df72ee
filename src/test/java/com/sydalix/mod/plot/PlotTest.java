/*
 * Drives plot features end to end through TestServer. Helpers clear a player's sent packets, type
 * a command or send a client packet, then poll for the first reply packet of a given class and
 * read its fields by reflection; results are checked in SQL tables, bank balances and world
 * blocks. A shared admin holding every permission joins once before all tests, and natural plots
 * are switched on through a feature-flag message before the tests and off after them. ok answers a
 * message prompt and returns its text, so most steps both acknowledge and check the server's
 * reply.
 */
package com.sydalix.mod.plot;

import com.sydalix.cdi.Services;
import com.sydalix.common.ECLevel;
import com.sydalix.common.FeatureFlagUpdateMessage;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.namegenerator.NameGeneratorSession;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.plot.PlotCoordinate;
import com.sydalix.core.plot.PlotCoordinateUtility;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.core.plot.approval.PlotActionType;
import com.sydalix.core.plot.approval.PlotApprovalAction;
import com.sydalix.core.plot.approval.PlotApprovalActionCache;
import com.sydalix.core.plot.approval.PlotPendingApprovalInfo;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.packet.*;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.testing.TestServer;

import net.luckperms.api.node.Node;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.LuckPermsStandIn;
import standin.ModLoader;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Plots in the grid and natural worlds, as players buy, run, share, sell and leave them, and as the world enforces
 * them. Each test keeps to its own grid cells (and natural area) so that tests do not meet.
 */
class PlotTest {

    /**
     * PlotAdmin, who holds the * node; runs /plot purge and must not receive plot chat in
     * plotChatReachesPlayersInThePlot.
     */
    private static ServerPlayer admin;

    @BeforeAll
    static void enableNaturalPlots() {
        TestServer.loader();
        // The * node is added to the user before the player joins, so the admin holds every
        // permission on arrival.
        LuckPermsStandIn.get().loadUser(ModLoader.offlineUuid("PlotAdmin"), "PlotAdmin").data().add(Node.builder("*").build());
        admin = TestServer.join("PlotAdmin");
        // setNaturalPlots publishes the flag change and waits until the flag reads true, so
        // natural purchases and /plot world work in every test.
        setNaturalPlots(true);
    }

    @AfterAll
    static void disableNaturalPlots() {
        // Turns the flag off again for whatever runs after this class.
        setNaturalPlots(false);
    }

    @Test
    void buyGridPlotFromPurchaseMenu() {
        ServerPlayer buyer = TestServer.join("PlotBuyer");
        // A known name is inserted and the name generator is reloaded, so the random-name reply
        // can be matched against the table; the finally block removes the name and reloads, so
        // later code sees the list without it.
        TestServer.sql("INSERT INTO NAME_GENERATOR_NAME (TEXT) VALUES ('Whispering Pines')");
        loadNames(true);
        toGrid(buyer, 3, 3, 0);
        DirectionalCoordinate here = field(typeFor(buyer, "/plot purchase", ClientBoundGridPlotPurchaseMenuOpenPacket.class), "coordinate");
        try {
            String randomName = field(send(buyer, new ServerBoundPlotPurchaseRandomNameRequestPacket(), ClientBoundPlotPurchaseRandomNamePacket.class), "name");
            assertNotNull(TestServer.sql("SELECT ID FROM NAME_GENERATOR_NAME WHERE TEXT = ?", randomName));
        } finally {
            TestServer.sql("DELETE FROM NAME_GENERATOR_NAME WHERE TEXT = 'Whispering Pines'");
            loadNames(false);
        }

        double before = balance(buyer);
        String text = ok(buyer, send(buyer, new ServerBoundPlotGridPurchasePacket(here, "Paddock"), ClientBoundMessagePromptOpenPacket.class));
        // The price is 1000: the message shows it along with the new balance, before - 1000.
        assertEquals(I18n.getLabel("plot.purchase.success.message", EconomyUtilities.formatCurrency(1000.0), EconomyUtilities.formatCurrency(before - 1000)), text);
        assertEquals(before - 1000, balance(buyer));
        int plotId = plotId("Paddock");
        assertEquals("GRID", TestServer.sql("SELECT PLOT_TYPE FROM PLOT WHERE ID = ?", plotId));
        assertEquals(id(buyer), TestServer.sql("SELECT PLAYER_ID FROM PLOT_OWNER WHERE PLOT_ID = ?", plotId));
        // The stored grid area has LOC_X 3 for LOC_Z 3, the cell that toGrid targeted.
        assertEquals(3, TestServer.sql("SELECT LOC_X FROM PLOT_GRID_AREA WHERE PLOT_ID = ? AND LOC_Z = 3", plotId));

        ServerPlayer late = TestServer.join("PlotLate");
        // A second buyer at the same coordinate is refused with plot.already-owned.
        assertEquals(I18n.getLabel("plot.already-owned"), ok(late, send(late, new ServerBoundPlotGridPurchasePacket(here, "Mine"), ClientBoundMessagePromptOpenPacket.class)));
        // x = 3*212+205 = 841 and z = 3*212+100 = 736; the server refuses a purchase at this point
        // with plot.invalid-plot-location.
        DirectionalCoordinate path = new DirectionalCoordinate(3 * 212 + 205, 65, 3 * 212 + 100, "ecplotgrid", 0, 0);
        assertEquals(I18n.getLabel("plot.invalid-plot-location"), ok(late, send(late, new ServerBoundPlotGridPurchasePacket(path, "Path"), ClientBoundMessagePromptOpenPacket.class)));
    }

    @Test
    void buyNaturalPlotWithPriceAndNearbyAreas() {
        ServerPlayer buyer = TestServer.join("PlotNature");
        // Cleared so that awaitSent below sees only packets sent after the teleport.
        buyer.f_8906_.takeSent();
        teleport(buyer, new DirectionalCoordinate(3000.5, 100, 3000.5, "ecplotnatural", 0, 0), ECLevel.PLOT_NATURAL);
        // Waits for the minimap update that follows the move into the natural world, so /plot
        // purchase is typed after the move.
        awaitSent(buyer, ClientBoundPlotMinimapUpdatePacket.class);
        ClientBoundNaturalPlotPurchaseMenuOpenPacket menu = typeFor(buyer, "/plot purchase", ClientBoundNaturalPlotPurchaseMenuOpenPacket.class);
        // The menu reports a minimum radius of 16, the radius the following calls use.
        assertEquals(16, (int) field(menu, "settingsMinimumPlotRadius"));
        DirectionalCoordinate here = field(menu, "coordinate");
        // Radius 16 is priced at 33 * 33 = 1089, formatted the same way as the server's currency
        // text.
        assertEquals(EconomyUtilities.formatCurrency(33 * 33 * 1.0),
                field(send(buyer, new ServerBoundPlotPriceCalculationPacket(16), ClientBoundPlotPriceCalculationUpdatePacket.class), "formattedPrice"));
        // One area is near (3000,3000) before the purchase; after it, the query at (3040,3000)
        // returns two.
        List<?> areas = field(send(buyer, new ServerBoundPlotNearbyAreasUpdatePacket(3000, 3000, 16), ClientBoundPlotNearbyAreasUpdatePacket.class), "plotMapItems");
        assertEquals(1, areas.size());

        double before = balance(buyer);
        ok(buyer, send(buyer, new ServerBoundPlotNaturalPurchasePacket(here, "Wild Meadow", 16), ClientBoundMessagePromptOpenPacket.class));
        // The buyer is charged 1089, the price the calculation showed.
        assertEquals(before - 33 * 33, balance(buyer));
        int plotId = plotId("Wild Meadow");
        assertEquals(16, TestServer.sql("SELECT RADIUS FROM PLOT_NATURAL_AREA WHERE PLOT_ID = ? AND LOC_X = 3000 AND LOC_Z = 3000", plotId));
        areas = field(send(buyer, new ServerBoundPlotNearbyAreasUpdatePacket(3040, 3000, 16), ClientBoundPlotNearbyAreasUpdatePacket.class), "plotMapItems");
        assertEquals(2, areas.size());

        // Each refused purchase hits one rule: radius 10 is below the minimum of 16, (3010,3010)
        // lies within the owned plot's radius, a center 40 blocks east is too close, and (40,40)
        // is inside spawn.
        assertEquals(I18n.getLabel("plot.purchase.radius-too-small", 16), buyNatural(buyer, 3500, 3500, 10));
        assertEquals(I18n.getLabel("plot.conflict.detected"), buyNatural(buyer, 3010, 3010, 16));
        assertEquals(I18n.getLabel("plot.proximity.too-close"), buyNatural(buyer, 3040, 3000, 16));
        assertEquals(I18n.getLabel("plot.conflict.in-spawn"), buyNatural(buyer, 40, 40, 16));

        // A one-block move inside the plot is made on the server thread, and the wait holds until
        // the current plot is the bought one before /plot delete is typed.
        TestServer.loader().getServer().executeBlocking(() -> buyer.m_6034_(3001.5, 100, 3000.5));
        TestServer.await(() -> TestServer.ecPlayer(buyer).getPlots().getCurrentPlot().filter(p -> p.getId() == plotId).orElse(null));
        ClientBoundConfirmPromptOpenPacket delete = typeFor(buyer, "/plot delete", ClientBoundConfirmPromptOpenPacket.class);
        assertEquals(I18n.getLabel("plot.delete.success"),
                ok(buyer, send(buyer, new ServerBoundConfirmPromptResponsePacket(uuid(delete), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class)));
        assertNull(TestServer.sql("SELECT NAME FROM PLOT WHERE ID = ?", plotId));
        // Deleting refunds the full 1089, which brings the balance back to before.
        assertEquals(before, balance(buyer));
        assertTrue(TestServer.ecPlayer(buyer).getPlots().getCurrentPlot().isEmpty());
    }

    @Test
    void autoBuyGridPlotTeleportsToItsSpawn() {
        ServerPlayer buyer = TestServer.join("PlotAuto");
        ok(buyer, typeFor(buyer, "/plot auto Auto Field", ClientBoundMessagePromptOpenPacket.class));
        int plotId = plotId("Auto Field");
        int x = (Integer) TestServer.sql("SELECT LOC_X FROM PLOT_GRID_AREA WHERE PLOT_ID = ?", plotId);
        int z = (Integer) TestServer.sql("SELECT LOC_Z FROM PLOT_GRID_AREA WHERE PLOT_ID = ?", plotId);
        // Auto purchase chose a cell with both coordinates at least 1000, away from the cells 3 to
        // 17 that other tests pick by hand.
        assertTrue(x >= 1000 && z >= 1000, x + "," + z);
        DirectionalCoordinate center = PlotCoordinateUtility.getPlotCenter(new PlotCoordinate(x, z));
        // The player must end up in the grid world exactly at the center given by getPlotCenter.
        assertNotNull(TestServer.await(() -> TestServer.online(buyer).getECLevel() == ECLevel.PLOT_GRID
                && buyer.m_20185_() == center.x() && buyer.m_20189_() == center.z() ? true : null));
    }

    @Test
    void plotMenuListAndTeleport() {
        ServerPlayer owner = TestServer.join("PlotLister");
        int plotId = buyGrid(owner, 3, 5, "Lister Lot");
        PlotInfo info = field(typeFor(owner, "/plot", ClientBoundPlotMenuOpenPacket.class), "plotInfo");
        // Only the id and the name are really checked; type and owners are copied from the reply
        // itself.
        assertEquals(new PlotInfo(plotId, "Lister Lot", info.type(), info.owners()), info);
        // Opening the menu by packet with the plot id returns the same plot.
        assertEquals(plotId, ((PlotInfo) field(send(owner, new ServerBoundPlotMenuOpenPacket(plotId), ClientBoundPlotMenuOpenPacket.class), "plotInfo")).id());

        PlotPage page = field(typeFor(owner, "/plot list", ClientBoundPlotListMenuOpenPacket.class), "page");
        assertEquals(List.of(plotId), page.getItems().stream().map(PlotInfo::id).toList());

        ServerPlayer visitor = TestServer.join("PlotVisitor");
        TestServer.loader().type(visitor, "/plot");
        // A player outside any plot gets plot.not-in-a-plot in chat instead of a menu.
        assertNotNull(TestServer.await(() -> TestServer.chat(visitor).contains(I18n.getLabel("plot.not-in-a-plot")) ? true : null));

        // The owner first goes to the overworld, so the teleport packet must bring them back into
        // the grid world.
        teleport(owner, new DirectionalCoordinate(0.5, 64, 0.5, "overworld", 0, 0), ECLevel.OVERWORLD);
        TestServer.loader().send(owner, new ServerBoundPlotTeleportPacket(plotId));
        DirectionalCoordinate spawn = PlotCoordinateUtility.getPlotCenter(new PlotCoordinate(3, 5));
        // The owner arrives at the x of the center of cell (3,5) plus 0.5.
        assertNotNull(TestServer.await(() -> TestServer.online(owner).getECLevel() == ECLevel.PLOT_GRID && owner.m_20185_() == spawn.x() + 0.5 ? true : null));
    }

    @Test
    void renamePlotOnlyByOwner() {
        ServerPlayer owner = TestServer.join("PlotNamer");
        int plotId = buyGrid(owner, 5, 3, "Old Name");
        // Rename opens a text prompt; the response carries the prompt's uuid to tie the answer to
        // it.
        ClientBoundTextPromptOpenPacket prompt = send(owner, new ServerBoundPlotRenamePacket(plotId), ClientBoundTextPromptOpenPacket.class);
        assertEquals(I18n.getLabel("plot.rename.success", "New Name"),
                ok(owner, send(owner, new ServerBoundTextPromptResponsePacket(uuid(prompt), "New Name"), ClientBoundMessagePromptOpenPacket.class)));
        assertEquals("New Name", TestServer.sql("SELECT NAME FROM PLOT WHERE ID = ?", plotId));

        ServerPlayer other = TestServer.join("PlotNamer2");
        // A player who is not an owner gets plot.no-permission instead of a prompt.
        assertEquals(I18n.getLabel("plot.no-permission"), ok(other, send(other, new ServerBoundPlotRenamePacket(plotId), ClientBoundMessagePromptOpenPacket.class)));
    }

    @Test
    void accessIsGrantedAndRevokedAndBuildingAndEntryEnforced() {
        ServerPlayer owner = TestServer.join("PlotHost");
        ServerPlayer friend = TestServer.join("PlotFriend");
        ServerPlayer stranger = TestServer.join("PlotStranger");
        int plotId = buyGrid(owner, 5, 5, "Shared Lot");
        // x = z = 5*212+20 = 1080.
        BlockPos inPlot = new BlockPos(5 * 212 + 20, 65, 5 * 212 + 20);

        ClientBoundPlayerSearchMenuOpenPacket search = send(owner, new ServerBoundPlotGrantAccessPacket(plotId), ClientBoundPlayerSearchMenuOpenPacket.class);
        // Selecting the friend opens a confirm prompt; YES grants access with edit rights, which
        // is stored as EDIT true.
        ClientBoundConfirmPromptOpenPacket edit = send(owner, new ServerBoundPlayerSearchMenuSelectPacket(uuid(search), id(friend)), ClientBoundConfirmPromptOpenPacket.class);
        assertEquals(I18n.getLabel("plot.access.grant.success", "PlotFriend", "Shared Lot"),
                ok(owner, send(owner, new ServerBoundConfirmPromptResponsePacket(uuid(edit), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class)));
        assertEquals(true, TestServer.sql("SELECT EDIT FROM PLOT_PLAYER_ACCESS WHERE PLOT_ID = ? AND PLAYER_ID = ?", plotId, id(friend)));
        PlotAccessPage page = field(send(owner, new ServerBoundPlotAccessListMenuOpenPacket(plotId, 1), ClientBoundPlotAccessMenuOpenPacket.class), "page");
        assertEquals(List.of(id(friend)), page.getItems().stream().map(a -> a.player().id()).toList());

        friend.f_8906_.takeSent();
        toGrid(friend, 5, 5, 0);
        // Entering a plot the player can access shows the entering title with the plot's name.
        assertEquals(I18n.getLabel("plot.entering.title", "Shared Lot"), awaitTitle(friend));
        // leftClick returns the result of EVENT_BUS.post, which is true when the click was
        // cancelled; false here means the friend may break blocks.
        assertFalse(leftClick(friend, inPlot));
        stranger.f_8906_.takeSent();
        // The stranger starts at x = 5*212-5 = 1055 and is then moved to 1070.5, across x = 1060.
        teleport(stranger, new DirectionalCoordinate(5 * 212 - 5, 65, 5 * 212 + 100, "ecplotgrid", 0, 0), ECLevel.PLOT_GRID);
        stranger.m_6034_(5 * 212 + 10.5, 65, 5 * 212 + 100.5);
        assertEquals(I18n.getLabel("plot.no-entry.title"), awaitTitle(stranger));
        // Refused entry pushes the stranger back to an x below 5*212 = 1060.
        assertTrue(TestServer.await(() -> stranger.m_20185_() < 5 * 212 ? true : null));
        // True: the stranger's click is cancelled.
        assertTrue(leftClick(stranger, inPlot));

        ok(owner, send(owner, new ServerBoundPlotRevokeAccessPacket(plotId, id(friend)), ClientBoundMessagePromptOpenPacket.class));
        assertNull(TestServer.sql("SELECT EDIT FROM PLOT_PLAYER_ACCESS WHERE PLOT_ID = ? AND PLAYER_ID = ?", plotId, id(friend)));
        // After access is revoked, the friend's click is cancelled as well.
        assertTrue(leftClick(friend, inPlot));
    }

    @Test
    void changedEditRightOfAMemberIsStored() {
        ServerPlayer owner = TestServer.join("PlotLender");
        ServerPlayer bob = TestServer.join("PlotBob");
        int plotId = buyGrid(owner, 15, 7, "Rights Lot");
        // grantAccess answers NO, so bob first gets access without edit rights; the grant with YES
        // then sets EDIT true, and a second grantAccess sets it back to false.
        grantAccess(owner, bob, plotId);
        ClientBoundPlayerSearchMenuOpenPacket search = send(owner, new ServerBoundPlotGrantAccessPacket(plotId), ClientBoundPlayerSearchMenuOpenPacket.class);
        ClientBoundConfirmPromptOpenPacket edit = send(owner, new ServerBoundPlayerSearchMenuSelectPacket(uuid(search), id(bob)), ClientBoundConfirmPromptOpenPacket.class);
        ok(owner, send(owner, new ServerBoundConfirmPromptResponsePacket(uuid(edit), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(true, TestServer.sql("SELECT EDIT FROM PLOT_PLAYER_ACCESS WHERE PLOT_ID = ? AND PLAYER_ID = ?", plotId, id(bob)));
        grantAccess(owner, bob, plotId);
        assertEquals(false, TestServer.sql("SELECT EDIT FROM PLOT_PLAYER_ACCESS WHERE PLOT_ID = ? AND PLAYER_ID = ?", plotId, id(bob)));
    }

    @Test
    void coOwnersApproveOrCancelPlotActions() {
        ServerPlayer first = TestServer.join("PlotCoA");
        ServerPlayer second = TestServer.join("PlotCoB");
        int plotId = buyGrid(first, 7, 3, "Joint Lot");
        // After promote the plot has two owners, so a delete now needs the other owner's approval.
        promote(first, second, plotId);
        assertEquals(2L, ((Number) TestServer.sql("SELECT COUNT(*) FROM PLOT_OWNER WHERE PLOT_ID = ?", plotId)).longValue());

        startDelete(first);
        PlotPendingApprovalsPage pending = field(typeFor(second, "/plot pending-approvals", ClientBoundPlotPendingApprovalsMenuOpenPacket.class), "page");
        assertEquals(List.of(new PlotPendingApprovalInfo(PlotActionType.DELETE, plotId, "Joint Lot", false)), pending.getItems());
        first.f_8906_.takeSent();
        // The requester cancels the pending delete; the plot row must still exist.
        TestServer.loader().send(first, new ServerBoundPlotApprovalCancelPacket(plotId, PlotActionType.DELETE));
        String cancelled = I18n.getLabel("plot.action-cancelled", PlotActionType.DELETE.getTranslatedName(), "Joint Lot");
        assertTrue(TestServer.awaitChat(first).contains(cancelled));
        assertNotNull(TestServer.sql("SELECT NAME FROM PLOT WHERE ID = ?", plotId));

        ServerPlayer third = TestServer.join("PlotCoC");
        third.f_8906_.takeSent();
        first.f_8906_.takeSent();
        // With two owners, a promotion also waits for approval: after the third player accepts,
        // first sees plot.approval-needed, and the third owner row appears only after second
        // accepts.
        TestServer.loader().send(first, new ServerBoundPlotPromotePlayerOwnerPacket(plotId, id(third)));
        ClientBoundConfirmPromptOpenPacket confirm = awaitSent(third, ClientBoundConfirmPromptOpenPacket.class);
        TestServer.loader().send(third, new ServerBoundConfirmPromptResponsePacket(uuid(confirm), ConfirmResponse.YES));
        // The supplier message lists the packets sent to first if approval-needed never appears.
        assertNotNull(TestServer.await(() -> TestServer.chat(first).contains(I18n.getLabel("plot.approval-needed")) ? true : null), () -> describe(first));
        assertEquals(1L, ((Number) TestServer.sql("SELECT COUNT(*) FROM PLOT_OWNER WHERE PLOT_ID = ? AND PLAYER_ID = ?", plotId, id(first))).longValue());
        assertEquals(I18n.getLabel("plot.promote-owner.success", "PlotCoC", "Joint Lot"),
                ok(second, send(second, new ServerBoundPlotApprovalAcceptPacket(plotId, PlotActionType.PROMOTE_OWNER), ClientBoundMessagePromptOpenPacket.class)));
        assertEquals(3L, ((Number) TestServer.sql("SELECT COUNT(*) FROM PLOT_OWNER WHERE PLOT_ID = ?", plotId)).longValue());
    }

    @Test
    void plotActionAwaitingApprovalExpiresAt24Hours() {
        ServerPlayer first = TestServer.join("PlotExpA");
        ServerPlayer second = TestServer.join("PlotExpB");
        int plotId = buyGrid(first, 17, 7, "Expiring Lot");
        promote(first, second, plotId);
        startDelete(first);
        PlotApprovalAction action = PlotApprovalActionCache.getInstance().getAllActionsForPlayersOwnedPlots(TestServer.ecPlayer(second)).get(0);
        // Backdates the pending action's created date by 24 h 30 min, so it is past 24 hours when
        // the menu is built, and the list comes back empty.
        action.getCreatedDate().setTime(System.currentTimeMillis() - Duration.ofHours(24).plusMinutes(30).toMillis());
        PlotPendingApprovalsPage pending = field(typeFor(second, "/plot pending-approvals", ClientBoundPlotPendingApprovalsMenuOpenPacket.class), "page");
        assertEquals(List.of(), pending.getItems());
    }

    @Test
    void sellPlotToAnotherPlayer() {
        ServerPlayer seller = TestServer.join("PlotSeller");
        ServerPlayer buyer = TestServer.join("PlotPurchaser");
        int plotId = buyGrid(seller, 7, 5, "For Sale");
        ClientBoundPlayerSearchMenuOpenPacket search = send(seller, new ServerBoundPlotStartSellPacket(plotId), ClientBoundPlayerSearchMenuOpenPacket.class);
        // The sell menu names the player chosen in the search.
        PlotSellInfo info = field(send(seller, new ServerBoundPlayerSearchMenuSelectPacket(uuid(search), id(buyer)), ClientBoundPlotSellMenuOpenPacket.class), "info");
        assertEquals(id(buyer), info.toPlayer().id());

        double sellerBefore = balance(seller);
        double buyerBefore = balance(buyer);
        // Cleared before the sale so that the offer found next was caused by it.
        buyer.f_8906_.takeSent();
        // The seller confirms a sale for 500, the buyer then receives an offer prompt, and the
        // buyer's YES completes it, after which the seller gets plot.sell.success.
        ClientBoundConfirmPromptOpenPacket sure = send(seller, new ServerBoundPlotSellPacket(plotId, id(buyer), 500), ClientBoundConfirmPromptOpenPacket.class);
        TestServer.loader().send(seller, new ServerBoundConfirmPromptResponsePacket(uuid(sure), ConfirmResponse.YES));
        ClientBoundConfirmPromptOpenPacket offer = awaitSent(buyer, ClientBoundConfirmPromptOpenPacket.class);
        seller.f_8906_.takeSent();
        TestServer.loader().send(buyer, new ServerBoundConfirmPromptResponsePacket(uuid(offer), ConfirmResponse.YES));
        assertEquals(I18n.getLabel("plot.sell.success", "For Sale", "PlotPurchaser"), ok(seller, awaitSent(seller, ClientBoundMessagePromptOpenPacket.class)));
        assertEquals(id(buyer), TestServer.sql("SELECT PLAYER_ID FROM PLOT_OWNER WHERE PLOT_ID = ?", plotId));
        // 500 moves from the buyer's balance to the seller's.
        assertEquals(sellerBefore + 500, balance(seller));
        assertEquals(buyerBefore - 500, balance(buyer));
    }

    @Test
    void setSpawnStepDownAndDeleteOwnPlot() {
        ServerPlayer owner = TestServer.join("PlotKeeper");
        ServerPlayer partner = TestServer.join("PlotPartner");
        int plotId = buyGrid(owner, 9, 3, "Kept Lot");
        // The owner stands at 9*212+30.5 = 1938.5 and 3*212+40.5 = 676.5 with yaw 90, so the
        // stored spawn begins with 1938.5,65.0,676.5,ecplotgrid.
        teleport(owner, new DirectionalCoordinate(9 * 212 + 30.5, 65, 3 * 212 + 40.5, "ecplotgrid", 90, 0), ECLevel.PLOT_GRID);
        assertEquals(I18n.getLabel("plot.set-spawn.success.message"), ok(owner, typeFor(owner, "/plot set-spawn", ClientBoundMessagePromptOpenPacket.class)));
        assertTrue(((String) TestServer.sql("SELECT SPAWN_POINT FROM PLOT WHERE ID = ?", plotId)).startsWith("1938.5,65.0,676.5,ecplotgrid"));

        // As the only owner, the player is refused even after confirming the step down.
        ClientBoundConfirmPromptOpenPacket alone = typeFor(owner, "/plot step-down-as-owner", ClientBoundConfirmPromptOpenPacket.class);
        assertEquals(I18n.getLabel("plot.step-down-as-owner.you-are-only-owner"),
                ok(owner, send(owner, new ServerBoundConfirmPromptResponsePacket(uuid(alone), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class)));
        promote(owner, partner, plotId);
        // The partner is taken into the plot first because the command is typed without a plot id.
        toGrid(partner, 9, 3, 0);
        ClientBoundConfirmPromptOpenPacket stepDown = typeFor(partner, "/plot step-down-as-owner", ClientBoundConfirmPromptOpenPacket.class);
        ok(partner, send(partner, new ServerBoundConfirmPromptResponsePacket(uuid(stepDown), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(id(owner), TestServer.sql("SELECT PLAYER_ID FROM PLOT_OWNER WHERE PLOT_ID = ?", plotId));
        assertEquals(1L, ((Number) TestServer.sql("SELECT COUNT(*) FROM PLOT_OWNER WHERE PLOT_ID = ?", plotId)).longValue());
        // Stepping down leaves the partner with a member row that has edit rights.
        assertEquals(true, TestServer.sql("SELECT EDIT FROM PLOT_PLAYER_ACCESS WHERE PLOT_ID = ? AND PLAYER_ID = ?", plotId, id(partner)));

        // The world is changed at (9*212+192 = 2100, 70, 3*212+64 = 700) on the server thread
        // before the delete; after the delete, that spot must pass the reset check again.
        BlockPos built = new BlockPos(9 * 212 + 192, 70, 3 * 212 + 64);
        TestServer.loader().getServer().executeBlocking(() -> owner.m_183503_().m_7731_(built, Blocks.f_50069_.m_49966_(), 3));
        double before = balance(owner);
        ClientBoundConfirmPromptOpenPacket delete = typeFor(owner, "/plot delete", ClientBoundConfirmPromptOpenPacket.class);
        assertEquals(I18n.getLabel("plot.delete.success"),
                ok(owner, send(owner, new ServerBoundConfirmPromptResponsePacket(uuid(delete), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class)));
        assertNull(TestServer.sql("SELECT NAME FROM PLOT WHERE ID = ?", plotId));
        // Deleting refunds the 1000 that was paid.
        assertEquals(before + 1000, balance(owner));
        // Up to six await rounds, stopping as soon as the check passes, give the reset more time
        // than a single await.
        for (int i = 0; i < 6 && !owner.m_183503_().m_8055_(built).m_60795_(); i++) {
            TestServer.await(() -> owner.m_183503_().m_8055_(built).m_60795_() ? true : null);
        }
        assertTrue(owner.m_183503_().m_8055_(built).m_60795_(), "the deleted plot's ground is reset");
    }

    @Test
    void mapAndMergeOfNeighbouringPlots() {
        ServerPlayer owner = TestServer.join("PlotMerger");
        // Cells (11,4) and (11,3) are neighbours on z; the owner stands in North Lot after the
        // second buyGrid, so the merge menu targets it and offers South Lot.
        int source = buyGrid(owner, 11, 4, "South Lot");
        int target = buyGrid(owner, 11, 3, "North Lot");
        List<?> map = field(typeFor(owner, "/plot map", ClientBoundPlotNearbyMapOpenPacket.class), "items");
        assertFalse(map.isEmpty());

        ClientBoundPlotMergeMenuOpenPacket menu = typeFor(owner, "/plot merge", ClientBoundPlotMergeMenuOpenPacket.class);
        assertEquals(target, ((PlotInfo) field(menu, "targetPlot")).id());
        assertEquals(List.of(source), ((List<PlotInfo>) field(menu, "plots")).stream().map(PlotInfo::id).toList());
        // Both positions are at x = 11*212+20 = 2352; pathEnd has z = 847 and firstRow has z =
        // 848. Both are changed before the merge.
        BlockPos pathEnd = new BlockPos(11 * 212 + 20, 66, 3 * 212 + 211);
        BlockPos firstRow = new BlockPos(11 * 212 + 20, 66, 4 * 212);
        TestServer.loader().getServer().executeBlocking(() -> List.of(pathEnd, firstRow).forEach(p -> owner.m_183503_().m_7731_(p, Blocks.f_50069_.m_49966_(), 3)));
        ClientBoundConfirmPromptOpenPacket sure = send(owner, new ServerBoundPlotMergeSelectPacket(target, source), ClientBoundConfirmPromptOpenPacket.class);
        assertEquals(I18n.getLabel("plot.merge.success"),
                ok(owner, send(owner, new ServerBoundConfirmPromptResponsePacket(uuid(sure), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class)));
        // The target now holds both grid areas, and the source plot row is gone.
        assertEquals(2L, ((Number) TestServer.sql("SELECT COUNT(*) FROM PLOT_GRID_AREA WHERE PLOT_ID = ?", target)).longValue());
        assertNull(TestServer.sql("SELECT NAME FROM PLOT WHERE ID = ?", source));
        assertNotNull(TestServer.await(() -> owner.m_183503_().m_8055_(pathEnd).m_60795_() ? true : null), "the path between them is cleared");
        // An empty task is run with executeBlocking so that the firstRow check comes after work
        // already queued on the server thread.
        TestServer.loader().getServer().executeBlocking(() -> { });
        assertFalse(owner.m_183503_().m_8055_(firstRow).m_60795_(), "the merged-in plot keeps its first row");
    }

    @Test
    void plotWorldCommandTeleportsToNaturalSpawn() {
        ServerPlayer player = TestServer.join("PlotTraveller");
        assertEquals(List.of(I18n.getLabel("plot.world.teleport.success")), TestServer.type(player, "/plot world"));
        // The player arrives in the natural world at height 100, and a second /plot world replies
        // with already-in.
        assertNotNull(TestServer.await(() -> TestServer.online(player).getECLevel() == ECLevel.PLOT_NATURAL && player.m_20186_() == 100.0 ? true : null));
        assertEquals(List.of(I18n.getLabel("plot.world.teleport.already-in")), TestServer.type(player, "/plot world"));
    }

    @Test
    void plotChatReachesPlayersInThePlot() {
        ServerPlayer owner = TestServer.join("PlotTalker");
        ServerPlayer guest = TestServer.join("PlotListener");
        int plotId = buyGrid(owner, 13, 3, "Chat Lot");
        grantAccess(owner, guest, plotId);
        // The guest stands 5 blocks east of the center, and the await confirms that the server
        // sees them in a plot.
        toGrid(guest, 13, 3, 5);
        TestServer.await(() -> TestServer.ecPlayer(guest).getPlots().getCurrentPlot().isPresent() ? true : null);
        // Both players turn plot chat on; the owner's plain message must reach the guest with the
        // plot prefix and must not reach the admin.
        assertEquals(List.of(I18n.getLabel("plot.chat.enabled")), TestServer.type(owner, "/plot chat"));
        assertEquals(List.of(I18n.getLabel("plot.chat.enabled")), TestServer.type(guest, "/plot chat"));
        guest.f_8906_.takeSent();
        admin.f_8906_.takeSent();
        TestServer.loader().type(owner, "hello plot");
        String line = field(awaitSent(guest, ClientBoundECChatPacket.class), "message").toString();
        assertTrue(line.contains(I18n.getLabel("plot.chat.prefix", "Chat Lot")) && line.contains("hello plot"), line);
        assertFalse(TestServer.sent(admin).stream().anyMatch(ClientBoundECChatPacket.class::isInstance));

        // Once the guest is in the overworld, the owner's next plot message must not reach them.
        teleport(guest, new DirectionalCoordinate(0.5, 64, 0.5, "overworld", 0, 0), ECLevel.OVERWORLD);
        guest.f_8906_.takeSent();
        TestServer.loader().type(owner, "anyone still here");
        assertFalse(TestServer.sent(guest).stream().anyMatch(ClientBoundECChatPacket.class::isInstance), "plot chat stays in the plot world");
        assertEquals(List.of(I18n.getLabel("plot.chat.disabled")), TestServer.type(owner, "/plot chat"));
        // The guest's toggle is typed again; its reply is not checked.
        TestServer.type(guest, "/plot chat");
    }

    @Test
    void purgeDeletesOnlyRegionFilesWithoutPlots() throws Exception {
        ServerPlayer owner = TestServer.join("PlotPurger");
        ok(owner, typeFor(owner, "/plot auto Purge Kept", ClientBoundMessagePromptOpenPacket.class));
        int plotId = plotId("Purge Kept");
        int x = (Integer) TestServer.sql("SELECT LOC_X FROM PLOT_GRID_AREA WHERE PLOT_ID = ?", plotId);
        int z = (Integer) TestServer.sql("SELECT LOC_Z FROM PLOT_GRID_AREA WHERE PLOT_ID = ?", plotId);
        DirectionalCoordinate center = PlotCoordinateUtility.getPlotCenter(new PlotCoordinate(x, z));
        Path regions = Files.createDirectories(Path.of("world/dimensions/sydalix/ecplotgrid/region"));
        // The used file's name comes from the plot center with floorDiv by 512, so negative
        // coordinates round down; the test expects r.-900.-900 to hold no plot.
        Path used = Files.write(regions.resolve("r." + Math.floorDiv((int) center.x(), 512) + "." + Math.floorDiv((int) center.z(), 512) + ".mca"), new byte[1]);
        Path unused = Files.write(regions.resolve("r.-900.-900.mca"), new byte[1]);

        // Purge asks for confirmation; after YES it reports started and then completed in the
        // admin's chat.
        ClientBoundConfirmPromptOpenPacket sure = typeFor(admin, "/plot purge", ClientBoundConfirmPromptOpenPacket.class);
        admin.f_8906_.takeSent();
        TestServer.loader().send(admin, new ServerBoundConfirmPromptResponsePacket(uuid(sure), ConfirmResponse.YES));
        assertTrue(TestServer.awaitChat(admin).contains(I18n.getLabel("plot.world-purge.started")));
        assertNotNull(TestServer.await(() -> TestServer.chat(admin).contains(I18n.getLabel("plot.world-purge.completed")) ? true : null));
        // Only the plotless file is gone; deleteIfExists returning true proves the used file
        // survived, and it also removes that file.
        assertFalse(Files.exists(unused));
        assertTrue(Files.deleteIfExists(used));
    }

    //------------------------------------------------------------------------------------------------------------------

    private static void setNaturalPlots(boolean state) {
        // The flag change is published on the feature-flag-update channel, and the await holds
        // until FeatureFlag reports the new state.
        new RedisPublishChannel<FeatureFlagUpdateMessage>("feature-flag-update").publish(new FeatureFlagUpdateMessage("NATURAL_PLOTS", state));
        TestServer.await(() -> FeatureFlag.NATURAL_PLOTS.isEnabled() == state ? true : null);
    }

    private static void loadNames(boolean withTestName) {
        // Reloads the NAME_GENERATOR module and waits until the loaded names include Whispering
        // Pines, or do not, as withTestName asks.
        new DataLoadSender().sendModuleLoad(List.of("NAME_GENERATOR"));
        TestServer.await(() -> Services.getService(NameGeneratorSession.class).getAllNames().contains("Whispering Pines") == withTestName ? true : null);
    }

    /** Takes the player to a grid cell (its center, moved east by offset), as a warp does, and waits until they are there. */
    private static void toGrid(ServerPlayer player, int x, int z, int offset) {
        DirectionalCoordinate center = PlotCoordinateUtility.getPlotCenter(new PlotCoordinate(x, z));
        // Adds 0.5 to the center's x and z; teleport compares the player's position with exactly
        // these values.
        teleport(player, new DirectionalCoordinate(center.x() + offset + 0.5, center.y(), center.z() + 0.5, center.world(), 0, 0), ECLevel.PLOT_GRID);
    }

    private static void teleport(ServerPlayer player, DirectionalCoordinate to, ECLevel level) {
        // Moves the player through their location, then waits twice: first for the live level and
        // x and z, then for the last recorded location to have the same world and x.
        TestServer.ecPlayer(player).getLocation().teleport(to);
        TestServer.await(() -> TestServer.online(player).getECLevel() == level && player.m_20185_() == to.x() && player.m_20189_() == to.z() ? true : null);
        TestServer.await(() -> to.world().equals(TestServer.ecPlayer(player).getLocation().getLast().map(c -> c.world()).orElse(null))
                && TestServer.ecPlayer(player).getLocation().getLast().get().x() == to.x() ? true : null);
    }

    /** Buys the grid cell the way the purchase screen does; the buyer ends up at its spawn, inside it. */
    private static int buyGrid(ServerPlayer player, int x, int z, String name) {
        toGrid(player, x, z, 0);
        DirectionalCoordinate here = field(typeFor(player, "/plot purchase", ClientBoundGridPlotPurchaseMenuOpenPacket.class), "coordinate");
        ok(player, send(player, new ServerBoundPlotGridPurchasePacket(here, name), ClientBoundMessagePromptOpenPacket.class));
        int plotId = plotId(name);
        // The buyer is moved one block east on the server thread, and the wait holds until the
        // current plot is the new one, so commands typed next run inside it.
        TestServer.loader().getServer().executeBlocking(() -> player.m_6034_(here.x() + 1, here.y(), here.z()));
        TestServer.await(() -> TestServer.ecPlayer(player).getPlots().getCurrentPlot().filter(p -> p.getId() == plotId).orElse(null));
        return plotId;
    }

    /**
     * Every call expects a refusal; each purchase uses the name Other at height 100.
     */
    private static String buyNatural(ServerPlayer player, int x, int z, int radius) {
        DirectionalCoordinate at = new DirectionalCoordinate(x, 100, z, "ecplotnatural", 0, 0);
        return ok(player, send(player, new ServerBoundPlotNaturalPurchasePacket(at, "Other", radius), ClientBoundMessagePromptOpenPacket.class));
    }

    /**
     * Answers NO on the confirm prompt, which grants access without edit rights, as the EDIT false
     * check in changedEditRightOfAMemberIsStored shows.
     */
    private static void grantAccess(ServerPlayer owner, ServerPlayer friend, int plotId) {
        ClientBoundPlayerSearchMenuOpenPacket search = send(owner, new ServerBoundPlotGrantAccessPacket(plotId), ClientBoundPlayerSearchMenuOpenPacket.class);
        ClientBoundConfirmPromptOpenPacket edit = send(owner, new ServerBoundPlayerSearchMenuSelectPacket(uuid(search), id(friend)), ClientBoundConfirmPromptOpenPacket.class);
        ok(owner, send(owner, new ServerBoundConfirmPromptResponsePacket(uuid(edit), ConfirmResponse.NO), ClientBoundMessagePromptOpenPacket.class));
    }

    /** The owner promotes the other player, who accepts. */
    private static void promote(ServerPlayer owner, ServerPlayer other, int plotId) {
        // Both players' sent packets are cleared so that the confirm prompt and the success
        // message found below are new.
        other.f_8906_.takeSent();
        owner.f_8906_.takeSent();
        TestServer.loader().send(owner, new ServerBoundPlotPromotePlayerOwnerPacket(plotId, id(other)));
        ClientBoundConfirmPromptOpenPacket confirm = awaitSent(other, ClientBoundConfirmPromptOpenPacket.class);
        TestServer.loader().send(other, new ServerBoundConfirmPromptResponsePacket(uuid(confirm), ConfirmResponse.YES));
        String text = ok(owner, awaitSent(owner, ClientBoundMessagePromptOpenPacket.class));
        // The expected text uses the promoted player's IGN and the plot's current name from the
        // table.
        assertEquals(I18n.getLabel("plot.promote-owner.success", TestServer.ecPlayer(other).getIgn(), TestServer.sql("SELECT NAME FROM PLOT WHERE ID = ?", plotId)), text);
    }

    /** The owner, standing in the plot, asks to delete it; the other owners' approval is then awaited. */
    private static void startDelete(ServerPlayer owner) {
        ClientBoundConfirmPromptOpenPacket sure = typeFor(owner, "/plot delete", ClientBoundConfirmPromptOpenPacket.class);
        owner.f_8906_.takeSent();
        TestServer.loader().send(owner, new ServerBoundConfirmPromptResponsePacket(uuid(sure), ConfirmResponse.YES));
        // Seeing plot.approval-needed in the owner's chat shows that the delete was held for the
        // other owners rather than carried out.
        assertNotNull(TestServer.await(() -> TestServer.chat(owner).contains(I18n.getLabel("plot.approval-needed")) ? true : null), () -> describe(owner));
    }

    private static boolean leftClick(ServerPlayer player, BlockPos pos) {
        // post returns true when a listener cancelled the left click.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
    }

    private static String awaitTitle(ServerPlayer player) {
        // Waits until a title packet has been sent to the player and returns the text of the first
        // one.
        return TestServer.await(() -> TestServer.sent(player).stream().filter(ClientboundSetTitleTextPacket.class::isInstance)
                .map(p -> ((ClientboundSetTitleTextPacket) p).text().getString()).findFirst().orElse(null));
    }

    private static int plotId(String name) {
        // Waits for the row, since the purchase may be stored after the reply arrives.
        return ((Number) TestServer.await(() -> TestServer.sql("SELECT ID FROM PLOT WHERE NAME = ?", name))).intValue();
    }

    private static int id(ServerPlayer player) {
        return TestServer.ecPlayer(player).getId();
    }

    private static double balance(ServerPlayer player) {
        // Reads the MAIN account balance directly from BANK_ACCOUNT.
        return ((Number) TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = ? AND ACCOUNT_TYPE = 'MAIN'", id(player))).doubleValue();
    }

    /** The player types a command; returns the first packet of the given type the player is sent after it. */
    private static <T> T typeFor(ServerPlayer player, String line, Class<T> reply) {
        // Earlier packets are cleared so that awaitSent returns a reply to this command rather
        // than an older packet of the same class.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, line);
        return awaitSent(player, reply);
    }

    /** The player's client sends a packet; returns the first packet of the given type the player is sent after it. */
    private static <T> T send(ServerPlayer player, Object packet, Class<T> reply) {
        player.f_8906_.takeSent();
        TestServer.loader().send(player, packet);
        return awaitSent(player, reply);
    }

    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        // Only classes whose names start with com.sydalix.mod.packet.ClientBound count, so packets
        // from other packages are skipped even if their type matches.
        T found = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(p -> p.getClass().getName().startsWith("com.sydalix.mod.packet.ClientBound") && type.isInstance(p))
                .map(type::cast).findFirst().orElse(null));
        // If nothing arrives, the error names the player and lists every packet sent to them, with
        // prompt texts spelled out by describe.
        if (found == null) {
            throw new AssertionError("No " + type.getSimpleName() + " sent to " + TestServer.ecPlayer(player).getIgn() + "; sent: " + describe(player));
        }
        return found;
    }

    private static String describe(ServerPlayer player) {
        // Message prompts are shown by their text field, and other packets by toString.
        return TestServer.sent(player).stream().map(p -> p instanceof ClientBoundMessagePromptOpenPacket ? "prompt " + field(p, "text") : p.toString()).toList().toString();
    }

    /** The player clicks OK on a message prompt; returns its text. */
    private static String ok(ServerPlayer player, ClientBoundMessagePromptOpenPacket prompt) {
        // Answers true with the prompt's uuid, then returns the text read from the prompt packet.
        TestServer.loader().send(player, new ServerBoundMessagePromptResponsePacket(uuid(prompt), true));
        return field(prompt, "text");
    }

    private static UUID uuid(Object prompt) {
        return field(prompt, "uuid");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
