/*
 * The "afk" command, marked @Async, takes the calling player from ModPlayerContext and returns
 * AfkService.setAfk's response unchanged.
 */
package com.sydalix.mod.afk;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command ("afk")
public class AfkCommand {

	@Service
	private AfkService afkService;

	@Command
	@Async
	public Response onAfk() {
		OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
		return afkService.setAfk(player);
	}

}
