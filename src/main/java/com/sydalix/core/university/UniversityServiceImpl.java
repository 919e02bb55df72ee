/*
 * Implements the university service as a thin layer over injected sessions and repositories,
 * turning their results and exceptions into Response objects with localized messages. House-point
 * calls go through the player's optional house and fail with the not-in-house label when there is
 * none. Degree awards and exam results delegate to UniversityAwardSession and UniversitySession,
 * and the listed exception types become failed responses. Lookups return Optionals or DTOs built
 * directly from repository data.
 */
package com.sydalix.core.university;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.university.CannotAwardException;
import com.sydalix.core.player.university.UniversityAwardSession;
import com.sydalix.core.player.university.degree.NotInDegreeException;
import com.sydalix.core.player.university.module.UniversityModuleResult;
import com.sydalix.core.player.university.module.UniversityModuleResultRepository;
import com.sydalix.core.university.house.UniversityHouse;
import com.sydalix.core.university.house.UniversityHouseSession;
import com.sydalix.core.university.house.point.UniversityHousePointSession;
import com.sydalix.core.university.module.UniversityModule;
import com.sydalix.core.university.module.UniversityModuleRepository;
import com.sydalix.core.university.module.questions.UniversityModuleQuestionDto;
import com.sydalix.core.university.module.questions.UniversityModuleQuestionSession;

import java.util.List;
import java.util.Optional;

public class UniversityServiceImpl implements UniversityService {

  @Service
  private UniversityHouseSession universityHouseSession;

  @Service
  private UniversityAwardSession universityAwardSession;

  @Service
  private UniversityModuleRepository universityModuleRepository;

  @Service
  private UniversityModuleQuestionSession universityModuleQuestionSession;

  @Service
  private UniversitySession universitySession;

  @Service
  private UniversityModuleResultRepository universityModuleResultRepository;

  @Service
  private UniversityHousePointSession universityHousePointSession;

  @Override
  public Response awardPointsToPlayersHouse(CorePlayer player, int points) {
    // A player without a house gets a failed Response rather than an exception. Otherwise the
    // points are credited to the house and attributed to the player's id.
    return player.getUniversity().getHouse()
        .map(h -> awardPointsToHouseForPlayer(h, player.getId(), points))
        .orElseGet(() -> ResponseFactory.fail(I18n.getLabel("university.not-in-house")));
  }

  private Response awardPointsToHouseForPlayer(UniversityHouse universityHouse, int playerId, int points) {
    universityHousePointSession.awardHousePoints(universityHouse.getId(), playerId, points);
    // The label receives the awarded point count and the house name as its two arguments.
    return ResponseFactory.success(I18n.getLabel("university.points-awarded", points, universityHouse.getName()));
  }

  @Override
  public int getHousesCurrentPoints(int houseId) {
    return universityHousePointSession.getHousesCurrentPoints(houseId);
  }

  @Override
  public Optional<Integer> getPlayersCurrentHousePoints(ECPlayer player) {
    // Empty when the player has no house; otherwise reuses getHousesCurrentPoints with that
    // house's id.
    return player.getUniversity().getHouse()
        .map(h -> getHousesCurrentPoints(h.getId()));
  }

  @Override
  public Response awardDegree(ECPlayer player, int degreeId) {
    try {
      universityAwardSession.awardPlayerWithDegree(player, degreeId);
      return ResponseFactory.success(I18n.getLabel("university.degree-awarded"));
    } catch (CannotAwardException | NotInDegreeException ex) {
      return ResponseFactory.fail(ex);
    }
  }

  @Override
  public Optional<Integer> getPlayersPercentageForModule(int playerId, int moduleId) {
    Optional<UniversityModuleResult> result = universityModuleResultRepository.findByPlayerAndModule(playerId, moduleId);
    // Empty when no result is stored for this player and module pair.
    return result.map(UniversityModuleResult::getExamPercentage);
  }

  @Override
  public UniversityExamDto getExam(int moduleId) {
    UniversityModule module = universityModuleRepository.findByKey(moduleId);
    // The module's id and name come from the module repository, and the questions come from the
    // question session; both are combined into one exam DTO.
    List<UniversityModuleQuestionDto> questions = universityModuleQuestionSession.getQuestionsForModule(moduleId);
    return new UniversityExamDto(module.getId(), module.getName(), questions);
  }

  @Override
  public Response processExamResult(ECPlayer player, int moduleId, int correct, int incorrect) {
    try {
      universitySession.processExamResult(player, moduleId, correct, incorrect);
      return ResponseFactory.success();
    } catch (EconomyException ex) {
      return ResponseFactory.fail(ex);
    }
  }
}
