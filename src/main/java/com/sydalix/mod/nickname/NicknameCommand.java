/*
 * Registers the "nickname" command and its "builder" and "advanced" subcommands, each run
 * asynchronously and passed to NicknameService. Called with no arguments, it opens the typed
 * prompt for the calling player. Holders of the change-other permission can instead give a player
 * name and a new nickname, which changes that online player's name without charge. The builder and
 * advanced subcommands open the client-side screens for the calling player.
 */
package com.sydalix.mod.nickname;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

@Command("nickname")
public class NicknameCommand {

	@Service
	private NicknameService nicknameService;

	/**
	 * Taken from the shared singleton when the command object is built. It is used only to resolve
	 * a name to an online player.
	 */
	private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

	@Async
	@Command
	public Response onNickname() {

		final OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
		return nicknameService.promptNicknameChange(player);
	}

	@Async
	@Command
	@Permission("sydalix.nickname.change-other")
	public Response onOtherPlayerNickname(@Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) final String playerIgn,
											@Arg final String newNickname) {

		final Optional<ECPlayer> player = onlinePlayerCache.getPlayer(playerIgn);
		if(player.isPresent()) {

			return nicknameService.changeNickname(player.get(), newNickname);
		}

		return ResponseFactory.fail(I18n.getLabel("player.not-online"));
	}

	@Async
	@Command("builder")
	public Response onBuilder() {

		final OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
		return nicknameService.showNicknameBuilderToPlayer(player);
	}

	@Async
	@Command("advanced")
	public Response onAdvanced() {

		final OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
		return nicknameService.showAdvancedNicknameMenuToPlayer(player);
	}

}
