/*
 * Handles the discord command and its verify and announcement subcommands, each marked async and
 * returning a Response. The bare command sends the configured invite link to the player's client
 * as an open-URL packet and also returns it as the response text. Verify passes the caller's id
 * and the typed code to the verification completer and turns its boolean into a success or fail
 * message. Announcement requires its own permission and posts the rest of the typed line to the
 * announcement channel.
 */
package com.sydalix.mod.discord;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.social.SocialSettings;
import com.sydalix.discord.DiscordMessageChannel;
import com.sydalix.discord.verification.DiscordVerificationCompleter;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.packet.ClientBoundOpenUrlPacket;
import com.sydalix.mod.player.OnlinePlayer;

@Command("discord")
public class DiscordCommand {

    private final DiscordMessageChannel discordMessageChannel;
    private final DiscordVerificationCompleter discordVerificationCompleter;

    /**
     * Both helpers are created once per command instance, so every call on this instance shares
     * them.
     */
    public DiscordCommand() {
        discordMessageChannel = new DiscordMessageChannel();
        discordVerificationCompleter = new DiscordVerificationCompleter();
    }

    @Async
    @Command
    public Response onCommand() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        String discordInviteUrl = SocialSettings.getDiscordServer();
        ClientBoundOpenUrlPacket packet = new ClientBoundOpenUrlPacket(discordInviteUrl);
        // The packet asks the client to open the link, and the same URL is also returned for the
        // caller to see.
        player.sendPacket(packet);
        return ResponseFactory.success(discordInviteUrl);
    }

    @Async
    @Command("verify")
    public Response onVerify(@Arg(name = "code") String code) {
        ECPlayer player = ModPlayerContext.getPlayer();
        // A false result gives a fail response with a localized title and body.
        boolean success = discordVerificationCompleter.completeVerification(player.getId(), code);
        if (success) {
            return ResponseFactory.success(I18n.getLabel("discord.verification-successful"));
        } else {
            return ResponseFactory.fail(I18n.getLabel("discord.verification.fail.prompt.title"),
                    I18n.getLabel("discord.verification-code-not-recognised"));
        }
    }

    @Async
    @Command("announcement")
    @Permission("sydalix.discord.announcement")
    public Response onAnnouncement(@Arg(name = "text", restOfString = true) String text) {
        // The player's text is passed as the argument of a fixed {0} pattern rather than as the
        // pattern itself.
        discordMessageChannel.postInAnnouncementChannel("{0}", text);
        return ResponseFactory.success(I18n.getLabel("discord.announcement-posted"));
    }

}
