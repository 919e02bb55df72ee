/*
 * Maps each university subcommand onto one UniversityCommandService call and returns that call's
 * Response unchanged. Handlers that act on the caller read the caller from ModPlayerContext when
 * the command runs. The award-house-points and advisor commands instead take the target as an ign
 * string with online-player suggestions and leave the lookup to the service. Every handler is
 * marked @Async.
 */
package com.sydalix.mod.university;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("university")
public class UniversityCommand {

    @Service
    private UniversityCommandService universityCommandService;

    @Async
    @Command("exam")
    public Response onExam(@Arg(name = "moduleId") int moduleId) {
        // moduleId is passed through without checks here; the resit-cost check and the
        // confirmation prompt both happen inside startExam, which is also what UniversityListener
        // calls for NPC exam actions.
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return universityCommandService.startExam(player, moduleId);
    }

    @Async
    @Command("degrees")
    public Response onDegrees() {
        return universityCommandService.showDegrees(ModPlayerContext.getOnlinePlayer());
    }

    @Async
    @Command("award-degree")
    public Response onAwardDegree(@Arg(name = "degreeId") int degreeId) {
        return universityCommandService.awardDegree(ModPlayerContext.getOnlinePlayer(), degreeId);
    }

    @Async
    @Command("award-house-points")
    public Response onAwardHousePoints(@Arg(name = "player", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign,
                                       @Arg(name = "points") int points) {
        return universityCommandService.awardHousePoints(ign, points);
    }

    @Async
    @Command("my-house-points")
    public Response onMyHousePoints() {
        return universityCommandService.myHousePoints(ModPlayerContext.getOnlinePlayer());
    }

    @Async
    @Command("current-season")
    public Response onCurrentSeason() {
        // Takes no player because the season summary is the same for everyone.
        return universityCommandService.currentSeason();
    }

    @Async
    @Command("appoint-advisor")
    public Response appointAdvisor(@Arg(name = "player", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign,
                                   @Arg(name = "house") int houseId) {
        return universityCommandService.appointHouseAdvisor(ign, houseId);
    }

    @Async
    @Command("remove-advisor")
    public Response removeAdvisor(@Arg(name = "player", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign,
                                  @Arg(name = "house") int houseId) {
        return universityCommandService.removeHouseAdvisor(ign, houseId);
    }

    @Async
    @Command("my-house-advisors")
    public Response myHouseAdvisors() {
        return universityCommandService.myHouseAdvisors(ModPlayerContext.getOnlinePlayer());
    }
}
