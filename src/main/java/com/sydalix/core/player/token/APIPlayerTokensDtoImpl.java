/*
 * Entry point to a player's token views; each getter returns a new view around the same accessor,
 * so the views store no balance of their own and read the count each time they are asked.
 */
package com.sydalix.core.player.token;

import com.sydalix.api.common.APIPlayerTokenDto;
import com.sydalix.api.common.APIPlayerTokensDto;

public class APIPlayerTokensDtoImpl implements APIPlayerTokensDto {

    private final PlayerTokenAccessor playerTokenAccessor;

    public APIPlayerTokensDtoImpl(PlayerTokenAccessor playerTokenAccessor) {
        this.playerTokenAccessor = playerTokenAccessor;
    }

    @Override
    public APIPlayerTokenDto getCustomHorse() {
        return new APIPlayerHorseTokenDtoImpl(playerTokenAccessor);
    }

    @Override
    public APIPlayerTokenDto getNickname() {
        return new APIPlayerNicknameTokenDtoImpl(playerTokenAccessor);
    }
    
}
