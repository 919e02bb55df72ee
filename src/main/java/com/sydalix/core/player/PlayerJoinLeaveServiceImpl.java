/*
 * Runs the server-side steps when a player connects or disconnects. On join it refuses banned IP
 * addresses and banned accounts by throwing JoinBlockedException, then either refreshes a known
 * player's name, IP and last-seen time or registers a new player with a main bank account,
 * starting balance and default settings. On leave it adds the session to stored playtime, saves,
 * and announces the player's custom leave message. Join and leave share one piece of state on the
 * player: the last-seen time written at join is the session start that leave measures from.
 */
package com.sydalix.core.player;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.ban.BanInfo;
import com.sydalix.core.ban.BanSession;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomySettings;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.core.player.settings.PlayerSettingsSession;
import com.sydalix.core.utilities.BroadcastMessageHelper;
import com.sydalix.discord.DiscordNewPlayerAlerter;
import com.sydalix.discord.DiscordPlayerNicknameUpdater;
import com.sydalix.logging.Log;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;
import java.util.UUID;

@TransactionManagement
public class PlayerJoinLeaveServiceImpl implements PlayerJoinLeaveService {

    @Service
    private PlayerRepository playerRepository;
    @Service
    private PlayerService playerService;
    @Service
    private BankAccountSession bankAccountSession;
    @Service
    private PlayerSettingsSession playerSettingsSession;
    @Service
    private BanSession banSession;

    private final DiscordNewPlayerAlerter discordNewPlayerAlerter = new DiscordNewPlayerAlerter();
    private final DiscordPlayerNicknameUpdater discordPlayerNicknameUpdater = new DiscordPlayerNicknameUpdater();

    @Override
    public PlayerJoinResponse processPlayerJoin(LoginInfo loginInfo) throws JoinBlockedException {
        Optional<CorePlayer> playerOptional = playerRepository.findPlayerByAccountUuid(loginInfo.accountUuid());
        // The IP ban is checked for every login, known or not, while the account ban can only be
        // checked once a stored player has been found.
        ensureNotBanned(loginInfo.ipAddress());
        if (playerOptional.isPresent()) {
            CorePlayer corePlayer = playerOptional.get();
            ensureNotBanned(corePlayer);
            // Captured before updatePlayerDetails overwrites it with the current time, so the
            // response reports the previous visit rather than this one.
            Date lastSeen = corePlayer.getLastSeen();
            updatePlayerDetails(loginInfo, corePlayer);
            discordPlayerNicknameUpdater.syncPlayersNickname(playerOptional.get().getId());
            broadcastCustomJoinMessage(corePlayer);
            // Only returning players get the custom join message; the daily reward check follows
            // once they are online (ModPlayerJoinLeaveServiceImpl). New players skip both.
            return PlayerJoinResponse.existingPlayer(playerOptional.get(), lastSeen);
        }
        ECPlayer newPlayer = setUpNewPlayer(loginInfo);
        // Sets last-seen to the current time and saves, replacing the connection time the new
        // player was built with.
        updatePlayerDetails(loginInfo, newPlayer.getCorePlayer());
        discordNewPlayerAlerter.sendNewPlayerAlert(newPlayer.getId());
        return PlayerJoinResponse.newPlayer(newPlayer);
    }

    private void ensureNotBanned(String ipAddress) throws JoinBlockedException {
        Optional<BanInfo> ban = banSession.findIpAddressesCurrentBan(ipAddress);
        if (ban.isPresent()) {
            throw new JoinBlockedException(buildBanMessage(ban.get()));
        }
    }

    private void ensureNotBanned(ECPlayer player) throws JoinBlockedException {
        Optional<BanInfo> ban = banSession.findPlayersCurrentBan(player);
        if (ban.isPresent()) {
            throw new JoinBlockedException(buildBanMessage(ban.get()));
        }
    }

    /**
     * With a permanent ban the message reads Duration: Permanent; otherwise a ban with daysLeft 3
     * reads Duration: 3 days, each followed by the ban's reason.
     */
    private String buildBanMessage(BanInfo banInfo) {
        return String.format(
                "You are banned\n\nDuration: %s\n\nReason: %s\n",
                durationString(banInfo),
                banInfo.reason()
        );
    }

    private String durationString(BanInfo banInfo) {
        if (banInfo.permanent()) {
            return "Permanent";
        }

        return banInfo.daysLeft() + " days";
    }

    /**
     * Sets last-seen to now and saves; processPlayerLeave later measures the session from this
     * value, so it must run on every join.
     */
    private void updatePlayerDetails(LoginInfo loginInfo, CorePlayer player) {
        player.setIgn(loginInfo.ign());
        player.setIpAddress(loginInfo.ipAddress());
        player.setLastSeen(new Date());
        player.save();
    }

    private void broadcastCustomJoinMessage(CorePlayer player) {
        // Null, empty and whitespace-only messages are skipped; the broadcast itself runs as an
        // async task so the join path does not wait on it.
        if (player.getCustomJoinMessage() != null && !player.getCustomJoinMessage().isBlank()) {
            TaskScheduler.executeAsyncTask(() -> BroadcastMessageHelper.broadcastMessage(player.getCustomJoinMessage()));
        }
    }

    private ECPlayer setUpNewPlayer(LoginInfo loginInfo) {
        ECPlayer player = registerNewPlayer(loginInfo);
        initialisePlayersEconomy(player);
        playerSettingsSession.initialiseSettingsForPlayer(player);
        return player;
    }

    private ECPlayer registerNewPlayer(LoginInfo loginInfo) {
        CorePlayer player = buildNewPlayerFromLoginInfo(loginInfo);
        player = playerRepository.add(player);
        log.info("New player with account UUID {} and IGN {} has joined. Internal ID number is {}", player.getAccountUuid(), player.getIgn(), player.getId());
        return player;
    }

    /**
     * Builds an unsaved player: ID 0 and the nulls, zeros and falses are defaults, the connection
     * time fills both first-seen and last-seen, and only the two token counts come from
     * NewPlayerSettings.
     */
    private CorePlayer buildNewPlayerFromLoginInfo(LoginInfo loginInfo) {
        int nicknameTokens = NewPlayerSettings.getNicknameTokens();
        int horseCreateTokens = NewPlayerSettings.getHorseCreateTokens();

        return new CorePlayer(0, loginInfo.accountUuid(), loginInfo.ign(),
                loginInfo.connectionTime(), loginInfo.connectionTime(), loginInfo.ipAddress(), 0L,
                null, nicknameTokens, horseCreateTokens,
                null, 0, false, false,
                null, null, null, null,
                false, null, null, null,
                null, 0, null, 0, null,
                null, null, 0, false); // Empty placeholder values
    }

    /**
     * The main account is created first so the starting balance has an account to be paid into; an
     * EconomyException is logged and does not stop the join.
     */
    private void initialisePlayersEconomy(ECPlayer player) {
        try {
            bankAccountSession.createMainAccount(player);
            Double startingBalance = EconomySettings.getStartingBalance();
            player.getEconomy().deposit(startingBalance, I18n.getLabel("economy.transaction.starting-balance"), "New Player");
        } catch (EconomyException ex) {
            log.error("Tried to initialise an account for a player who already had", player.getIgn());
        }
    }

    @Override
    public void processPlayerLeave(UUID accountUuid) {
        // Order matters: playtime is computed from last-seen before last-seen is reset to now, and
        // player data is cleared last. For example, a stored playtime of 3,600,000 ms with
        // last-seen 1,200,000 ms ago gives 4,800,000 ms.
        CorePlayer player = playerService.retrievePlayerByAccountUuid(accountUuid);
        Duration newPlaytime = calculateNewPlaytime(player);
        player.setPlaytime(newPlaytime.toMillis());
        player.setLastSeen(new Date());
        player.save();
        broadcastCustomLeaveMessage(player);
        player.clearECPlayerData();
    }

    private Duration calculateNewPlaytime(CorePlayer player) {
        long playtimeOnJoin = player.getPlaytime();
        long sessionDuration = DateUtils.millisSince(player.getLastSeen());
        return Duration.ofMillis(playtimeOnJoin + sessionDuration);
    }

    private void broadcastCustomLeaveMessage(CorePlayer player) {
        if (player.getCustomLeaveMessage() != null && !player.getCustomLeaveMessage().isBlank()) {
            TaskScheduler.executeAsyncTask(() -> BroadcastMessageHelper.broadcastMessage(player.getCustomLeaveMessage()));
        }
    }

    private static final Log log = Log.getLogger(PlayerJoinLeaveServiceImpl.class.getName());
}
