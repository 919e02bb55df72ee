/*
 * Exposes a CorePlayer's nickname through the API DTO. Reading renders the stored nickname's text
 * with a trailing reset code, the basic form strips colors and formatting from that, and writing
 * goes through the NicknameSession without charging tokens.
 */
package com.sydalix.core.player.nickname;

import com.sydalix.api.common.APIPlayerNicknameDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.ColorsHelper;
import com.sydalix.core.player.CorePlayer;

public class APIPlayerNicknameDtoImpl implements APIPlayerNicknameDto {

    private final CorePlayer player;

    @Service
    private static NicknameSession nicknameSession;

    public APIPlayerNicknameDtoImpl(CorePlayer player) {
        this.player = player;
    }

    @Override
    public String getValue() {
        // Returns null rather than an empty string when the player has no nickname; getBasic and
        // toString pass that null through.
        return player.getNickname()
                .map(n -> n.getTextItem().getText() + "&r") // Add the &r to "close any coloring"
                .orElse(null);
    }

    @Override
    public String getBasic() {
        String nickname = getValue();
        if (nickname != null) {
            return ColorsHelper.stripColorsAndFormatting(nickname);
        }
        return null;
    }

    @Override
    public void setValue(String value) {
        // Goes through changePlayerNicknameNoCharge, which in NicknameSessionImpl validates length
        // and letters and can throw IllegalArgumentException.
        nicknameSession.changePlayerNicknameNoCharge(player, new SimpleNickname(value));
    }

    @Override
    public String toString() {
        return getValue();
    }
}
