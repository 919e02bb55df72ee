/*
 * Contract for banning or pardoning a target that is given either as an in-game name or as an IP
 * address.
 */
package com.sydalix.mod.ban;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface BanService {

    Response banPlayerOrIpAddress(String ignOrIpAddress, OnlinePlayer playerGivingBan, Integer days, String reason);

    Response pardonPlayerOrIpAddress(String ignOrIpAddress);
}
