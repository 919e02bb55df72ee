/*
 * Drives the club features through the same server-bound and client-bound packets the club screens
 * use, and checks each outcome in prompt texts, menu packets and database rows. A one-time setup
 * creates an admin holding every permission and the owner of Valley Riders, a club that several
 * tests share through static fields; other tests create their own owner and club. Each action
 * clears the player's sent packets, sends one packet and waits for the first reply of the expected
 * type. Prompts are answered by their uuid, which is read by reflection along with the other
 * packet fields the assertions need.
 */
package com.sydalix.mod.club;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.ClubInfo;
import com.sydalix.core.club.ClubManageInfo;
import com.sydalix.core.club.joinrequest.ClubJoinRequestClubInfo;
import com.sydalix.core.club.joinrequest.ClubJoinRequestPlayerInfo;
import com.sydalix.core.club.member.ClubMemberInfo;
import com.sydalix.core.club.rank.ClubPermissionLevel;
import com.sydalix.core.club.rank.ClubRankInfo;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.*;
import com.sydalix.mod.prompt.TransactionDetails;
import com.sydalix.testing.TestServer;

import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.LuckPermsStandIn;
import standin.ModLoader;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Clubs, as players run them from the club screens: created at the office, browsed and joined by request or
 * invite, their members, ranks and details managed by the owner, and disbanded.
 */
class ClubTest {

    /**
     * Holds the * node and types the /xp-admin commands that give players XP.
     */
    private static ServerPlayer admin;
    /**
     * Owner of Valley Riders; tests that turn on its join requests turn them off again, so the
     * other tests find the club closed to requests.
     */
    private static ServerPlayer owner;
    /**
     * Database id of Valley Riders, looked up by name once the club is created.
     */
    private static int clubId;

    @BeforeAll
    static void createMainClub() {
        TestServer.loader();
        // The admin's LuckPerms user is loaded by offline UUID and given the * node before the
        // admin joins, so the permission is there from the first command.
        LuckPermsStandIn.get().loadUser(ModLoader.offlineUuid("ClubAdmin"), "ClubAdmin").data().add(Node.builder("*").build());
        admin = TestServer.join("ClubAdmin");
        // 500 XP lets the owner create a club; ClubNew below is refused with 0 XP.
        owner = player("ClubOwner", 500);
        String text = ok(owner, send(owner, new ServerBoundClubCreateRequestPacket("Valley Riders", "VAL"), ClientBoundMessagePromptOpenPacket.class));
        assertTrue(text.startsWith("Club Valley Riders created"), text);
        // Looked up by name because the creation prompt returns only text.
        clubId = ((Number) TestServer.sql("SELECT ID FROM CLUB WHERE NAME = 'Valley Riders'")).intValue();
    }

    @Test
    void createClubChargesFeeOpensClubAccountAndFirstRank() {
        ServerPlayer founder = player("ClubNew", 0);
        // A founder with 0 XP is refused with the not-enough-xp label.
        assertEquals(I18n.getLabel("club.create.not-enough-xp"), createFails(founder, "Second Stable", "SEC"));
        give(founder, 500);
        // Read after the XP grant, so that before - 100 below measures the creation fee alone.
        double before = balance(founder);
        // Name and chat tag clash ignoring case: "valley riders" and "val" are refused against
        // Valley Riders and VAL.
        assertEquals(I18n.getLabel("club.create.name-already-taken"), createFails(founder, "valley riders", "SEC"));
        assertEquals(I18n.getLabel("club.create.chat-tag-already-taken"), createFails(founder, "Second Stable", "val"));

        // The doubled space in "Second  Stable" is collapsed, since both the prompt and the bank
        // account name use "Second Stable".
        String text = ok(founder, send(founder, new ServerBoundClubCreateRequestPacket("Second  Stable", "SEC"), ClientBoundMessagePromptOpenPacket.class));
        assertTrue(text.startsWith("Club Second Stable created"), text);
        int id = id(founder);
        // The creation fee of 100 comes out of the founder's MAIN account, so the balance drops by
        // exactly 100.
        assertEquals(before - 100, balance(founder));
        // The club gets its own EXTERNAL bank account, named from the club.bank-account.name label
        // with the club name, and a default rank named from club.first-rank-name.
        assertEquals(I18n.getLabel("club.bank-account.name", "Second Stable"), TestServer.sql(
                "SELECT a.NAME FROM CLUB c JOIN BANK_ACCOUNT a ON a.ID = c.BANK_ACCOUNT_ID WHERE c.OWNER_ID = ? AND a.ACCOUNT_TYPE = 'EXTERNAL'", id));
        assertEquals(I18n.getLabel("club.first-rank-name"), TestServer.sql(
                "SELECT r.NAME FROM CLUB_RANK r JOIN CLUB c ON c.ID = r.CLUB_ID WHERE c.OWNER_ID = ? AND r.DEFAULT_RANK = 1", id));
        // A player who already owns a club is refused a second one.
        assertEquals(I18n.getLabel("club.create.already-own"), createFails(founder, "Third Stable", "THR"));
    }

    @Test
    void clubOfficeNpcOpensOfficeMenu() {
        // NPC 94001 is given the CLUB_OFFICE function and loaded through the NPCS module load; the
        // test then polls the repository until the NPC is there.
        TestServer.sql("INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED) "
                + "VALUES (94001, 1, 'Club Clerk', '0,64,0,overworld,0,0', 1, 'CLASSIC', '', 1, 1)");
        TestServer.sql("INSERT INTO NPC_FUNCTION_NPC (NPC_ID, NPC_FUNCTION_IDENTIFIER) VALUES (94001, 'CLUB_OFFICE')");
        new DataLoadSender().sendModuleLoad(List.of("NPCS"));
        TestServer.await(() -> Services.getService(NPCRepository.class).findByKeyIfExists(94001).orElse(null));

        try {
            // A right-click interaction with the NPC must answer with the office menu packet.
            ClientBoundClubOfficeMenuOpenPacket office = send(owner, new ServerBoundNPCInteractEventPacket(94001, ClickType.RIGHT), ClientBoundClubOfficeMenuOpenPacket.class);
            // The owner already owns Valley Riders, so the office offers management but not
            // creation.
            assertFalse((Boolean) field(office, "canCreateClub"));
            assertTrue((Boolean) field(office, "canManageClub"));
        } finally {
            TestServer.sql("DELETE FROM NPC_FUNCTION_NPC WHERE NPC_ID = 94001");
            TestServer.sql("DELETE FROM NPC WHERE ID = 94001");
            new DataLoadSender().sendModuleLoad(List.of("NPCS"));
        }
    }

    @Test
    void manageMenuShowsOwnerEveryRightAndTurnsAwayOutsiders() {
        // A typed command returns no reply, so the sent packets are cleared first and awaitSent
        // then finds the menu.
        owner.f_8906_.takeSent();
        TestServer.loader().type(owner, "/club manage");
        ClubManageInfo info = field(awaitSent(owner, ClientBoundManageClubInfoMenuOpenPacket.class), "clubManageInfo");
        assertEquals(clubId, info.clubId());
        assertTrue(info.disbandClub() && info.editDetails() && info.viewMembers());

        ServerPlayer outsider = TestServer.join("ClubOutside");
        // An outsider gets the same not-in-a-club text from the manage packet and from the /club
        // manage command.
        String text = ok(outsider, send(outsider, new ServerBoundClubManageRequestPacket(), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(I18n.getLabel("club.not-in-a-club"), text);
        outsider.f_8906_.takeSent();
        TestServer.loader().type(outsider, "/club manage");
        assertEquals(I18n.getLabel("club.not-in-a-club"), ok(outsider, awaitSent(outsider, ClientBoundMessagePromptOpenPacket.class)));
    }

    @Test
    void editDetailsRenamesClubUnlessNameTaken() {
        // A separate owner and club, Editors, keep the renaming away from Valley Riders.
        ServerPlayer editor = player("ClubEditor", 500);
        ok(editor, send(editor, new ServerBoundClubCreateRequestPacket("Editors", "EDT"), ClientBoundMessagePromptOpenPacket.class));
        ClientBoundClubEditMenuOpenPacket menu = send(editor, new ServerBoundClubEditMenuOpenPacket(), ClientBoundClubEditMenuOpenPacket.class);
        assertEquals("Editors", field(menu, "clubName"));

        // One details packet changes the name and the chat tag together; the row below must hold
        // both new values.
        assertEquals(I18n.getLabel("club.edit.success"), ok(editor, send(editor, new ServerBoundClubDetailsUpdatePacket("Editing", "EDG"), ClientBoundMessagePromptOpenPacket.class)));
        int editorClub = ((Number) TestServer.sql("SELECT ID FROM CLUB WHERE OWNER_ID = ?", id(editor))).intValue();
        assertEquals("EDG", TestServer.sql("SELECT CHAT_TAG FROM CLUB WHERE ID = ? AND NAME = 'Editing'", editorClub));
        // Renaming to Valley Riders, a name another club holds, is refused with
        // club.name.already-taken.
        assertEquals(I18n.getLabel("club.name.already-taken"),
                ok(editor, send(editor, new ServerBoundClubDetailsUpdatePacket("Valley Riders", "EDG"), ClientBoundMessagePromptOpenPacket.class)));
    }

    @Test
    void joinRequestsToggleOnAndOff() {
        assertEquals(I18n.getLabel("club.allow-join-requests.turned-on.success.message"), allowJoinRequests(owner, true));
        // The setting is stored on the club row and read back as true, then as false.
        assertEquals(true, TestServer.sql("SELECT ALLOW_JOIN_REQUESTS FROM CLUB WHERE ID = ?", clubId));
        assertEquals(I18n.getLabel("club.allow-join-requests.turned-off.success.message"), allowJoinRequests(owner, false));
        assertEquals(false, TestServer.sql("SELECT ALLOW_JOIN_REQUESTS FROM CLUB WHERE ID = ?", clubId));
    }

    @Test
    void browseAndRequestToJoinThenOwnerApprovesOrDenies() {
        ServerPlayer applicant = TestServer.join("ClubAsk");
        ServerPlayer other = TestServer.join("ClubAsk2");
        // Page 1 of the club list must include Valley Riders; orElseThrow fails the test if it is
        // not there.
        ClubPage page = field(send(applicant, new ServerBoundClubListOpenPacket(1), ClientBoundClubPageOpenMenuPacket.class), "clubPage");
        ClubInfo listed = page.getItems().stream().filter(c -> c.clubId() == clubId).findFirst().orElseThrow();
        assertEquals("VAL", TestServer.sql("SELECT CHAT_TAG FROM CLUB WHERE ID = ?", listed.clubId()));

        allowJoinRequests(owner, true);
        // The finally block turns requests off again even when an assertion fails, leaving Valley
        // Riders closed to requests for other tests.
        try {
            // The success text only has to start with the label, so it may carry more after it.
            assertTrue(requestToJoin(applicant, "Let me ride with you").startsWith(I18n.getLabel("club.send-join-request.success.prompt.message")));
            requestToJoin(other, "Me too");
            assertEquals("PENDING", TestServer.sql("SELECT STATUS FROM CLUB_JOIN_REQUEST WHERE PLAYER_ID = ? AND SOURCE = 'PLAYER'", id(applicant)));
            // A second request while one is PENDING is refused.
            assertEquals(I18n.getLabel("club.join-request.already-got-pending-request"), requestToJoin(applicant, "again"));

            ClubJoinRequestPage requests = field(send(owner, new ServerBoundClubJoinRequestPageRequestPacket(clubId, 1), ClientBoundClubJoinRequestPageOpenPacket.class), "page");
            // Both pending requests are listed on page 1, the applicant's first and then the other
            // player's.
            assertEquals(List.of("Let me ride with you", "Me too"), requests.getItems().stream().map(ClubJoinRequestPlayerInfo::message).toList());

            // Accepting by player id makes the applicant a member and marks the request APPROVED;
            // a later request is then refused as already in a club.
            assertEquals(I18n.getLabel("club.join-requests.accept.message"),
                    ok(owner, send(owner, new ServerBoundClubAcceptJoinRequestPacket(id(applicant)), ClientBoundMessagePromptOpenPacket.class)));
            assertEquals(clubId, TestServer.sql("SELECT CLUB_ID FROM CLUB_MEMBER WHERE PLAYER_ID = ?", id(applicant)));
            assertEquals("APPROVED", TestServer.sql("SELECT STATUS FROM CLUB_JOIN_REQUEST WHERE PLAYER_ID = ?", id(applicant)));
            assertEquals(I18n.getLabel("club.member.already-in-a-club"), requestToJoin(applicant, "once more"));

            // Denying opens a text prompt for the reason; answering with "Full up" stores it as
            // STATUS_MESSAGE on the DENIED request and adds no membership.
            ClientBoundTextPromptOpenPacket reason = send(owner, new ServerBoundClubDenyJoinRequestPacket(id(other)), ClientBoundTextPromptOpenPacket.class);
            assertEquals(I18n.getLabel("club.join-requests.deny.message"), ok(owner, send(owner, new ServerBoundTextPromptResponsePacket(uuid(reason), "Full up"), ClientBoundMessagePromptOpenPacket.class)));
            assertEquals("Full up", TestServer.sql("SELECT STATUS_MESSAGE FROM CLUB_JOIN_REQUEST WHERE PLAYER_ID = ? AND STATUS = 'DENIED'", id(other)));
            assertNull(TestServer.sql("SELECT CLUB_ID FROM CLUB_MEMBER WHERE PLAYER_ID = ?", id(other)));
        } finally {
            allowJoinRequests(owner, false);
        }
        // Requests are off again after the finally block, so a fresh request is refused with
        // club-disabled-requests.
        assertEquals(I18n.getLabel("club.join-request.club-disabled-requests"), requestToJoin(other, "closed now"));
    }

    @Test
    void inviteIsListedAndAcceptedOrDenied() {
        ServerPlayer invitee = TestServer.join("ClubInvited");
        ServerPlayer refuser = TestServer.join("ClubRefuser");
        // The helper asserts the success text for each invite from the owner of Valley Riders.
        invite(invitee, "Come join");
        invite(refuser, "You too");
        invitee.f_8906_.takeSent();
        TestServer.loader().type(invitee, "/club view-invites");
        ClubJoinInvitePage invites = field(awaitSent(invitee, ClientBoundClubJoinInvitePageOpenPacket.class), "page");
        // Only the first item is checked; it must be the Valley Riders invitation with its
        // message.
        ClubJoinRequestClubInfo invitation = invites.getItems().get(0);
        assertEquals("Valley Riders", invitation.clubName());
        assertEquals("Come join", invitation.message());

        // Accepting by club id makes the invitee a member of Valley Riders.
        ok(invitee, send(invitee, new ServerBoundClubAcceptInviteRequestPacket(clubId), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(clubId, TestServer.sql("SELECT CLUB_ID FROM CLUB_MEMBER WHERE PLAYER_ID = ?", id(invitee)));

        // Like a denied request, a denied invite first asks for a reason; invite rows have SOURCE
        // 'CLUB' where request rows have 'PLAYER'.
        ClientBoundTextPromptOpenPacket reason = send(refuser, new ServerBoundClubDenyInviteRequestPacket(clubId), ClientBoundTextPromptOpenPacket.class);
        ok(refuser, send(refuser, new ServerBoundTextPromptResponsePacket(uuid(reason), "No thanks"), ClientBoundMessagePromptOpenPacket.class));
        assertEquals("DENIED", TestServer.sql("SELECT STATUS FROM CLUB_JOIN_REQUEST WHERE PLAYER_ID = ? AND SOURCE = 'CLUB'", id(refuser)));
        assertNull(TestServer.sql("SELECT CLUB_ID FROM CLUB_MEMBER WHERE PLAYER_ID = ?", id(refuser)));
    }

    @Test
    void answeredInvitesStillCountTowardsTheWeeklyLimit() {
        // A fresh club, Wranglers, sends the invites, so the limit counts only its own.
        ServerPlayer host = player("ClubHost", 500);
        ok(host, send(host, new ServerBoundClubCreateRequestPacket("Wranglers", "WRG"), ClientBoundMessagePromptOpenPacket.class));
        int hostClub = ((Number) TestServer.sql("SELECT ID FROM CLUB WHERE OWNER_ID = ?", id(host))).intValue();
        ServerPlayer first = TestServer.join("ClubGuest0");
        sendInvite(host, first, "hi");
        // Four more invites, guests 1 to 4, bring the total to five.
        for (int i = 1; i < 5; i++) {
            sendInvite(host, TestServer.join("ClubGuest" + i), "hi");
        }
        // Guest 0 accepts, yet the sixth invite is still refused with the limit label, so answered
        // invites keep counting.
        ok(first, send(first, new ServerBoundClubAcceptInviteRequestPacket(hostClub), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(I18n.getLabel("club.join-invite.limit-reached"), sendInvite(host, TestServer.join("ClubGuest5"), "hi"));
    }

    @Test
    void ownerSetsMemberRankAndKicksMember() {
        ServerPlayer member = TestServer.join("ClubMember");
        invite(member, "Join");
        ok(member, send(member, new ServerBoundClubAcceptInviteRequestPacket(clubId), ClientBoundMessagePromptOpenPacket.class));
        // A plain member who tries to kick the owner gets club.no-permission.
        String noRight = ok(member, send(member, new ServerBoundClubKickMemberPacket(id(owner)), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(I18n.getLabel("club.no-permission"), noRight);

        ClubMemberPage members = field(send(owner, new ServerBoundClubMemberPageOpenPacket(clubId, 1), ClientBoundClubMemberPageOpenPacket.class), "clubMemberPage");
        // Page 1 of the member list must show the new member by database id.
        assertTrue(members.getItems().stream().map(ClubMemberInfo::player).anyMatch(p -> p.id() == id(member)));

        int rankId = ((Number) TestServer.sql("SELECT ID FROM CLUB_RANK WHERE CLUB_ID = ? AND DEFAULT_RANK = 1", clubId)).intValue();
        // The rank prompt is a single-select whose option value here is the rank's database id,
        // the default rank's in this test.
        ClientBoundSingleSelectOptionPromptOpenPacket ranks = send(owner, new ServerBoundClubSetPlayerRankPacket(id(member)), ClientBoundSingleSelectOptionPromptOpenPacket.class);
        ok(owner, send(owner, new ServerBoundSingleSelectOptionPromptResponsePacket(uuid(ranks), rankId), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(rankId, TestServer.sql("SELECT CLUB_RANK_ID FROM CLUB_MEMBER WHERE PLAYER_ID = ?", id(member)));

        // Kicking asks for confirmation first; only the YES response removes the CLUB_MEMBER row.
        ClientBoundConfirmPromptOpenPacket confirm = send(owner, new ServerBoundClubKickMemberPacket(id(member)), ClientBoundConfirmPromptOpenPacket.class);
        assertEquals(I18n.getLabel("club.kick-member.success.message"),
                ok(owner, send(owner, new ServerBoundConfirmPromptResponsePacket(uuid(confirm), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class)));
        assertNull(TestServer.sql("SELECT CLUB_ID FROM CLUB_MEMBER WHERE PLAYER_ID = ?", id(member)));
    }

    @Test
    void ranksAreCreatedEditedAndMadeDefault() {
        // A separate club, Rankers, keeps the new ranks away from Valley Riders.
        ServerPlayer ranker = player("ClubRanker", 500);
        ok(ranker, send(ranker, new ServerBoundClubCreateRequestPacket("Rankers", "RNK"), ClientBoundMessagePromptOpenPacket.class));
        int rankClub = ((Number) TestServer.sql("SELECT ID FROM CLUB WHERE OWNER_ID = ?", id(ranker))).intValue();

        assertEquals(I18n.getLabel("club.create-rank.success.message"), createRank(ranker, "Officers", ClubPermissionLevel.MODERATOR));
        int rankId = ((Number) TestServer.sql("SELECT ID FROM CLUB_RANK WHERE CLUB_ID = ? AND NAME = 'Officers' AND PERMISSION_LEVEL = 'MODERATOR'", rankClub)).intValue();
        ClubRankPage page = field(send(ranker, new ServerBoundClubRankPageOpenPacket(rankClub, 1), ClientBoundClubRankPageScreenOpenPacket.class), "page");
        // Two ranks: the default one made at creation, plus Officers.
        assertEquals(2, page.getItems().size());

        // The name is changed through a text prompt and the level through a single-select prompt
        // whose option value is the enum ordinal; the rank is then made default.
        ClientBoundTextPromptOpenPacket name = send(ranker, new ServerBoundClubRankEditNamePacket(rankId), ClientBoundTextPromptOpenPacket.class);
        ok(ranker, send(ranker, new ServerBoundTextPromptResponsePacket(uuid(name), "Captains"), ClientBoundMessagePromptOpenPacket.class));
        ClientBoundSingleSelectOptionPromptOpenPacket level = send(ranker, new ServerBoundClubRankEditLevelPacket(rankId), ClientBoundSingleSelectOptionPromptOpenPacket.class);
        ok(ranker, send(ranker, new ServerBoundSingleSelectOptionPromptResponsePacket(uuid(level), ClubPermissionLevel.ADMINISTRATOR.ordinal()), ClientBoundMessagePromptOpenPacket.class));
        ok(ranker, send(ranker, new ServerBoundClubRankSetDefaultPacket(rankId), ClientBoundMessagePromptOpenPacket.class));
        // Polls until a single row shows all three changes: name Captains, level ADMINISTRATOR and
        // the default flag.
        assertEquals("Captains", TestServer.await(() -> TestServer.sql("SELECT NAME FROM CLUB_RANK WHERE ID = ? AND PERMISSION_LEVEL = 'ADMINISTRATOR' AND DEFAULT_RANK = 1", rankId)));
        // Exactly one default rank is left, so making Captains default took the flag from the
        // first rank.
        assertEquals(1L, ((Number) TestServer.sql("SELECT COUNT(*) FROM CLUB_RANK WHERE CLUB_ID = ? AND DEFAULT_RANK = 1", rankClub)).longValue());
        page = field(send(ranker, new ServerBoundClubRankPageOpenPacket(rankClub, 1), ClientBoundClubRankPageScreenOpenPacket.class), "page");
        // contains compares with equals against a ClubRankInfo built from id, name, level and
        // default flag, so all four must match.
        assertTrue(page.getItems().contains(new ClubRankInfo(rankId, "Captains", ClubPermissionLevel.ADMINISTRATOR, true)), page.getItems().toString());
    }

    @Test
    void rankLimitGrowsOnlyWithMembersOfTwoWeeksStanding() {
        ServerPlayer big = player("ClubBig", 500);
        ok(big, send(big, new ServerBoundClubCreateRequestPacket("Big Club", "BGC"), ClientBoundMessagePromptOpenPacket.class));
        int bigClub = ((Number) TestServer.sql("SELECT ID FROM CLUB WHERE OWNER_ID = ?", id(big))).intValue();
        // Requests stay on for Big Club, which no other test uses.
        allowJoinRequests(big, true);
        for (int i = 0; i < 10; i++) {
            ServerPlayer newcomer = TestServer.join("ClubNewbie" + i);
            // Each newcomer's request opens a text prompt for the message; the owner then accepts
            // by the newcomer's database id.
            ClientBoundTextPromptOpenPacket text = send(newcomer, new ServerBoundClubSendJoinRequestPacket(bigClub), ClientBoundTextPromptOpenPacket.class);
            ok(newcomer, send(newcomer, new ServerBoundTextPromptResponsePacket(uuid(text), "hi"), ClientBoundMessagePromptOpenPacket.class));
            ok(big, send(big, new ServerBoundClubAcceptJoinRequestPacket(id(newcomer)), ClientBoundMessagePromptOpenPacket.class));
        }
        // Ten accepted newcomers give ten CLUB_MEMBER rows for the club.
        assertEquals(10L, ((Number) TestServer.sql("SELECT COUNT(*) FROM CLUB_MEMBER WHERE CLUB_ID = ?", bigClub)).longValue());

        // Second, Third and Fourth succeed, making four ranks together with the first one.
        for (String name : List.of("Second", "Third", "Fourth")) {
            assertEquals(I18n.getLabel("club.create-rank.success.message"), createRank(big, name, ClubPermissionLevel.MEMBER));
        }
        // Fifth is refused with club.rank.limit-reached even though ten members just joined.
        assertEquals(I18n.getLabel("club.rank.limit-reached"), createRank(big, "Fifth", ClubPermissionLevel.MEMBER));
    }

    @Test
    void disbandMovesClubMoneyToOwnerClosesAccountAndFreesMembers() {
        ServerPlayer leader = player("ClubLeader", 500);
        ok(leader, send(leader, new ServerBoundClubCreateRequestPacket("Disband", "DSB"), ClientBoundMessagePromptOpenPacket.class));
        int leaderClub = ((Number) TestServer.sql("SELECT ID FROM CLUB WHERE OWNER_ID = ?", id(leader))).intValue();
        ServerPlayer follower = TestServer.join("ClubFollower");
        // The invite flow goes search menu, then player selection by database id, then the message
        // text.
        ClientBoundPlayerSearchMenuOpenPacket search = send(leader, new ServerBoundClubSendInvitePacket(), ClientBoundPlayerSearchMenuOpenPacket.class);
        ClientBoundTextPromptOpenPacket message = send(leader, new ServerBoundPlayerSearchMenuSelectPacket(uuid(search), id(follower)), ClientBoundTextPromptOpenPacket.class);
        ok(leader, send(leader, new ServerBoundTextPromptResponsePacket(uuid(message), "hi"), ClientBoundMessagePromptOpenPacket.class));
        ok(follower, send(follower, new ServerBoundClubAcceptInviteRequestPacket(leaderClub), ClientBoundMessagePromptOpenPacket.class));

        // A member also gets the confirm prompt; the refusal comes only after answering YES.
        ClientBoundConfirmPromptOpenPacket notAllowed = send(follower, new ServerBoundClubDisbandPacket(), ClientBoundConfirmPromptOpenPacket.class);
        assertEquals(I18n.getLabel("club.no-permission"),
                ok(follower, send(follower, new ServerBoundConfirmPromptResponsePacket(uuid(notAllowed), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class)));

        int clubAccount = ((Number) TestServer.sql("SELECT BANK_ACCOUNT_ID FROM CLUB WHERE ID = ?", leaderClub)).intValue();
        // The leader deposits 250 into the club's account through the transaction menu, so its
        // BALANCE becomes 250.0.
        ClientBoundTransactionEnterMenuOpenPacket deposit = send(leader, new ServerBoundBankAccountDepositIntoRequestPacket(clubAccount), ClientBoundTransactionEnterMenuOpenPacket.class);
        ok(leader, send(leader, new ServerBoundTransactionEnterMenuConfirmPacket(uuid(deposit), new TransactionDetails(250, "dues")), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(250.0, TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE ID = ?", clubAccount));
        // Read after the deposit, so the disband payout is measured alone: the leader must end at
        // before + 250.
        double before = balance(leader);

        ClientBoundConfirmPromptOpenPacket confirm = send(leader, new ServerBoundClubDisbandPacket(), ClientBoundConfirmPromptOpenPacket.class);
        String text = ok(leader, send(leader, new ServerBoundConfirmPromptResponsePacket(uuid(confirm), ConfirmResponse.YES), ClientBoundMessagePromptOpenPacket.class));
        assertEquals(I18n.getLabel("club.disband.success.message", "Disband"), text);
        assertEquals(true, TestServer.sql("SELECT DISBANDED FROM CLUB WHERE ID = ?", leaderClub));
        // The club account ends CLOSED with BALANCE 0, its 250 having moved to the leader's MAIN
        // account.
        assertEquals(true, TestServer.sql("SELECT CLOSED FROM BANK_ACCOUNT WHERE ID = ? AND BALANCE = 0", clubAccount));
        assertEquals(before + 250, balance(leader));
        // Disbanding frees the follower, leaving no CLUB_MEMBER row.
        assertNull(TestServer.sql("SELECT CLUB_ID FROM CLUB_MEMBER WHERE PLAYER_ID = ?", id(follower)));
    }

    //------------------------------------------------------------------------------------------------------------------

    /** A player joins (with the starting balance); the admin gives them XP the way staff do. */
    private static ServerPlayer player(String name, int xp) {
        // With xp 0 no XP command is typed, which is how ClubNew starts without enough XP.
        ServerPlayer player = TestServer.join(name);
        if (xp > 0) {
            give(player, xp);
        }
        return player;
    }

    /**
     * Reads XP before typing the command, then polls until it has risen by at least xp; for
     * example, 0 before and 500 given waits for 500 or more.
     */
    private static void give(ServerPlayer player, int xp) {
        int before = TestServer.ecPlayer(player).getProgression().getXp();
        TestServer.loader().type(admin, "/xp-admin give " + TestServer.ecPlayer(player).getIgn() + " " + xp);
        TestServer.await(() -> TestServer.ecPlayer(player).getProgression().getXp() >= before + xp ? true : null);
    }

    private static double balance(ServerPlayer player) {
        // Matches the MAIN account by database id; club accounts are EXTERNAL and do not match.
        return ((Number) TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = ? AND ACCOUNT_TYPE = 'MAIN'", id(player))).doubleValue();
    }

    private static String createFails(ServerPlayer player, String name, String tag) {
        // Returns the text of whichever message prompt answers the create request, success or
        // refusal.
        return ok(player, send(player, new ServerBoundClubCreateRequestPacket(name, tag), ClientBoundMessagePromptOpenPacket.class));
    }

    private static String allowJoinRequests(ServerPlayer player, boolean allow) {
        return ok(player, send(player, new ServerBoundClubSetAllowJoinRequestsPacket(allow), ClientBoundMessagePromptOpenPacket.class));
    }

    /** Sends a join request with its message; returns the text of the prompt that answers it. */
    private static String requestToJoin(ServerPlayer player, String message) {
        // A request is answered either straight away with a message prompt, such as a refusal, or
        // first with a text prompt that asks for the message.
        Object prompt = prompt(player, new ServerBoundClubSendJoinRequestPacket(clubId));
        if (prompt instanceof ClientBoundTextPromptOpenPacket text) {
            prompt = send(player, new ServerBoundTextPromptResponsePacket(uuid(text), message), ClientBoundMessagePromptOpenPacket.class);
        }
        // Any other prompt type makes this cast throw ClassCastException.
        return ok(player, (ClientBoundMessagePromptOpenPacket) prompt);
    }

    private static void invite(ServerPlayer invitee, String message) {
        // The expected text is the success label filled with the invitee's in-game name.
        assertEquals(I18n.getLabel("club.send-invite.success.message", TestServer.ecPlayer(invitee).getIgn()), sendInvite(owner, invitee, message));
    }

    /** The club's owner invites a player with a message; returns the text of the prompt that answers it. */
    private static String sendInvite(ServerPlayer from, ServerPlayer invitee, String message) {
        // The invite starts with the player search menu; the invitee is then chosen by database
        // id, and the message goes in the text prompt that follows.
        ClientBoundPlayerSearchMenuOpenPacket search = send(from, new ServerBoundClubSendInvitePacket(), ClientBoundPlayerSearchMenuOpenPacket.class);
        ClientBoundTextPromptOpenPacket text = send(from, new ServerBoundPlayerSearchMenuSelectPacket(uuid(search), id(invitee)), ClientBoundTextPromptOpenPacket.class);
        return ok(from, send(from, new ServerBoundTextPromptResponsePacket(uuid(text), message), ClientBoundMessagePromptOpenPacket.class));
    }

    private static String createRank(ServerPlayer player, String name, ClubPermissionLevel level) {
        // A text prompt leads to the name, then the level as a single-select option whose value is
        // the enum ordinal; a direct message prompt, such as limit reached, is returned as it is.
        Object prompt = prompt(player, new ServerBoundClubRankCreatePacket());
        if (prompt instanceof ClientBoundTextPromptOpenPacket text) {
            ClientBoundSingleSelectOptionPromptOpenPacket options = send(player, new ServerBoundTextPromptResponsePacket(uuid(text), name), ClientBoundSingleSelectOptionPromptOpenPacket.class);
            prompt = send(player, new ServerBoundSingleSelectOptionPromptResponsePacket(uuid(options), level.ordinal()), ClientBoundMessagePromptOpenPacket.class);
        }
        return ok(player, (ClientBoundMessagePromptOpenPacket) prompt);
    }

    private static int id(ServerPlayer player) {
        // The database id rather than the UUID; the SQL queries and the id-based packets above use
        // this value.
        return TestServer.ecPlayer(player).getId();
    }

    /** The player's client sends a packet; returns the first packet of the given type the player is sent after it. */
    private static <T> T send(ServerPlayer player, Object packet, Class<T> reply) {
        // Clearing first means the reply found cannot be a packet left over from an earlier step.
        player.f_8906_.takeSent();
        TestServer.loader().send(player, packet);
        return awaitSent(player, reply);
    }

    /** Sends a packet that answers with a prompt: returns the first prompt the player is sent after it. */
    private static Object prompt(ServerPlayer player, Object packet) {
        player.f_8906_.takeSent();
        TestServer.loader().send(player, packet);
        // Matches any class whose simple name ends with PromptOpenPacket, so callers tell the
        // prompt kinds apart with instanceof.
        return TestServer.await(() -> TestServer.sent(player).stream().filter(p -> p.getClass().getSimpleName().endsWith("PromptOpenPacket")).findFirst().orElse(null));
    }

    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        // Only this mod's ClientBound packets of the requested type are considered.
        T found = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(p -> p.getClass().getName().startsWith("com.sydalix.mod.packet.ClientBound") && type.isInstance(p))
                .map(type::cast).findFirst().orElse(null));
        // A null result means nothing matched; the error lists every packet the player was sent.
        if (found == null) {
            throw new AssertionError("No " + type.getSimpleName() + " sent to " + TestServer.ecPlayer(player).getIgn() + "; sent: " + TestServer.sent(player));
        }
        return found;
    }

    /** The player clicks OK on a message prompt; returns its text. */
    private static String ok(ServerPlayer player, ClientBoundMessagePromptOpenPacket prompt) {
        // The OK response names the prompt by its uuid; the text is read from the packet that was
        // already received.
        TestServer.loader().send(player, new ServerBoundMessagePromptResponsePacket(uuid(prompt), true));
        return field(prompt, "text");
    }

    private static UUID uuid(Object prompt) {
        return field(prompt, "uuid");
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field inherited from a
     * superclass fails; every reflection failure becomes an IllegalStateException. Because the
     * cast is unchecked, a wrong T fails only where the value is used.
     */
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
