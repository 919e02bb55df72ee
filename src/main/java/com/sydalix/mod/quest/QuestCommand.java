/*
 * Maps the "quest" command and its pause, abandon and reset subcommands onto QuestService. Each
 * handler resolves the calling player from ModPlayerContext and returns the service's Response
 * unchanged, and all are marked @Async.
 */
package com.sydalix.mod.quest;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command(value = "quest")
public class QuestCommand {

    @Service
    private QuestService questService;

    @Async
    @Command
    public Response onCommand() {
        // With no subcommand value, the bare "quest" command hands off to onQuests.
        return questService.onQuests(ModPlayerContext.getOnlinePlayer());
    }

    @Async
    @Command(value = "pause")
    public Response onPause() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return questService.pauseTrackedQuest(player);
    }

    @Async
    @Command(value = "abandon")
    public Response onAbandon() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return questService.abandonTrackedQuest(player);
    }

    @Async
    @Command(value = "reset")
    public Response reset() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return questService.resetQuestProgress(player);
    }

}
