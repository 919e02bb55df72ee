/*
 * Implements the university commands on top of injected core services. Exam and degree requests
 * end in a packet sent to the player's client. Awards, house points, season and advisor operations
 * delegate to sessions and repositories and turn the outcome into a Response. Commands given an
 * ign first resolve it through PlayerService.retrievePlayerByIgn. The season summary is built in
 * two steps: gather the current season, days until the next season and the leading house into a
 * UniversityHouseSeasonInfo, then render only the parts that are present as newline-separated
 * labels.
 */
package com.sydalix.mod.university;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.university.degree.PlayerDegreeInfoDto;
import com.sydalix.core.university.NotInHouseException;
import com.sydalix.core.university.UniversityExamDto;
import com.sydalix.core.university.UniversityService;
import com.sydalix.core.university.UniversitySession;
import com.sydalix.core.university.house.UniversityHouse;
import com.sydalix.core.university.house.advisor.UniversityHouseAdvisorInfo;
import com.sydalix.core.university.house.advisor.UniversityHouseAdvisorSession;
import com.sydalix.core.university.house.point.HousePointInfo;
import com.sydalix.core.university.house.point.UniversityHousePointSession;
import com.sydalix.core.university.house.season.UniversityHouseSeason;
import com.sydalix.core.university.house.season.UniversityHouseSeasonInfo;
import com.sydalix.core.university.house.season.UniversityHouseSeasonRepository;
import com.sydalix.core.university.house.season.UniversitySeasonSession;
import com.sydalix.mod.packet.ClientBoundPlayerDegreeInfoListPacket;
import com.sydalix.mod.packet.ClientBoundUniversityExamPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class UniversityCommandServiceImpl implements UniversityCommandService {

    @Service
    private UniversityService universityService;

    @Service
    private UniversityHouseAdvisorSession universityHouseAdvisorSession;

    @Service
    private UniversitySession universitySession;

    @Service
    private UniversityHouseSeasonRepository universityHouseSeasonRepository;

    @Service
    private UniversitySeasonSession universitySeasonSession;

    @Service
    private UniversityHousePointSession universityHousePointSession;

    @Service
    private PlayerService playerService;

    @Override
    public Response startExam(OnlinePlayer player, int moduleId) {
        // The resit-cost check runs before the prompt, so a player who cannot pay is refused
        // without ever being asked to confirm.
        if (!universitySession.canPlayerAffordToResit(player, moduleId)) {
            return ResponseFactory.fail(I18n.getLabel("university.cannot-afford-resit"));
        }

        // Only a yes answer loads the exam for moduleId and sends it; any other answer ends in a
        // fail Response that carries no message.
        ConfirmResponse confirm = player.getConfirmation().confirm(I18n.getLabel("university.exam.start.title"), I18n.getLabel("university.exam.start.confirm"));
        if (confirm.isYes()) {
            UniversityExamDto exam = universityService.getExam(moduleId);
            openExamMenu(player, exam);
            return ResponseFactory.success();
        }

        return ResponseFactory.fail();
    }

    private void openExamMenu(OnlinePlayer onlinePlayer, UniversityExamDto exam) {
        // The whole UniversityExamDto, questions included, goes to the client in one packet; on
        // the client UniversityExamHandler works through the questions and reports back only the
        // module id and correct and incorrect counts.
        ClientBoundUniversityExamPacket clientBoundPacket = new ClientBoundUniversityExamPacket(exam);
        onlinePlayer.sendPacket(clientBoundPacket);
    }

    @Override
    public Response showDegrees(OnlinePlayer player) {
        // The degree list is sent as it is, and success is returned even when the list is empty.
        List<PlayerDegreeInfoDto> degrees = player.getUniversity().getDegrees();
        ClientBoundPlayerDegreeInfoListPacket packet = new ClientBoundPlayerDegreeInfoListPacket(degrees);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }

    @Override
    public Response awardDegree(OnlinePlayer player, int degreeId) {
        // The caller is the recipient; any checks and the resulting Response come from
        // UniversityService.
        return universityService.awardDegree(player, degreeId);
    }

    @Override
    public Response awardHousePoints(String ign, int points) {
        // Whatever retrievePlayerByIgn returns for the name is passed straight on, and points gets
        // no range check at this layer.
        CorePlayer p = playerService.retrievePlayerByIgn(ign);
        return universityService.awardPointsToPlayersHouse(p, points);
    }

    @Override
    public Response myHousePoints(OnlinePlayer player) {
        // An empty Optional means the player has no house and becomes a fail Response with the
        // not-in-house label; otherwise the points fill the my-house-points label.
        return universityService.getPlayersCurrentHousePoints(player)
                .map(points -> ResponseFactory.success(I18n.getLabel("university.my-house-points", points)))
                .orElseGet(() -> ResponseFactory.fail(I18n.getLabel("university.not-in-house")));
    }

    @Override
    public Response currentSeason() {
        UniversityHouseSeasonInfo currentSeasonInfo = getCurrentSeasonInfo();
        Stream.Builder<String> builder = Stream.builder();
        builder.accept(I18n.getLabel("university.current-season.name", currentSeasonInfo.name()));
        // daysLeft is null when no next season start date is known, so the days-left line is left
        // out rather than printed without a value.
        if (currentSeasonInfo.daysLeft() != null) {
            builder.accept(I18n.getLabel("university.current-season.days-left", currentSeasonInfo.daysLeft()));
        }
        // leadingHouseName is null when no house leads, in which case leadingHousePoints is 0 and
        // the leader line is skipped. Example: a season ending in 5 days with no leading house
        // renders two lines, name and days left.
        if (currentSeasonInfo.leadingHouseName() != null) {
            builder.accept(I18n.getLabel("university.current-season.leader", currentSeasonInfo.leadingHouseName(), currentSeasonInfo.leadingHousePoints()));
        }
        // The name line is always added, so the joined text has at least one line.
        String details = builder.build().collect(Collectors.joining("\n"));
        return ResponseFactory.success(details);
    }

    private UniversityHouseSeasonInfo getCurrentSeasonInfo() {
        UniversityHouseSeason currentSeason = universityHouseSeasonRepository.getCurrentSeason();
        Optional<Date> nextSeasonStartDate = universitySeasonSession.getNextSeasonStartDate();
        // Turns the optional next-season date into a nullable day count via DateUtils.daysUntil;
        // null stands for an unknown end.
        Integer daysUntilEnd = nextSeasonStartDate.map(DateUtils::daysUntil).orElse(null);
        // With no leading house the value is null, which buildHouseSeasonInfo turns into a null
        // house name and 0 points.
        HousePointInfo leadingHouse = universityHousePointSession.getLeadingHouse().orElse(null);
        return buildHouseSeasonInfo(currentSeason, daysUntilEnd, leadingHouse);
    }

    private UniversityHouseSeasonInfo buildHouseSeasonInfo(UniversityHouseSeason currentSeason, Integer daysUntilEnd, HousePointInfo houseInfo) {
        return new UniversityHouseSeasonInfo(
                currentSeason.getName(),
                daysUntilEnd,
                houseInfo != null ? houseInfo.house().getName() : null,
                houseInfo != null ? houseInfo.points() : 0
        );
    }

    @Override
    public Response appointHouseAdvisor(String ign, int houseId) {
        CorePlayer player = playerService.retrievePlayerByIgn(ign);
        // No result from appointPlayerAsAdvisor is inspected, so the Response is success whenever
        // the call returns normally.
        universityHouseAdvisorSession.appointPlayerAsAdvisor(player, houseId);
        return ResponseFactory.success();
    }

    @Override
    public Response removeHouseAdvisor(String ign, int houseId) {
        CorePlayer player = playerService.retrievePlayerByIgn(ign);
        // As with appointing, success is returned whenever removePlayerAsAdvisor returns normally.
        universityHouseAdvisorSession.removePlayerAsAdvisor(player, houseId);
        return ResponseFactory.success();
    }

    @Override
    public Response myHouseAdvisors(OnlinePlayer player) {
        List<String> advisors = getAdvisorsForPlayersHouse(player);
        // Names are joined with a comma and space; a house without advisors gives success with an
        // empty string.
        String text = String.join(", ", advisors);
        return ResponseFactory.success(text);
    }

    private List<String> getAdvisorsForPlayersHouse(ECPlayer player) {
        // A player without a house throws NotInHouseException here instead of producing a fail
        // Response as myHousePoints does.
        return player.getUniversity().getHouse()
                .map(this::getHouseAdvisorNames)
                .orElseThrow(NotInHouseException::new);

    }

    private List<String> getHouseAdvisorNames(UniversityHouse h) {
        // Only the ign of each advisor record is kept, in the order the session returns the
        // records.
        return universityHouseAdvisorSession.retrieveAdvisorsForHouse(h.getId()).stream()
                .map(UniversityHouseAdvisorInfo::playerIgn)
                .toList();
    }
}
