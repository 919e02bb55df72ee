// Stand-in for the Discord bot, a separate process of the product reached only over Redis: answers the
// verification requests on "discord_player_verification" and keeps what the mod posts on the discord_* channels.
package standin;

import com.sydalix.common.PlayerDataUpdateMessage;
import com.sydalix.discord.verification.DiscordVerifyPlayerMessage;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.redis.RedisRequestReceiver;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Discord user asks the bot for a code ({@link #issueCode}); the player types it in game, the mod sends it with the
 * player id, and a known code links that Discord account to the player (a "player_data" update, as the bot does) and
 * is used up. Unknown codes are refused.
 */
public final class DiscordBotStandIn {
    private static DiscordBotStandIn instance;
    private final Map<String, Long> pendingCodes = new ConcurrentHashMap<>();
    private final List<String> announcements = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final RedisPublishChannel<PlayerDataUpdateMessage> playerData = new RedisPublishChannel<>("player_data");

    private DiscordBotStandIn() {
        new RedisRequestReceiver<DiscordVerifyPlayerMessage, Boolean>("discord_player_verification").registerListener(this::verify);
        new RedisChannelSubscription<String>("discord_announcement_channel").subscribe(announcements::add);
    }

    public static synchronized DiscordBotStandIn start() {
        if (instance == null) instance = new DiscordBotStandIn();
        return instance;
    }

    /** What the bot's verify command does for a Discord user: a fresh six-digit code bound to that account. */
    public String issueCode(long discordUserId) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(code, discordUserId);
        return code;
    }

    public List<String> getAnnouncements() { return announcements; }

    private Boolean verify(DiscordVerifyPlayerMessage message) {
        Long discordUserId = pendingCodes.remove(message.getVerificationCode());
        if (discordUserId == null) return false;
        playerData.publish(PlayerDataUpdateMessage.Builder.start(message.getPlayerId()).withField("discordAccountId", discordUserId).complete());
        return true;
    }
}
