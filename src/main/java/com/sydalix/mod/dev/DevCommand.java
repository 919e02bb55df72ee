/*
 * Groups developer subcommands under dev, each needing sydalix.dev, that exercise features by
 * hand: error logging, titles, alerts, the player search prompt, confirmations, NPC refresh, horse
 * despawning, weather updates and nickname rendering. Most delegate to injected services and
 * return a Response, while message and nickname-test return nothing and send their output to the
 * player directly. Handlers that read the player use ModPlayerContext, so they depend on the
 * context being bound for the caller.
 */
package com.sydalix.mod.dev;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.nickname.Nickname;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.horse.entity.HorseEntitySession;
import com.sydalix.mod.npc.NPCSession;
import com.sydalix.mod.prompt.PlayerSearchPrompt;
import com.sydalix.mod.weather.WeatherUpdateSession;

/**
 * Every subcommand needs the sydalix.dev permission.
 */
@Command("dev")
@Permission("sydalix.dev")
public class DevCommand {

    @Service private DevCommandService devCommandService;

    @Service private NPCSession npcSession;
    @Service private HorseEntitySession horseEntitySession;

    @Service private WeatherUpdateSession weatherUpdateSession;

    @Async
    @Command("error-test")
    public Response errorTest(@Arg(name = "message") final String message) {
        return devCommandService.errorTest(message);
    }

    @Async
    @Command("show-title")
    public Response showTitle(@Arg(name = "text") final String test) {
        // The text argument is passed through unchanged to the service, which shows it to the
        // player in the context.
        return devCommandService.showTitle(test);
    }

    @Async
    @Command("message")
    public void showMessage(@Arg(restOfString = true) final String text) {
        // Shows the text as an info alert titled Test to the context player; the command returns
        // no Response.
        ModPlayerContext.getPlayer().getAlert().info("Test", text);
    }

    @Async
    @Command("search-players")
    public Response searchPlayers() {
        // Prompts the player to pick someone; a choice becomes a success carrying that player's
        // IGN, and an empty result becomes a failure response.
        return PlayerSearchPrompt
                .showPlayerSearchPrompt(ModPlayerContext.getPlayer())
                .map(player -> ResponseFactory.<String>success(
                        player.getIgn()))
                .orElseGet(
                        () -> ResponseFactory.fail());
    }

    @Async
    @Command("confirm")
    public Response confirm() {
        // Asks the player a yes-or-no question; the answer's value is joined with an empty string
        // so it can be sent back as the success text.
        final ConfirmResponse response = ModPlayerContext.getPlayer().getConfirmation().confirm("Confirm?", "Yes or no?");
        return ResponseFactory.success(response.getValue()+"");
    }

    @Command("refresh-npcs")
    public Response npcDespawn() {
        // Refreshes every NPC through the NPC session and reports success without checking any
        // result.
        npcSession.refreshAllNPCs();
        return ResponseFactory.success();
    }

    @Command("despawn-horses")
    public Response horseDespawn() {
        horseEntitySession.despawnAllHorses();
        return ResponseFactory.success();
    }

    @Async
    @Command("update-weather")
    public Response updateWeather() {
        weatherUpdateSession.updateWeather();
        return ResponseFactory.success();
    }

    @Command("nickname-test")
    public void nicknameTest(@Arg String string) {
        // Builds a Nickname from the raw argument and sends its text item back to the caller, so
        // its rendering can be checked in the client.
        final Nickname nickname = Nickname.createNickname(string);
        ModPlayerContext.getOnlinePlayer().sendMessage(nickname.getTextItem());
    }

}
