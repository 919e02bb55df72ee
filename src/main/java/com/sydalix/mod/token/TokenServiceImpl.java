/*
 * Formats the player's horse-create and nickname token counts into a success Response.
 */
package com.sydalix.mod.token;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.mod.player.OnlinePlayer;

public class TokenServiceImpl implements TokenService {

    @Override
    public Response showTokenBalances(OnlinePlayer player) {
        String message = "Horse Create Tokens: %s\nNickname Tokens: %s\n";
        // For example, counts 2 and 0 give "Horse Create Tokens: 2", a newline, "Nickname Tokens:
        // 0" and a trailing newline.
        message = String.format(message, player.getTokens().getHorseCreateTokenCount(), player.getTokens().getNicknameTokenCount());
        return ResponseFactory.success(message);
    }

}
