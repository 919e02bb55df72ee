/*
 * Nickname operations: free changes, changes charged against nickname tokens from a simple or
 * advanced request, the typed prompt, granting tokens by player or by name, and opening the
 * builder and advanced screens.
 */
package com.sydalix.mod.nickname;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

public interface NicknameService {

	Response changeNickname(ECPlayer ECPlayer, String nickname);

	Response changeNicknameWithCharge(OnlinePlayer ECPlayer, NicknameChangeRequest nickname);
	
	Response changeNicknameWithCharge(OnlinePlayer ECPlayer, AdvancedNicknameChangeRequest nickname);

	Response promptNicknameChange(OnlinePlayer ECPlayer);
	
	Response giveNicknameTokensToPlayer(ECPlayer ECPlayer, int amount);

	Response giveNicknameTokensToPlayer(String ign, int amount);

	Response showNicknameBuilderToPlayer(OnlinePlayer ECPlayer);

	Response showAdvancedNicknameMenuToPlayer(OnlinePlayer ECPlayer);

}
