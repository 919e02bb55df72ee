package com.sydalix.core.university;

import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.university.degree.PlayerDegreeInfoDto;

import java.util.List;
import java.util.Optional;

/**
 * Player-facing university operations: module access, degree progress and exam results.
 */
public interface UniversitySession {

  /**
   * Returns the list of modules that the player can access based on their degrees
   * @param player The player to look up
   * @return The list of modules the player has access to
   */
  List<UniversityModuleInfo> getModulesPlayerCanAccess(ECPlayer player);

  /**
   * Gets all the degrees in the server and what the player has access to, if any
   * @param player The player to get the degree info for
   * @return A list of degree info, with it containing the players access information, if any
   */
  List<PlayerDegreeInfoDto> getDegreesListForPlayer(ECPlayer player);

  /**
   * Get the access information for the degree passed if the player is enrolled on the given degree
   * @param player The player to get the info for
   * @param degreeId The degree to get
   * @return Access information on the degree, will only contain values if the player is enrolled
   */
  Optional<PlayerDegreeInfoDto> getDegreeInfoForPlayer(ECPlayer player, int degreeId);

  /**
   * Sets a players exam result for a given module
   * @param player The player to set the result for
   * @param moduleId The module to set the result for
   * @param correct How many questions were correct for the exam
   * @param incorrect How many questions were incorrect for the exam
   * @throws EconomyException If the player cannot afford the resit fee
   */
  void processExamResult(ECPlayer player, int moduleId, int correct, int incorrect) throws EconomyException;

  /**
   * Tests whether or not the player can afford to resit the exam if they have failed this module previously
   * @param player The player to check
   * @param moduleId The module exam to check for
   * @return Whether the player can afford to resit
   */
  boolean canPlayerAffordToResit(ECPlayer player, int moduleId);
}
