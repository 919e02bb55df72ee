/*
 * Answers player-specific university queries by joining the enrolment, degree, degree–module link
 * and module repositories. Module access walks from the player to enrolled degrees to linked
 * modules, then expands each module back to every degree that contains it. Degree listings merge
 * the full degree catalogue with the player's enrolments and leave access fields null where the
 * player is not enrolled. Exam scores become a whole-number percentage passed to
 * UniversityModuleResultSession, whose failed-exam check also gates the resit-fee test.
 */
package com.sydalix.core.university;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.ObjectUtils;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.university.degree.PlayerDegreeInfoDto;
import com.sydalix.core.player.university.degree.UniversityDegreePlayer;
import com.sydalix.core.player.university.degree.UniversityDegreePlayerRepository;
import com.sydalix.core.player.university.module.UniversityModuleResultSession;
import com.sydalix.core.university.UniversityModuleInfo.DegreeInfo;
import com.sydalix.core.university.degree.UniversityDegree;
import com.sydalix.core.university.degree.UniversityDegreeRepository;
import com.sydalix.core.university.degreemodule.UniversityDegreeModule;
import com.sydalix.core.university.degreemodule.UniversityDegreeModuleRepository;
import com.sydalix.core.university.module.UniversityModule;
import com.sydalix.core.university.module.UniversityModuleRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class UniversitySessionImpl implements UniversitySession {

  @Service
  private UniversityDegreePlayerRepository universityDegreePlayerRepository;

  @Service
  private UniversityDegreeRepository universityDegreeRepository;

  @Service
  private UniversityDegreeModuleRepository universityDegreeModuleRepository;

  @Service
  private UniversityModuleRepository universityModuleRepository;

  @Service
  private UniversityModuleResultSession universityModuleResultSession;

  @Override
  public List<UniversityModuleInfo> getModulesPlayerCanAccess(ECPlayer player) {
    List<UniversityDegreePlayer> playerDegrees = universityDegreePlayerRepository.findAllByPlayer(player.getId());
    List<Integer> degreeIds = playerDegrees.stream()
        .map(UniversityDegreePlayer::getDegreeId)
        .toList();

    // The set drops modules reached through more than one degree, relying on UniversityModule's
    // equals and hashCode. Because of HashSet iteration, the returned list has no defined order.
    Set<UniversityModule> universityModules = new HashSet<>();
    for (Integer degreeId : degreeIds) {
      // Each enrolled degree costs one link lookup and one module lookup; a player with no
      // enrolments gets an empty list.
      List<UniversityDegreeModule> degreeModules = universityDegreeModuleRepository.findModulesByDegreeId(degreeId);
      List<Integer> moduleIds = degreeModules.stream()
          .map(UniversityDegreeModule::getModuleId)
          .toList();

      List<UniversityModule> modules = universityModuleRepository.findByKeys(moduleIds);
      universityModules.addAll(modules);
    }
    return buildModuleInfoList(universityModules);
  }

  private List<UniversityModuleInfo> buildModuleInfoList(Set<UniversityModule> universityModules) {
    return universityModules.stream()
        .map(this::buildModuleInfo)
        .toList();
  }

  private UniversityModuleInfo buildModuleInfo(UniversityModule universityModule) {
    // Reverse lookup covering every degree that includes this module, not only the degrees the
    // player is enrolled on.
    List<UniversityDegreeModule> modulesDegrees = universityDegreeModuleRepository.findDegreesByModuleId(universityModule.getId());
    List<Integer> degreeIds = modulesDegrees.stream()
        .map(UniversityDegreeModule::getDegreeId)
        .toList();

    List<UniversityDegree> degrees = universityDegreeRepository.findByKeys(degreeIds);
    List<DegreeInfo> degreeInfo = buildDegreeInfoList(degrees);

    return new UniversityModuleInfo(universityModule.getId(), universityModule.getName(), universityModule.getDescription(), degreeInfo);
  }

  private List<DegreeInfo> buildDegreeInfoList(List<UniversityDegree> degrees) {
    return degrees.stream()
        .map(this::buildDegreeInfo)
        .toList();
  }

  private DegreeInfo buildDegreeInfo(UniversityDegree universityDegree) {
    return new DegreeInfo(universityDegree.getId(), universityDegree.getName());
  }

  @Override
  public List<PlayerDegreeInfoDto> getDegreesListForPlayer(ECPlayer player) {
    List<UniversityDegreePlayer> playersDegrees = universityDegreePlayerRepository.findAllByPlayer(player.getId());

    // Presized to the degree count, since the loop adds exactly one entry for each degree it
    // iterates.
    List<PlayerDegreeInfoDto> toReturn = new ArrayList<>(universityDegreeRepository.getTotalSize());
    for (UniversityDegree degree : universityDegreeRepository) {
      // Scans the player's enrolments for one with this degree's id. With no match, the degree is
      // reported with null access fields.
      PlayerDegreeInfoDto info = playersDegrees.stream()
          .filter(d -> d.getDegreeId() == degree.getId())
          .findFirst()
          .map(d -> buildPlayerDegreeInfo(degree, d))
          .orElseGet(() -> buildPlayerDegreeInfo(degree));
      toReturn.add(info);
    }
    return toReturn;
  }

  @Override
  public Optional<PlayerDegreeInfoDto> getDegreeInfoForPlayer(ECPlayer player, int degreeId) {
    Optional<UniversityDegreePlayer> degreePlayer = universityDegreePlayerRepository.findByPlayerAndDegree(player.getId(), degreeId);
    // The degree is looked up only when the player is enrolled; otherwise empty is returned
    // without touching the degree repository.
    if (degreePlayer.isPresent()) {
      UniversityDegree degree = universityDegreeRepository.findByKey(degreeId);
      return Optional.of(buildPlayerDegreeInfo(degree, degreePlayer.get()));
    }
    return Optional.empty();
  }

  private PlayerDegreeInfoDto buildPlayerDegreeInfo(UniversityDegree degree, UniversityDegreePlayer playerDegree) {
    // Start and award times arrive as milliseconds and are wrapped in Date. The award time passes
    // through ObjectUtils.nullable so that a missing award can be carried through.
    return new PlayerDegreeInfoDto(degree.getId(),
        degree.getName(),
        new Date(playerDegree.getStartDate()),
        ObjectUtils.nullable(playerDegree.getAwardDate(), millis -> new Date(millis)),
        playerDegree.getClassification());
  }

  private PlayerDegreeInfoDto buildPlayerDegreeInfo(UniversityDegree degree) {
    // Used for degrees the player is not enrolled on: start date, award date and classification
    // are all null.
    return new PlayerDegreeInfoDto(degree.getId(), degree.getName(), null, null, null);
  }

  @Override
  public void processExamResult(ECPlayer player, int moduleId, int correct, int incorrect) throws EconomyException {
    int totalQuestions = correct + incorrect;
    // Truncates rather than rounds. For example, 2 correct and 1 incorrect gives 66.66…, which is
    // stored as 66. With zero questions the result is 0.0/0.0 = NaN, which the int cast turns into
    // 0.
    int percentage = (int) (((double)correct / (double)totalQuestions) * 100);
    universityModuleResultSession.setModuleExamResult(player, moduleId, percentage);
  }

  @Override
  public boolean canPlayerAffordToResit(ECPlayer player, int moduleId) {
    // With no failed attempt on record, the method returns true without looking up the module or
    // its resit fee.
    if (universityModuleResultSession.hasPlayerFailedExam(player, moduleId)) {
      UniversityModule module = universityModuleRepository.findByKey(moduleId);
      return player.getEconomy().hasBalance(module.getResitFee());
    }
    return true;
  }
}
