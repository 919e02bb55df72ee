package com.sydalix.core.ban;

import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

/**
 * Ban operations keyed either by player or by IP address; the two kinds are stored and pardoned
 * separately.
 */
public interface BanSession {

    /**
     * Bans a player.
     *
     * @param player   the banned player
     * @param bannedBy who banned
     * @param days     how long for the ban, if null then will be permanent
     * @param reason   the reason the ban was added
     */
    void banPlayer(ECPlayer player, ECPlayer bannedBy, Integer days, String reason);

    /**
     * Bans by the IP address.
     *
     * @param ipAddress the banned ip address
     * @param bannedBy  who banned
     * @param days      how long for the ban, if null then will be permanent
     * @param reason    the reason the ban was added
     */
    void banIpAddress(String ipAddress, ECPlayer bannedBy, Integer days, String reason);

    /**
     * Finds the current active ban for this player.
     *
     * @param player player to find
     * @return the ban info
     */
    Optional<BanInfo> findPlayersCurrentBan(ECPlayer player);

    /**
     * Finds the current active ban for this IP address.
     *
     * @param ipAddress the ip address to search
     * @return the ban info
     */
    Optional<BanInfo> findIpAddressesCurrentBan(String ipAddress);

    /**
     * Pardons a player removing their ban.
     *
     * @param player the player to pardon
     */
    void pardonPlayer(ECPlayer player);

    /**
     * Pardons an IP address removing its ban.
     *
     * @param ipAddress the IP address to pardon
     */
    void pardonIpAddress(String ipAddress);

}
