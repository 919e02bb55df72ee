/*
 * Checks a player's own horses through the server's commands and packets. It covers creating
 * horses with tokens and custom breeds, the initial trust, stats under thirst, list sorting and
 * age text, selection and calling, the view tabs, the rename and value prompts, sales, shared
 * access, tools, grooming and the breed certificate. Most steps send a command or packet and then
 * read a named field of the reply packet, poll the database, or wait for a chat line. Tests that
 * switch a feature flag or setting keep the old value and restore it in a finally block, so the
 * change does not leak into other tests.
 */
package com.sydalix.mod.horse;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;
import com.sydalix.core.breed.BreedInfo;
import com.sydalix.core.breed.BreedRepository;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.information.HorseBreedCertificateInformation;
import com.sydalix.core.horse.information.HorseIndividualBreedViewItem;
import com.sydalix.core.horse.information.HorseStatsInformation;
import com.sydalix.core.horse.information.HorseWelfareInformation;
import com.sydalix.core.horse.list.HorseListItem;
import com.sydalix.core.horse.list.HorseListPage;
import com.sydalix.core.horse.list.HorseListSortOrder;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.mod.client.gui.horse.breed.BreedCertificateScreen;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.item.HorseBrush;
import com.sydalix.mod.horse.cache.HorseCacheEntry;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.packet.ClientBoundBreedInfoOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateBreedUpdatePacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateMenuClearPacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateMenuPacket;
import com.sydalix.mod.packet.ClientBoundHorseDetailsViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseListMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseProgressionMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseSaleHistoryOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseSellMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseStatsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseWelfareMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundLineageMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundNumberPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundSelectedHorseDisplayUpdatePacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundBreedInfoRequestPacket;
import com.sydalix.mod.packet.ServerBoundCustomHorseCreatePacket;
import com.sydalix.mod.packet.ServerBoundHorseCreateAllBreedsRequestPacket;
import com.sydalix.mod.packet.ServerBoundHorseListRefreshPacket;
import com.sydalix.mod.packet.ServerBoundHorseSaleHistoryOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseSellMenuResponse;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundLineageMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundNumberPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundSetHorseCurrentValueRequestPacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.testing.TestServer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.sydalix.mod.horse.HorseTestData.awaitShown;
import static com.sydalix.mod.horse.HorseTestData.command;
import static com.sydalix.mod.horse.HorseTestData.field;
import static com.sydalix.mod.horse.HorseTestData.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Section 13: a player's own horses, made, listed, selected, called, viewed, renamed, sold and shared. */
class HorseOwnershipTest {

    @Test
    void createHorseWithTokenThroughTheCreateMenu() {
        // The test breed must be present, because the breed list checked below must contain
        // BREED_ID.
        HorseTestData.breed();
        ServerPlayer player = TestServer.join("hoCreate");
        TestServer.loader().type(player, "/horse create");
        // With no token yet, the create command only answers with a message containing "token".
        awaitShown(player, "token");
        TestServer.ecPlayer(player).getTokens().giveHorseCreateTokens(1);

        // field returns a generic value, so the cast fixes it to Integer before it is compared
        // with the single token just given.
        assertEquals(1, (Integer) field(command(player, "/horse create", ClientBoundHorseCreateMenuPacket.class), "tokenBalance"));
        List<BreedInfo> breeds = field(send(player, new ServerBoundHorseCreateAllBreedsRequestPacket(),
                ClientBoundHorseCreateBreedUpdatePacket.class), "breeds");
        assertTrue(breeds.stream().anyMatch(b -> b.breedId() == HorseTestData.BREED_ID), breeds.toString());

        EQHorse horse = HorseTestData.createHorse(player, "CreatedCob", HorseGender.MARE);
        assertEquals(1, TestServer.ecPlayer(player).getTokens().getHorseCreateTokenCount(), "one of two tokens spent");
        assertEquals("CreatedCob", TestServer.sql("SELECT NAME FROM HORSE WHERE ID = ?", horse.getId()));
        // A successful creation also sends the menu-clear packet, and this step requires it to
        // arrive.
        HorseTestData.packet(player, ClientBoundHorseCreateMenuClearPacket.class);

        // a Moor Pony (300-400 kg) made at 350 kg, below the 500 kg a horse is given without a weight, keeps its breed
        TestServer.sql("INSERT IGNORE INTO BREED (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, GRAY_POLICY, CONDITION_SCRIPT,"
                + " MINIMUM_BASE_HEIGHT, MAXIMUM_BASE_HEIGHT, AVAILABLE_FOR_CUSTOM_HORSES, STALLION_MINIMUM_WEIGHT,"
                + " STALLION_MAXIMUM_WEIGHT, MARE_MINIMUM_WEIGHT, MARE_MAXIMUM_WEIGHT) VALUES (9602, 1, 'Moor Pony', 'test_moor_pony',"
                + " 'A test pony', 'OPTIONAL', '', 1.1, 1.4, 1, 300, 400, 300, 400)");
        // The row is written straight into the table, so loading "BREEDS" is repeated until the
        // repository finds the identifier; the packet below would not resolve breed 9602 any
        // earlier.
        HorseTestData.load(() -> Services.getService(BreedRepository.class).findByIdentifier("test_moor_pony").isPresent(), "BREEDS");
        // The height of 1.3 lies inside the inserted bounds of 1.1 to 1.4, and the weight of 350
        // lies inside the mare range of 300 to 400.
        send(player, new ServerBoundCustomHorseCreatePacket("CreatedPony", HorseGender.MARE, 60, HorseCoatColor.STANDARD_BAY,
                new HorseCoatModifiers(false, List.of()), 9602, 1.3, 350), ClientBoundHorseCreateMenuClearPacket.class);
        EQHorse pony = TestServer.ecPlayer(player).getHorses().getByName("CreatedPony").orElseThrow();
        // The HORSE_BREED row must keep the pony's breed id 9602.
        assertEquals(9602, TestServer.sql("SELECT BREED_ID FROM HORSE_BREED WHERE HORSE_ID = ?", pony.getId()));

        // with stamina on, the horse's tick fills its stamina (its maximum reads the conformation measurements)
        boolean stamina = HorseCareFixture.flag("STAMINA", true);
        try {
            assertNotNull(TestServer.await(() -> horse.getStamina().getPoints() > 0 ? true : null), "stamina not ticked");
        } finally {
            HorseCareFixture.flag("STAMINA", stamina);
        }
    }

    @Test
    void ownerStartsWithTheTrustOfTheInitialOwnerSetting() {
        // setting returns the old value, which is restored in finally so other tests make horses
        // with their usual starting trust.
        String old = HorseCareFixture.setting("horse.trust.initial-owner", "80");
        try {
            EQHorse horse = HorseTestData.createHorse(TestServer.join("hoTrusted"), "Trusting", HorseGender.MARE);
            // The trust row for the horse's owner must hold the 80 points set just above.
            assertEquals(80, TestServer.sql("SELECT TRUST_POINTS FROM HORSE_PLAYER_TRUST WHERE HORSE_ID = ?", horse.getId()));
        } finally {
            HorseCareFixture.setting("horse.trust.initial-owner", old);
        }
    }

    @Test
    void statsMenuShowsStaminaAgainstTheBaseAskedForAndTheHydrationFactor() {
        ServerPlayer player = TestServer.join("hoStats");
        EQHorse horse = HorseTestData.createHorse(player, "Measured", HorseGender.MARE);
        boolean stamina = HorseCareFixture.flag("STAMINA", true);
        boolean effects = HorseCareFixture.flag("STAT_EFFECTS", true);
        // Stamina, stat effects and provision effects are all switched on, and each flag's old
        // value is kept for the restore.
        boolean provisions = HorseCareFixture.flag("PROVISIONS_AFFECT_STATS", true);
        try {
            // The stats are read while the horse is well watered, to give the baseline for the
            // ratio below.
            HorseStatsInformation watered = stats(player, horse);
            // hydration from 90 % down to 40 %: the provision factor is 0.8, between 0.5 at 25 % and 1 at 50 %
            horse.getProvision().takeGramsOfDrink(5000);
            HorseStatsInformation thirsty = stats(player, horse);
            assertEquals(10_000, thirsty.baseMaximumStamina(), "the base maximum stamina a horse is made with");
            // Dividing the thirsty factor by the watered factor cancels every influence except
            // hydration; from the ramp stated above, at 40 % the factor is 0.5 + (15 / 25) × 0.5 =
            // 0.8.
            assertEquals(0.8, factor(thirsty.jumpPower()) / factor(watered.jumpPower()), 0.01);
        } finally {
            HorseCareFixture.flag("STAMINA", stamina);
            HorseCareFixture.flag("STAT_EFFECTS", effects);
            HorseCareFixture.flag("PROVISIONS_AFFECT_STATS", provisions);
        }
    }

    /**
     * Opens the STATS tab for the horse and returns the stats carried in the reply packet.
     */
    private static HorseStatsInformation stats(ServerPlayer player, EQHorse horse) {
        return field(send(player, new ServerBoundHorseViewMenuInteractPacket(horse.getId(), "STATS"),
                ClientBoundHorseStatsMenuOpenPacket.class), "stats");
    }

    /**
     * Gives how far a stat is scaled from its base, for example value 8 over base 10 gives 0.8.
     */
    private static double factor(HorseStat stat) {
        return stat.value() / stat.baseValue();
    }

    @Test
    void listSortedByAgeFollowsTheHorsesAge() {
        ServerPlayer player = HorseCareFixture.staff("hoAges");
        HorseCareFixture.horse(player, "Elder", HorseGender.MARE, 130);
        HorseCareFixture.horse(player, "Junior", HorseGender.MARE, 36);
        // The request asks for page 1 sorted by AGE ascending, with an empty search text.
        HorseListPage page = field(send(player, new ServerBoundHorseListRefreshPacket(1, HorseListSortOrder.AGE, SortDirection.ASCENDING,
                ""), ClientBoundHorseListMenuOpenPacket.class), "page");
        // by their age text "10y 10m" would come before "3y 0m"
        assertEquals(List.of("Junior", "Elder"), page.getItems().stream().map(HorseListItem::name).toList());
    }

    /** A horse made at an odd number of months is listed at that age, not a month younger. */
    @Test
    void horseMadeAtAnOddAgeIsListedAtThatAge() {
        ServerPlayer player = HorseCareFixture.staff("hoOddAge");
        HorseCareFixture.horse(player, "Yearling", HorseGender.MARE, 37);
        HorseListPage page = field(send(player, new ServerBoundHorseListRefreshPacket(1, HorseListSortOrder.NATURAL, SortDirection.ASCENDING,
                ""), ClientBoundHorseListMenuOpenPacket.class), "page");
        // Made at 37 months, which is 3 × 12 + 1, the horse must be shown as "3y 1m".
        assertEquals(List.of("3y 1m"), page.getItems().stream().map(HorseListItem::age).toList());
    }

    @Test
    void listSelectAndCallHorse() {
        ServerPlayer player = TestServer.join("hoSelect");
        EQHorse horse = HorseTestData.createHorse(player, "Listed", HorseGender.STALLION);

        // The short /h list command opens the list, and for a new player it holds only the one
        // horse.
        HorseListPage page = field(command(player, "/h list", ClientBoundHorseListMenuOpenPacket.class), "page");
        HorseListPage found = field(send(player, new ServerBoundHorseListRefreshPacket(1, HorseListSortOrder.NATURAL, SortDirection.DESCENDING,
                "Zzz"), ClientBoundHorseListMenuOpenPacket.class), "page");
        // The search text "Zzz" matches no horse name, so the filtered page is empty.
        assertEquals(0, found.getItems().size(), "the text search leaves no horse");
        assertEquals(List.of("Listed"), page.getItems().stream().map(HorseListItem::name).toList());

        // With no horse selected, /horse tp is refused.
        assertTrue(TestServer.type(player, "/horse tp").stream().anyMatch(line -> line.contains("no horse selected")),
                "calling without a selection is refused");
        awaitShown(player, "no horse selected");
        // An unknown name selects nothing, so the same refusal comes back.
        assertTrue(TestServer.type(player, "/horse select Nobody").toString().contains("no horse selected"));

        TestServer.type(player, "/horse select Listed");
        awaitShown(player, "Listed selected.");
        // Selecting the horse also sends the display-update packet, which carries the horse's
        // name.
        assertEquals("Listed", field(HorseTestData.packet(player, ClientBoundSelectedHorseDisplayUpdatePacket.class), "name"));
        assertEquals(horse.getId(), TestServer.ecPlayer(player).getHorses().requiredSelected().getId());

        // This call succeeds only because the selection above is in place.
        TestServer.type(player, "/horse call");
        awaitShown(player, "on the way");
    }

    @Test
    void mainMenuTabsLineageAndProgression() {
        ServerPlayer player = TestServer.join("hoView");
        EQHorse horse = HorseTestData.createHorse(player, "Viewed", HorseGender.MARE);

        // The view command takes the horse by name and opens the menu for that horse's id.
        assertEquals(horse.getId(), (int) field(command(player, "/horse view Viewed", ClientBoundHorseViewMenuOpenPacket.class), "horseId"));
        // Each tab name is mapped to the middle of the packet class name it must produce; for
        // example HEALTH must produce ClientBoundHorseWelfareMenuOpenPacket.
        Map<String, String> tabs = Map.of("DETAILS", "HorseDetailsViewMenuOpen", "HEALTH", "HorseWelfareMenuOpen",
                "STATS", "HorseStatsMenuOpen", "BREEDS", "HorseBreedCertificateMenuOpen", "CERTIFICATES",
                "HorseCertificateMenuOpen", "SKILLS", "HorseSkillMenuOpen", "WEIGHT_LOG", "HorseWeightLogOpen",
                "PLAYER_ACCESS", "HorsePlayerAccessScreenOpen", "DISCIPLINES", "HorseDisciplineMenuOpen",
                "CONFORMATION_MEASUREMENTS", "HorseConformationMeasurementsScreenOpen");
        // Map.of has no fixed iteration order, so every tab is checked on its own, without relying
        // on an earlier tab having been opened.
        tabs.forEach((menu, packet) -> {
            List<Object> sent = TestServer.send(player, new ServerBoundHorseViewMenuInteractPacket(horse.getId(), menu));
            // The packets sent for this tab are polled until one whose simple name matches
            // arrives.
            assertTrue(TestServer.await(() -> sent.stream().anyMatch(p -> p.getClass().getSimpleName()
                    .equals("ClientBound" + packet + "Packet")) ? true : null) != null, menu + ": " + sent);
        });

        assertNotNull(field(send(player, new ServerBoundLineageMenuOpenPacket(horse.getId()), ClientBoundLineageMenuOpenPacket.class), "item"));
        TestServer.type(player, "/horse select Viewed");
        // The progression command works on the selected horse, which is why "Viewed" is selected
        // first.
        List<?> milestones = field(command(player, "/horse progression", ClientBoundHorseProgressionMenuOpenPacket.class), "milestones");
        assertNotNull(milestones);
    }

    @Test
    void renameAndSetValueThroughPrompts() {
        ServerPlayer player = TestServer.join("hoRename");
        EQHorse horse = HorseTestData.createHorse(player, "OldName", HorseGender.GELDING);
        TestServer.type(player, "/horse select OldName");

        UUID prompt = field(command(player, "/horse set-name", ClientBoundTextPromptOpenPacket.class), "uuid");
        TestServer.send(player, new ServerBoundTextPromptResponsePacket(prompt, "New Name!"));
        // The "!" makes the first name invalid, so a second prompt with a new uuid has to be
        // opened for the valid name.
        awaitShown(player, "invalid character");
        prompt = field(command(player, "/horse set-name", ClientBoundTextPromptOpenPacket.class), "uuid");
        TestServer.send(player, new ServerBoundTextPromptResponsePacket(prompt, "NewName"));
        // The lambda returns the name only once the database holds it, so the equality check
        // passes only after the rename is stored.
        assertEquals("NewName", TestServer.await(() -> "NewName".equals(TestServer.sql("SELECT NAME FROM HORSE WHERE ID = ?",
                horse.getId())) ? "NewName" : null));

        prompt = field(command(player, "/horse set-current-value NewName", ClientBoundNumberPromptOpenPacket.class), "uuid");
        TestServer.send(player, new ServerBoundNumberPromptResponsePacket(prompt, 4321.0));
        // The column is read as a Number and compared as a double, which does not depend on the
        // Java type the query returns.
        assertNotNull(TestServer.await(() -> ((Number) TestServer.sql("SELECT CURRENT_VALUE FROM HORSE WHERE ID = ?",
                horse.getId())).doubleValue() == 4321.0 ? true : null));
    }

    @Test
    void cancellingTheValuePromptFromTheDetailsScreenReturnsToIt() {
        ServerPlayer player = TestServer.join("hoValueCancel");
        EQHorse horse = HorseTestData.createHorse(player, "Unvalued", HorseGender.MARE);
        // The prompt is opened from the DETAILS screen, and that is the screen the cancel must
        // return to.
        UUID prompt = field(send(player, new ServerBoundSetHorseCurrentValueRequestPacket(horse.getId(), "DETAILS"),
                ClientBoundNumberPromptOpenPacket.class), "uuid");
        // the cancel ends the loop: the details screen comes back instead of the prompt
        send(player, new ServerBoundNumberPromptResponsePacket(prompt, null), ClientBoundHorseDetailsViewMenuOpenPacket.class);
    }

    @Test
    void sellHorseToAnotherPlayerAndReadSaleHistory() {
        ServerPlayer seller = TestServer.join("hoSeller");
        ServerPlayer buyer = TestServer.join("hoBuyer");
        EQHorse horse = HorseTestData.createHorse(seller, "ForSale", HorseGender.MARE);
        TestServer.type(seller, "/horse select ForSale");
        // Without a name, set-current-value works on the selected horse; the value of 1000 set
        // here is the price the buyer pays.
        UUID prompt = field(command(seller, "/horse set-current-value", ClientBoundNumberPromptOpenPacket.class), "uuid");
        TestServer.send(seller, new ServerBoundNumberPromptResponsePacket(prompt, 1000.0));
        TestServer.await(() -> horse.getCurrentValue() == 1000.0 ? true : null);

        // Selling to a player who is not online is refused at once.
        assertTrue(TestServer.type(seller, "/horse sell ForSale hoNobody").toString().contains("not online"));
        buyer.f_8906_.takeSent();
        awaitShown(seller, "");
        TestServer.type(seller, "/horse sell ForSale hoBuyer");
        awaitShown(seller, "Waiting for hoBuyer");
        // The buyer must receive the sale menu for the pending sale.
        HorseTestData.packet(buyer, ClientBoundHorseSellMenuOpenPacket.class);

        double sellerBalance = TestServer.ecPlayer(seller).getEconomy().getBalance();
        // The buyer accepts, and the third argument's text then appears in the buyer's
        // confirmation message.
        TestServer.send(buyer, new ServerBoundHorseSellMenuResponse(horse.getId(), true, "Bought"));
        awaitShown(buyer, "You bought Bought from hoSeller");
        awaitShown(seller, "hoBuyer");
        // After the sale the horse's owner id must match the buyer's player id.
        assertEquals(TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = 'hoBuyer'"),
                TestServer.sql("SELECT OWNER_ID FROM HORSE WHERE ID = ?", horse.getId()));
        // The seller's balance must rise by exactly the 1000 set as the horse's value.
        assertEquals(sellerBalance + 1000.0, TestServer.ecPlayer(seller).getEconomy().getBalance(), 0.001);

        Page<?, ?, ?> page = field(send(buyer, new ServerBoundHorseSaleHistoryOpenPacket(horse.getId(), 1, SortDirection.DESCENDING),
                ClientBoundHorseSaleHistoryOpenPacket.class), "page");
        // After one completed sale, the history holds exactly one entry.
        assertEquals(1, page.getItems().size(), page.getItems().toString());
    }

    @Test
    void saleRefusedWhenBuyerCannotPayOrDeclines() {
        ServerPlayer seller = TestServer.join("hoSeller2");
        ServerPlayer buyer = TestServer.join("hoBuyer2");
        EQHorse horse = HorseTestData.createHorse(seller, "Pricey", HorseGender.STALLION);
        TestServer.type(seller, "/horse select Pricey");
        UUID prompt = field(command(seller, "/horse set-current-value", ClientBoundNumberPromptOpenPacket.class), "uuid");
        // A value of 5,000,000 is set for the acceptance below to fail on.
        TestServer.send(seller, new ServerBoundNumberPromptResponsePacket(prompt, 5_000_000.0));
        TestServer.await(() -> horse.getCurrentValue() == 5_000_000.0 ? true : null);
        double buyerBalance = TestServer.ecPlayer(buyer).getEconomy().getBalance();

        seller.f_8906_.takeSent();
        TestServer.send(buyer, new ServerBoundHorseSellMenuResponse(horse.getId(), true, "Afforded"));
        awaitShown(seller, "Cannot sell horse");
        // The refused sale leaves the buyer's balance and the horse's name unchanged, so
        // "Afforded" was never applied.
        assertEquals(buyerBalance, TestServer.ecPlayer(buyer).getEconomy().getBalance(), 0.001);
        assertEquals("Pricey", TestServer.sql("SELECT NAME FROM HORSE WHERE ID = ?", horse.getId()));

        seller.f_8906_.takeSent();
        // Declining sends false with no name and only produces the cancel message; the owner stays
        // the seller.
        TestServer.send(buyer, new ServerBoundHorseSellMenuResponse(horse.getId(), false, null));
        awaitShown(seller, "hoBuyer2 cancelled the sale of Pricey.");
        assertEquals(TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = 'hoSeller2'"),
                TestServer.sql("SELECT OWNER_ID FROM HORSE WHERE ID = ?", horse.getId()));
    }

    @Test
    void grantAndRevokeAccess() {
        ServerPlayer owner = TestServer.join("hoOwner");
        ServerPlayer friend = TestServer.join("hoFriend");
        EQHorse horse = HorseTestData.createHorse(owner, "Shared", HorseGender.MARE);
        // The friend's player id is read once and used in both access-count queries.
        Object friendId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = 'hoFriend'");

        friend.f_8906_.takeSent();
        // A friend calls another owner's horse with the quoted form owner:name, which is refused
        // before access is granted.
        TestServer.loader().type(friend, "/horse call \"hoOwner:Shared\"");
        awaitShown(friend, "You do not have permission for this horse.");
        TestServer.type(owner, "/horse grant-access Shared hoFriend");
        // COUNT(*) is compared as text, so the check does not depend on the numeric type the query
        // returns.
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT COUNT(*) FROM HORSE_PLAYER_ACCESS WHERE HORSE_ID = ? AND PLAYER_ID = ?",
                horse.getId(), friendId).toString().equals("1") ? true : null));
        // Granting access also sends the friend a chat line that names the horse.
        assertTrue(TestServer.awaitChat(friend).stream().anyMatch(line -> line.contains("Shared")), TestServer.chat(friend).toString());

        TestServer.type(friend, "/horse call \"hoOwner:Shared\"");
        awaitShown(friend, "Your horse is on the way.");
        TestServer.type(owner, "/horse revoke-access Shared hoFriend");
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT COUNT(*) FROM HORSE_PLAYER_ACCESS WHERE HORSE_ID = ? AND PLAYER_ID = ?",
                horse.getId(), friendId).toString().equals("0") ? true : null));
        friend.f_8906_.takeSent();
        TestServer.loader().type(friend, "/horse call \"hoOwner:Shared\"");
        // After the revoke, the same call is refused again.
        awaitShown(friend, "You do not have permission for this horse.");
    }

    @Test
    void leadBrushHoofToolAndBreedInfo() {
        ServerPlayer player = TestServer.join("hoTools");
        HorseTestData.breed();
        assertTrue(TestServer.type(player, "/horse lead").contains("Lead added to your inventory."));
        TestServer.type(player, "/horse brush");
        TestServer.type(player, "/horse hoof-clean-tool");
        List<String> items = new java.util.ArrayList<>();
        // Every inventory slot is walked, and the simple class name of each non-null item is
        // collected.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            Object item = player.m_150109_().m_8020_(i).m_41720_();
            if (item != null) items.add(item.getClass().getSimpleName());
        }
        // The brush and hoof-cleaning tool commands must together add at least two items whose
        // class names contain Brush or Hoof.
        assertTrue(items.stream().filter(name -> name.contains("Brush") || name.contains("Hoof")).count() >= 2, items.toString());
        assertTrue(items.contains(Items.f_42655_.getClass().getSimpleName()), items.toString());

        EQHorse horse = HorseTestData.createHorse(player, "Groomed", HorseGender.MARE);
        EntityHorse entity = TestServer.await(() -> HorseEntityCache.getInstance().getEntityForHorse(horse.getId())
                .map(HorseCacheEntry::getEntity).orElse(null));
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            // Any HorseBrush stack found is put in the main hand; with several, the last one found
            // stays there.
            if (stack.m_41720_() instanceof HorseBrush) player.m_8061_(EquipmentSlot.MAINHAND, stack);
        }
        player.f_8906_.takeSent();
        // The attack event is posted on the server thread with the brush in hand, and it must lead
        // to the "Horse brushed." message.
        TestServer.loader().getServer().executeBlocking(() -> MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, entity)));
        awaitShown(player, "Horse brushed.");
        // 11 h 59 min after brushing and hoof cleaning, the 24-hour bars read half
        horse.setLastBrush(new Date(System.currentTimeMillis() - 43_140_000L));
        // Hoof cleaning gets the same time as brushing, so both bars are expected to read the
        // same.
        horse.setLastHoofClean(horse.getLastBrush());
        HorseWelfareInformation welfare = field(send(player, new ServerBoundHorseViewMenuInteractPacket(horse.getId(), "HEALTH"),
                ClientBoundHorseWelfareMenuOpenPacket.class), "health");
        assertEquals(List.of(50, 50), List.of(welfare.cleanPercentage(), welfare.hoofCleanPercentage()));

        // Clicks down the breed certificate screen reach the breed, which sends the request to the server (a dedicated
        // server has no connection to send it on); the request is then sent as the client sends it.
        BreedCertificateScreen.showHorseBreedDataMenu(new HorseBreedCertificateInformation("Groomed", "Test Cob",
                List.of(new HorseIndividualBreedViewItem(HorseTestData.BREED_ID, "Test Cob", "100.00%", "A test breed"))));
        // The certificate screen opened by the call above is read back as the current screen and
        // drawn once before it is clicked.
        Screen certificate = Minecraft.m_91087_().f_91080_;
        certificate.m_6305_(new PoseStack(), 0, 0, 0);
        assertEquals("Cannot send packets to server from server side", assertThrows(UnsupportedOperationException.class, () -> {
            // The click at x 25 is repeated on every row from 0 up to certificate.f_96544_, so
            // whichever row holds the breed gets clicked.
            for (int y = 0; y < certificate.f_96544_; y++) certificate.m_6375_(25, y, 0);
        }, "a click on the breed sends nothing").getMessage());
        // The packet the screen would have sent is sent directly, and the reply must carry the
        // test breed's name.
        BreedInfo info = field(send(player, new ServerBoundBreedInfoRequestPacket(HorseTestData.BREED_ID), ClientBoundBreedInfoOpenPacket.class), "breedInfo");
        assertEquals("Test Cob", info.breedName());
    }
}
