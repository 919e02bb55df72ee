/*
 * Converts between CorePlayer and its API and summary forms. toApiDto wraps a player in
 * APIPlayerDtoImpl and maps null to null, fromDto unwraps it again, and toSimple builds a
 * PlayerSimple whose online flag comes from the shared online-player cache.
 */
package com.sydalix.core.player;

import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.common.util.ObjectUtils;
import com.sydalix.core.player.nickname.Nickname;

import java.util.List;

public class PlayerTransformer {

    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    public APIPlayerDto toApiDto(CorePlayer player) {
        if (player == null) {
            return null;
        }
        return new APIPlayerDtoImpl(player);
    }

    public CorePlayer fromDto(APIPlayerDto playerDto) {
        return ObjectUtils.castMap(playerDto, APIPlayerDtoImpl.class, APIPlayerDtoImpl::getCorePlayer);
    }

    public List<PlayerSimple> toSimpleList(List<CorePlayer> players) {
        return players.stream().map(this::toSimple).toList();
    }

    public PlayerSimple toSimple(CorePlayer player) {
        // Color codes are stripped from the nickname, and a missing nickname becomes null, which
        // PlayerSimple reads as having no nickname.
        return new PlayerSimple(player.getId(), player.getIgn(), player.getNickname().map(Nickname::getColorStripped).orElse(null), player.getAccountUuid(), onlinePlayerCache.isPlayerOnline(player.getId()));
    }
}
