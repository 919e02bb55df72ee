/*
 * Handles club actions for online players. It opens menus by fetching page or club data and
 * sending client-bound packets. It also changes club state (details, join requests, invites,
 * members, ranks, ownership, disbanding) after permission checks and in-game prompts. Most
 * state-changing methods follow the same order: read the caller's club, call
 * ClubPermissionChecker, gather input through text, player-search, option or confirmation prompts,
 * delegate to a session or repository, then return a Response built from I18n labels, often with a
 * callback that reopens the related menu. Caught exceptions become failure responses, and a prompt
 * that yields no value ends in a bare failure. The only fields are injected services, so no
 * per-player state is kept between calls.
 */
package com.sydalix.mod.club;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.CannotSendClubJoinRequestException;
import com.sydalix.core.club.Club;
import com.sydalix.core.club.ClubCreateException;
import com.sydalix.core.club.ClubCreateResponse;
import com.sydalix.core.club.ClubCreateSession;
import com.sydalix.core.club.ClubJoinRequestException;
import com.sydalix.core.club.ClubManageInfo;
import com.sydalix.core.club.ClubNameUpdateException;
import com.sydalix.core.club.ClubPermission;
import com.sydalix.core.club.ClubPermissionChecker;
import com.sydalix.core.club.ClubPermissionException;
import com.sydalix.core.club.ClubRankException;
import com.sydalix.core.club.ClubSession;
import com.sydalix.core.club.ClubSettings;
import com.sydalix.core.club.ClubTagUpdateException;
import com.sydalix.core.club.PlayerNotClubAdminException;
import com.sydalix.core.club.PlayerNotInClubException;
import com.sydalix.core.club.joinrequest.ClubJoinRequestSession;
import com.sydalix.core.club.rank.ClubPermissionLevel;
import com.sydalix.core.club.rank.ClubRank;
import com.sydalix.core.club.rank.ClubRankInfo;
import com.sydalix.core.club.rank.ClubRankRepository;
import com.sydalix.core.club.rank.ClubRankSession;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.economy.account.CannotUpdateAccountException;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.mod.packet.ClientBoundClubEditMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubJoinInvitePageOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubJoinRequestPageOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubMemberPageOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubOfficeMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubPageOpenMenuPacket;
import com.sydalix.mod.packet.ClientBoundClubRankPageScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundManageClubInfoMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.OptionPromptItem;
import com.sydalix.mod.prompt.PlayerSearchPrompt;
import com.sydalix.mod.prompt.SingleSelectionOptionPrompt;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Each public method is one entry point for a club action; the show methods send one packet each,
 * and most other methods return a Response.
 */
public class ClubServiceImpl implements ClubService {

    /**
     * Used for the create and manage checks in the office menu, manage info, name and tag updates,
     * ownership transfer and disbanding.
     */
    @Service
    private ClubSession clubSession;

    @Service
    private ClubCreateSession clubCreateSession;

    /**
     * Handles sending, approving and denying join requests, and sending, accepting and denying
     * invites.
     */
    @Service
    private ClubJoinRequestSession clubJoinRequestSession;

    @Service
    private ClubPageService clubPageService;

    @Service
    private ClubJoinRequestPageService clubJoinRequestPageService;

    @Service
    private ClubJoinInvitePageService clubJoinInvitePageService;

    @Service
    private ClubMemberPageService clubMemberPageService;

    @Service
    private ClubRankPageService clubRankPageService;

    @Service
    private ClubRankSession clubRankSession;

    /**
     * Turns a rank id chosen in a prompt into the ClubRank entity that is assigned to a member.
     */
    @Service
    private ClubRankRepository clubRankRepository;

    /**
     * Loads target players by numeric key for approving, denying, kicking, rank changes and
     * ownership transfer.
     */
    @Service
    private PlayerRepository playerRepository;

    @Override
    public void showClubOfficeMenu(OnlinePlayer player) {
        // Empty when the player belongs to no club; both flags below depend on it.
        Optional<Club> club = player.getClub().getClub();
        // Creation is offered only when all three conditions hold. Example: a club-less player who
        // owns no club and ranks high enough gets true; the same player after joining a club gets
        // false.
        boolean canCreateClub = !clubSession.doesPlayerOwnClub(player)
                                && clubSession.isPlayerHighEnoughRankToCreateClub(player)
                                && club.isEmpty();
        // Offered to owners, or to members whose rank's permission level has at least one
        // permission; a member with no rank, or with a level that has none, gets false.
        boolean canManageClub = club.isPresent()
                && (player.getClub().isClubOwner()
                    || player.getClub().getRank()
                        .map(ClubRank::getPermissionLevel)
                        .filter(ClubPermissionLevel::hasAnyPermission)
                        .isPresent());
        // intValue() drops any fraction for the standard numeric types, so a price of 2500.9 would
        // be formatted from 2500.
        String formattedCost = EconomyUtilities.formatCurrency(ClubSettings.getCreatePrice().intValue());

        ClientBoundClubOfficeMenuOpenPacket packet = new ClientBoundClubOfficeMenuOpenPacket(canCreateClub, canManageClub, formattedCost);
        player.sendPacket(packet);
    }

    @Override
    public Response showClubEditMenu(OnlinePlayer player) {
        try {
            // Throws ClubPermissionException without EDIT_DETAILS; the orElseThrow() after it
            // throws NoSuchElementException for a club-less player, which this catch does not
            // handle.
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.EDIT_DETAILS);
            Club club = player.getClub().getClub().orElseThrow();

            // Sends the club's id together with its current name and chat tag to the client edit
            // menu.
            ClientBoundClubEditMenuOpenPacket packet = new ClientBoundClubEditMenuOpenPacket(club.getId(), club.getName(), club.getChatTag());
            player.sendPacket(packet);
            return ResponseFactory.success();
        } catch (ClubPermissionException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex);
        }
    }

    @Override
    public Response updateClubDetails(OnlinePlayer player, String clubName, String clubTag) {
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.EDIT_DETAILS);
            Club club = player.getClub().getClub().orElseThrow();

            // The name is applied before the tag, so if updateClubTag throws, the name update has
            // already been made when the failure response is built.
            clubSession.updateClubName(club, clubName);
            clubSession.updateClubTag(club, clubTag);

            // On success, the callback reopens the manage menu.
            return ResponseFactory.success(I18n.getLabel("club.title"), I18n.getLabel("club.edit.success"), () -> showClubManageMenu(player));
        } catch (ClubPermissionException
                 | ClubNameUpdateException
                 | ClubTagUpdateException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex);
        }
    }


    @Override
    public void showClubPageMenu(OnlinePlayer onlinePlayer, int pageNumber) {
        // pageNumber is passed on as received, with no range check in this method.
        ClubPage page = clubPageService.retrievePage(pageNumber);
        ClientBoundClubPageOpenMenuPacket packet = new ClientBoundClubPageOpenMenuPacket(page);
        onlinePlayer.sendPacket(packet);
    }

    @Override
    public Response showClubManageMenu(OnlinePlayer onlinePlayer) {
        // An empty result is answered with the not-in-a-club label; both branches return a
        // Response, so other methods can use this as a callback target.
        Optional<ClubManageInfo> info = clubSession.getClubManageInfo(onlinePlayer);
        if (info.isPresent()) {
            ClientBoundManageClubInfoMenuOpenPacket packet = new ClientBoundManageClubInfoMenuOpenPacket(info.get());
            onlinePlayer.sendPacket(packet);
            return ResponseFactory.success();
        }
        return ResponseFactory.fail(I18n.getLabel("club.title"), I18n.getLabel("club.not-in-a-club"));
    }

    @Override
    public void showClubJoinRequestsMenu(OnlinePlayer onlinePlayer, int clubId, int pageNumber) {
        // Pages by the clubId argument rather than the caller's own club, and the same clubId goes
        // into the packet alongside the page.
        ClubJoinRequestPage page = clubJoinRequestPageService.retrieveJoinRequestPage(clubId, pageNumber);
        ClientBoundClubJoinRequestPageOpenPacket packet = new ClientBoundClubJoinRequestPageOpenPacket(clubId, page);
        onlinePlayer.sendPacket(packet);
    }

    @Override
    public void showClubJoinInvitesRequestsMenu(OnlinePlayer onlinePlayer, int pageNumber) {
        // Invites are looked up by player rather than by club, so only the player and the page
        // number are passed.
        ClubJoinInvitePage page = clubJoinInvitePageService.retrieveJoinRequestPage(onlinePlayer, pageNumber);
        ClientBoundClubJoinInvitePageOpenPacket packet = new ClientBoundClubJoinInvitePageOpenPacket(page);
        onlinePlayer.sendPacket(packet);
    }

    @Override
    public void showClubMembersMenu(OnlinePlayer onlinePlayer, int clubId, int pageNumber) {
        // Same pattern as the join-request menu: page data for the given club id, sent with that
        // id.
        ClubMemberPage page = clubMemberPageService.retrieveClubMemberPage(clubId, pageNumber);
        ClientBoundClubMemberPageOpenPacket packet = new ClientBoundClubMemberPageOpenPacket(clubId, page);
        onlinePlayer.sendPacket(packet);
    }

    @Override
    public void showClubRankPage(OnlinePlayer onlinePlayer, int clubId, int pageNumber) {
        ClubRankPage page = clubRankPageService.retrieveRankPage(clubId, pageNumber);
        ClientBoundClubRankPageScreenOpenPacket packet = new ClientBoundClubRankPageScreenOpenPacket(clubId, page);
        onlinePlayer.sendPacket(packet);
    }

    @Override
    public Response setAllowJoinRequests(OnlinePlayer player, boolean allow) {
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.EDIT_DETAILS);
            // The flag is set and then persisted by save(). The message label follows the new
            // value, so allow=false picks the turned-off message.
            Club club = player.getClub().getClub().orElseThrow();
            club.setAllowJoinRequests(allow);
            club.save();
            return ResponseFactory.success(I18n.getLabel("club.allow-join-requests.toggle.success.title"),
                    I18n.getLabel(allow
                            ? "club.allow-join-requests.turned-on.success.message"
                            : "club.allow-join-requests.turned-off.success.message"),
                    () -> showClubManageMenu(player));
        } catch (ClubPermissionException ex) {
            // Unlike in showClubEditMenu, a failure here also reopens the manage menu.
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubManageMenu(player));
        }
    }

    @Override
    public Response createClub(OnlinePlayer player, String clubName, String chatTag) {
        try {
            // The response carries the created club, the cost and the new balance, which fill the
            // success message placeholders in that order.
            ClubCreateResponse response = clubCreateSession.createClub(player, clubName, chatTag);
            return ResponseFactory.success(I18n.getLabel("club.create.success.prompt.title"),
                    I18n.getLabel("club.create.success.message", response.club().getName(), response.cost(), response.newBalance()),
                    () -> showClubManageMenu(player));
        } catch (ClubCreateException ex) {
            // The failure uses the exception's message text directly, and its callback reopens the
            // office menu.
            return ResponseFactory.fail(I18n.getLabel("club.create.fail.title"), ex.getMessage(), () -> showClubOfficeMenu(player));
        }
    }

    @Override
    public Response sendJoinRequest(OnlinePlayer sendingPlayer, int receivingClubId) {
        try {
            // The player is asked for a message first; an empty result skips sending and returns a
            // bare failure.
            Optional<String> message = TextInputPrompt.showTextInputPrompt(sendingPlayer,
                    I18n.getLabel("club.send-join-request.message.prompt.title"),
                    I18n.getLabel("club.send-join-request.message.prompt.message"));
            if (message.isPresent()) {
                clubJoinRequestSession.sendJoinRequest(sendingPlayer, receivingClubId, message.get());
                return ResponseFactory.success(I18n.getLabel("club.send-join-request.success.prompt.title"),
                        I18n.getLabel("club.send-join-request.success.prompt.message"),
                        () -> showClubPageMenu(sendingPlayer, 1));
            }
            return ResponseFactory.fail();
        } catch (CannotSendClubJoinRequestException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubPageMenu(sendingPlayer, 1));
        }
    }

    @Override
    public Response approveJoinRequest(OnlinePlayer player, int playerId) {
        // Resolved before the try so the catch-block callbacks can use club.getId(); for a
        // club-less player, orElseThrow() throws NoSuchElementException out of this method.
        Club club = player.getClub().getClub().orElseThrow();
        try {
            // Checked before the target is loaded, so a player without MANAGE_JOIN_REQUESTS never
            // reaches the repository.
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.MANAGE_JOIN_REQUESTS);

            CorePlayer playerToApprove = playerRepository.findByKey(playerId);
            clubJoinRequestSession.approveRequest(club, playerToApprove);
            return ResponseFactory.success(I18n.getLabel("club.join-requests.accept.title"),
                    I18n.getLabel("club.join-requests.accept.message"),
                    () -> showClubJoinRequestsMenu(player, club.getId(), 1));
        } catch (ClubPermissionException
                 | ClubJoinRequestException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubJoinRequestsMenu(player, club.getId(), 1));
        }
    }

    @Override
    public Response denyJoinRequest(OnlinePlayer player, int playerId) {
        Club club = player.getClub().getClub().orElseThrow();
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.MANAGE_JOIN_REQUESTS);

            // The reason is asked for only after the permission check passes, and the target
            // player is loaded only if a reason was entered.
            Optional<String> message = TextInputPrompt.showTextInputPrompt(player,
                    I18n.getLabel("club.join-requests.deny.message.prompt.title"),
                    I18n.getLabel("club.join-requests.deny.message.prompt.message"));

            if (message.isPresent()) {
                CorePlayer playerToDeny = playerRepository.findByKey(playerId);
                clubJoinRequestSession.denyRequest(club, playerToDeny, message.get());
                return ResponseFactory.success(I18n.getLabel("club.join-requests.deny.title"),
                        I18n.getLabel("club.join-requests.deny.message"),
                        () -> showClubJoinRequestsMenu(player, club.getId(), 1));
            }
            return ResponseFactory.fail();
        } catch (ClubPermissionException
                 | ClubJoinRequestException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubJoinRequestsMenu(player, club.getId(), 1));
        }
    }

    @Override
    public Response createJoinInvite(OnlinePlayer player) {
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.SEND_INVITES);

            // Two prompts run in sequence, a player search and then a message; if either is left
            // without a value, nothing is sent and a bare failure is returned.
            Optional<ECPlayer> receivingPlayer = PlayerSearchPrompt.showPlayerSearchPrompt(player);
            if (receivingPlayer.isPresent()) {
                Optional<String> message = TextInputPrompt.showTextInputPrompt(player, I18n.getLabel("club.send-invite.prompt.title"),
                        I18n.getLabel("club.send-invite.prompt.message"));
                if (message.isPresent()) {
                    // Unlike in the join-request methods, the club is read only after both prompts
                    // have returned values.
                    Club club = player.getClub().getClub().orElseThrow();
                    clubJoinRequestSession.sendJoinInvite(club, receivingPlayer.get(), message.get());

                    return ResponseFactory.success(I18n.getLabel("club.title"),
                            I18n.getLabel("club.send-invite.success.message", receivingPlayer.get().getIgn()),
                            () -> showClubManageMenu(player));
                }
            }
            return ResponseFactory.fail();

        } catch (ClubPermissionException
                 | CannotSendClubJoinRequestException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubManageMenu(player));
        }
    }

    @Override
    public Response acceptInvite(OnlinePlayer player, int clubId) {
        try {
            // Neither this method nor denyInvite makes a ClubPermissionChecker call; each passes
            // the caller and the clubId to the session.
            clubJoinRequestSession.acceptInvite(player, clubId);
            // No callback is passed here, unlike most other actions.
            return ResponseFactory.success(I18n.getLabel("club.invite.accept.success.title"),
                    I18n.getLabel("club.invite.accept.success.message"));
        } catch (ClubJoinRequestException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex);
        }
    }

    @Override
    public Response denyInvite(OnlinePlayer player, int clubId) {
        try {
            // An empty reason means denyInvite is never called and a bare failure is returned.
            Optional<String> message = TextInputPrompt.showTextInputPrompt(player,
                    I18n.getLabel("club.invite.deny.message.prompt.title"),
                    I18n.getLabel("club.invite.deny.message.prompt.message"));
            if (message.isPresent()) {
                clubJoinRequestSession.denyInvite(player, clubId, message.get());
                return ResponseFactory.success(I18n.getLabel("club.invite.deny.success.title"),
                        I18n.getLabel("club.invite.deny.success.message"));
            }
            return ResponseFactory.fail();
        } catch (ClubJoinRequestException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex);
        }
    }

    @Override
    public Response kickMember(OnlinePlayer player, int playerToKickId) {
        Club club = player.getClub().getClub().orElseThrow();
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.MANAGE_MEMBERS);

            // Confirmation comes after the permission check; any answer other than yes returns a
            // bare failure without loading the target.
            ConfirmResponse confirm = player.getConfirmation().confirm(
                    I18n.getLabel("club.kick-member.confirm.title"),
                    I18n.getLabel("club.kick-member.confirm.message"));

            if (confirm.isYes()) {
                CorePlayer playerToKick = playerRepository.findByKey(playerToKickId);
                // The target is removed from the acting player's club; a PlayerNotInClubException
                // raised in the try becomes a failure that reopens member page 1.
                playerToKick.getClub().removeFromClub(club);
                return ResponseFactory.success(I18n.getLabel("club.kick-member.success.title"),
                        I18n.getLabel("club.kick-member.success.message"),
                        () -> {
                            showClubMembersMenu(player, club.getId(), 1);
                        });
            }
            return ResponseFactory.fail();
        } catch (PlayerNotInClubException
                 | ClubPermissionException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> {
                showClubMembersMenu(player, club.getId(), 1);
            });
        }
    }

    @Override
    public Response setPlayersRank(OnlinePlayer player, int playerId) {
        Club club = player.getClub().getClub().orElseThrow();
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.MANAGE_MEMBERS);

            // The options are every rank of the acting player's club, each adapted by
            // buildRankOptionItem.
            List<ClubRankInfo> items = clubRankSession.retrieveAllClubsRanks(club.getId());
            Optional<ClubRankInfo> rank = SingleSelectionOptionPrompt.showOptionPrompt(
                    player, items, this::buildRankOptionItem,
                    I18n.getLabel("club.change-member-rank.title"),
                    I18n.getLabel("club.change-member-rank.select-rank.label"));

            if (rank.isPresent()) {
                CorePlayer playerToSet = playerRepository.findByKey(playerId);
                // The prompt returns a ClubRankInfo, so the matching ClubRank entity is loaded by
                // its rankId before it is assigned.
                ClubRank clubRank = clubRankRepository.findByKey(rank.get().rankId());
                playerToSet.getClub().setRank(clubRank);
                return ResponseFactory.success(I18n.getLabel("club.change-member-rank.title"),
                        I18n.getLabel("club.change-member-rank.success"),
                        () -> showClubMembersMenu(player, club.getId(), 1));
            }
            return ResponseFactory.fail();
        } catch (ClubPermissionException | PlayerNotInClubException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubMembersMenu(player, club.getId(), 1));
        }
    }

    /**
     * Adapts a rank summary for SingleSelectionOptionPrompt. Example: rank 12 named Officer yields
     * id 12 and name Officer, with the summary itself as the item.
     */
    private OptionPromptItem<ClubRankInfo> buildRankOptionItem(ClubRankInfo clubRankInfo) {
        return new OptionPromptItem<>() {
            @Override
            public int getId() {
                return clubRankInfo.rankId();
            }

            @Override
            public String getName() {
                return clubRankInfo.rankName();
            }

            @Override
            public ClubRankInfo getItem() {
                return clubRankInfo;
            }
        };
    }

    @Override
    public Response createRank(OnlinePlayer player) {
        Club club = player.getClub().getClub().orElseThrow();
        try {
            // Creating a rank requires EDIT_DETAILS, the same permission used for editing club
            // details.
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.EDIT_DETAILS);

            Optional<String> name = TextInputPrompt.showTextInputPrompt(player,
                    I18n.getLabel("club.create-rank.title"),
                    I18n.getLabel("club.create-rank.name.label"));

            if (name.isPresent()) {
                // Every ClubPermissionLevel constant is offered, in declaration order.
                List<ClubPermissionLevel> items = Arrays.stream(ClubPermissionLevel.values()).toList();

                Optional<ClubPermissionLevel> level = SingleSelectionOptionPrompt.showOptionPrompt(
                        player, items, this::buildPermissionLevelOptionItem,
                        I18n.getLabel("club.create-rank.title"),
                        I18n.getLabel("club.create-rank.permission.label"));

                if (level.isPresent()) {
                    // The rank is created only after both prompts return values; a
                    // ClubRankException becomes a failure that reopens rank page 1.
                    clubRankSession.createClubRank(club, name.get(), level.get());
                    return ResponseFactory.success(I18n.getLabel("club.create-rank.title"),
                            I18n.getLabel("club.create-rank.success.message"),
                            () -> showClubRankPage(player, club.getId(), 1));
                }
            }
            return ResponseFactory.fail();
        } catch (ClubRankException | ClubPermissionException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> {
                showClubRankPage(player, club.getId(), 1);
            });
        }
    }

    /**
     * Unlike the rank items, the id here is the enum ordinal, so the first declared level gets id
     * 0; the name and description come from the level's translations.
     */
    private OptionPromptItem<ClubPermissionLevel> buildPermissionLevelOptionItem(ClubPermissionLevel clubPermissionLevel) {
        return new OptionPromptItem<>() {
            @Override
            public int getId() {
                return clubPermissionLevel.ordinal();
            }

            @Override
            public String getName() {
                return clubPermissionLevel.getTranslatedName();
            }

            @Override
            public String getDescription() {
                return clubPermissionLevel.getTranslatedDescription();
            }

            @Override
            public ClubPermissionLevel getItem() {
                return clubPermissionLevel;
            }
        };
    }

    @Override
    public Response changeRanksName(OnlinePlayer player, int rankId) {
        Club club = player.getClub().getClub().orElseThrow();
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.EDIT_DETAILS);

            // Checks that rankId belongs to the acting player's club. Example: with ranks 3 and 4,
            // a rankId of 7 returns a bare failure before any prompt.
            if (clubRankSession.retrieveAllClubsRanks(club.getId()).stream().noneMatch(r -> r.rankId() == rankId)) {
                return ResponseFactory.fail();
            }

            Optional<String> name = TextInputPrompt.showTextInputPrompt(player,
                    I18n.getLabel("club.edit-rank.title"),
                    I18n.getLabel("club.edit-rank.name.label"));

            if (name.isPresent()) {
                // The update is keyed by rank id alone, so the membership check above is what
                // limits it to this club's ranks.
                clubRankSession.updateClubRankName(rankId, name.get());
                return ResponseFactory.success(I18n.getLabel("club.edit-rank.title"),
                        I18n.getLabel("club.edit-rank.success"),
                        () -> showClubRankPage(player, club.getId(), 1));
            }
            return ResponseFactory.fail();
        } catch (ClubPermissionException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubRankPage(player, club.getId(), 1));
        }
    }

    @Override
    public Response changeRanksPermissionLevel(OnlinePlayer player, int rankId) {
        Club club = player.getClub().getClub().orElseThrow();
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.EDIT_DETAILS);

            // The level list is built before the same membership check as in changeRanksName.
            List<ClubPermissionLevel> items = Arrays.stream(ClubPermissionLevel.values()).toList();

            if (clubRankSession.retrieveAllClubsRanks(club.getId()).stream().noneMatch(r -> r.rankId() == rankId)) {
                return ResponseFactory.fail();
            }

            Optional<ClubPermissionLevel> permissionLevel = SingleSelectionOptionPrompt.showOptionPrompt(
                    player, items, this::buildPermissionLevelOptionItem,
                    I18n.getLabel("club.edit-rank.title"),
                    I18n.getLabel("club.edit-rank.permission.label"));

            if (permissionLevel.isPresent()) {
                // Applied only when a level was chosen; the success and failure paths both reopen
                // rank page 1.
                clubRankSession.updateClubRankPermissionLevel(rankId, permissionLevel.get());
                return ResponseFactory.success(I18n.getLabel("club.edit-rank.title"),
                        I18n.getLabel("club.edit-rank.success"),
                        () -> showClubRankPage(player, club.getId(), 1));
            }
            return ResponseFactory.fail();
        } catch (ClubPermissionException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubRankPage(player, club.getId(), 1));
        }
    }

    @Override
    public Response changeClubsDefaultRank(OnlinePlayer player, int rankId) {
        Club club = player.getClub().getClub().orElseThrow();
        try {
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.EDIT_DETAILS);

            // The club id and rank id go to the session together, and the success path reuses the
            // edit-rank labels.
            clubRankSession.setClubsDefaultRank(club.getId(), rankId);
            return ResponseFactory.success(I18n.getLabel("club.edit-rank.title"),
                    I18n.getLabel("club.edit-rank.success"),
                    () -> showClubRankPage(player, club.getId(), 1));
        } catch (ClubPermissionException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex, () -> showClubRankPage(player, club.getId(), 1));
        }
    }

    @Override
    public Response givePlayerClubPlus(OnlinePlayer player) {
        // Sets the flag on the underlying core player and saves it straight away; no permission or
        // confirmation step runs here.
        player.getCorePlayer().setClubPlus(true);
        player.getCorePlayer().save();
        return ResponseFactory.success();
    }

    @Override
    public Response transferClubToAdmin(OnlinePlayer player, int newOwnerId) {
        try {
            // TRANSFER_CLUB is required; the new owner is loaded before the club is read.
            ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.TRANSFER_CLUB);

            CorePlayer newOwner = playerRepository.findByKey(newOwnerId);
            Club club = player.getClub().getClub().orElseThrow();

            // Any of the four caught exception types becomes a failure with no callback, and
            // success returns an empty response.
            clubSession.transferClubToAdmin(club.getId(), newOwner);
            return ResponseFactory.success();
        } catch (PlayerNotInClubException
                 | ClubPermissionException
                 | CannotUpdateAccountException
                 | PlayerNotClubAdminException ex) {
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex);
        }
    }

    @Override
    public Response disbandClub(OnlinePlayer player) {
        try {
            // Unlike in kickMember, the confirmation is shown before the DISBAND_CLUB check, which
            // runs only on a yes.
            ConfirmResponse response = player.getConfirmation().confirm(
                    I18n.getLabel("club.disband.confirm-prompt.title"),
                    I18n.getLabel("club.disband.confirm-prompt.message"));
            if (response.isYes()) {
                ClubPermissionChecker.ensureHasClubPermission(player, ClubPermission.DISBAND_CLUB);

                Club club = player.getClub().getClub().orElseThrow();
                clubSession.disbandClub(club);
                return ResponseFactory.success(I18n.getLabel("club.disband.success.prompt.title"),
                        I18n.getLabel("club.disband.success.message", club.getName()));
            }
            // On any answer other than yes, the manage menu is reopened directly rather than
            // through a callback, and then a bare failure is returned.
            showClubManageMenu(player);
            return ResponseFactory.fail();
        } catch (ClubPermissionException
                 | EconomyException ex) {
            // An EconomyException from the steps above is reported in the same way as a permission
            // failure, with no callback.
            return ResponseFactory.fail(I18n.getLabel("club.title"), ex);
        }
    }
}
