/*
 * Decides whether the target text is an IPv4 address or an in-game name and sends the ban or
 * pardon to the matching BanSession method. A name is first resolved to a player through
 * PlayerService. Both paths return a success Response whose title and text come from I18n labels.
 */
package com.sydalix.mod.ban;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.ban.BanSession;
import com.sydalix.core.player.PlayerService;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BanServiceImpl implements BanService {
    @Service
    private BanSession banSession;

    @Service
    private PlayerService playerService;

    @Override
    public Response banPlayerOrIpAddress(String ignOrIpAddress, OnlinePlayer playerGivingBan, Integer days, String reason) {
        // Any text that fails the pattern, including IPv6 text, is looked up as an in-game name.
        if (isIpAddress(ignOrIpAddress)) {
            banSession.banIpAddress(ignOrIpAddress, playerGivingBan, days, reason);
            return ResponseFactory.success(I18n.getLabel("ban.ip-address-ban.title"), I18n.getLabel("ban.ip-address-ban.success", ignOrIpAddress));
        } else {
            var playerToBan = playerService.retrievePlayerByIgn(ignOrIpAddress);
            banSession.banPlayer(playerToBan, playerGivingBan, days, reason);
            return ResponseFactory.success(I18n.getLabel("ban.player-ban.title"), I18n.getLabel("ban.player-ban.success", playerToBan.getIgn()));
        }
    }

    @Override
    public Response pardonPlayerOrIpAddress(String ignOrIpAddress) {
        if (isIpAddress(ignOrIpAddress)) {
            banSession.pardonIpAddress(ignOrIpAddress);
            return ResponseFactory.success(I18n.getLabel("ban.ip-address-pardon.title"), I18n.getLabel("ban.ip-address-pardon.success", ignOrIpAddress));
        } else {
            var playerToPardon = playerService.retrievePlayerByIgn(ignOrIpAddress);
            banSession.pardonPlayer(playerToPardon);
            return ResponseFactory.success(I18n.getLabel("ban.player-pardon.title"), I18n.getLabel("ban.player-pardon.success", playerToPardon.getIgn()));
        }
    }

    private static final Pattern pattern = Pattern.compile("^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$");

    private boolean isIpAddress(String string) {
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
}
