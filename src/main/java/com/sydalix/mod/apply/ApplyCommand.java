/*
 * Handles "apply <identifier>": the identifier comes from the command argument and the caller from
 * ModPlayerContext. ApplyService decides whether a URL is opened and which response is returned.
 */
package com.sydalix.mod.apply;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command ("apply")
public class ApplyCommand {

	@Service
	private ApplyService applyService;

	@Command
	@Async
	public Response onCommand(@Arg String identifier) {
		OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
		return applyService.openApplyUrl(player, identifier);
	}

}
