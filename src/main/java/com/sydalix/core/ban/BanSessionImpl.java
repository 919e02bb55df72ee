/*
 * Turns ban requests on players or IP addresses into Ban rows through BanDatabase, and converts
 * stored bans into BanInfo summaries with the days remaining. Each ban sets one of player ID or IP
 * address and leaves the other null. A null day count yields no expiry, which makes the ban
 * permanent.
 */
package com.sydalix.core.ban;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.ECPlayer;

import java.util.Date;
import java.util.Optional;

public class BanSessionImpl implements BanSession {

    @Service
    private BanDatabase banDatabase;

    @Override
    public void banPlayer(ECPlayer player, ECPlayer bannedBy, Integer days, String reason) {
        Date expiry = calculateExpiry(days);

        // The 0 ID is overwritten by the generated key in BanDatabase.add. The row starts active,
        // with the current time as its timestamp.
        Ban ban = new Ban(0, player.getId(), null, bannedBy.getId(), new Date(), expiry, reason, true);
        banDatabase.add(ban);
    }

    @Override
    public void banIpAddress(String ipAddress, ECPlayer bannedBy, Integer days, String reason) {
        Date expiry = calculateExpiry(days);

        Ban ban = new Ban(0, null, ipAddress, bannedBy.getId(), new Date(), expiry, reason, true);
        banDatabase.add(ban);
    }

    @Override
    public Optional<BanInfo> findPlayersCurrentBan(ECPlayer player) {
        Optional<Ban> ban = banDatabase.getMostRecentActiveBanForPlayer(player.getId());
        return ban.map(this::buildBanInfo);
    }

    @Override
    public Optional<BanInfo> findIpAddressesCurrentBan(String ipAddress) {
        Optional<Ban> ban = banDatabase.getMostRecentActiveBanForIpAddress(ipAddress);
        return ban.map(this::buildBanInfo);
    }

    @Override
    public void pardonPlayer(ECPlayer player) {
        banDatabase.pardonPlayer(player.getId());
    }

    @Override
    public void pardonIpAddress(String ipAddress) {
        banDatabase.pardonIpAddress(ipAddress);
    }

    /**
     * Null days means permanent: no expiry is stored, so the lookup's IS NULL branch keeps
     * matching the row until it is pardoned.
     */
    private Date calculateExpiry(Integer days) {
        if (days == null) {
            return null;
        }

        return DateUtils.futureDaysOffset(days);
    }

    private BanInfo buildBanInfo(Ban ban) {
        Integer daysLeft = calculateDaysLeft(ban.getExpiryTime());
        return new BanInfo(daysLeft, ban.getReason());
    }

    /**
     * A permanent ban yields null here, which BanInfo.permanent() reports as true.
     */
    private Integer calculateDaysLeft(Date expiry) {
        if (expiry == null) {
            return null;
        }

        return DateUtils.daysUntil(expiry);
    }

}
