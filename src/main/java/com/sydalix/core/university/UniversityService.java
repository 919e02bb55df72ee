package com.sydalix.core.university;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

/**
 * Primary service for handling actions with the University sub system
 */
public interface UniversityService {

  /**
   * Awards a given number of points to a player for there house
   * @param player The player to award points too
   * @param points The number of points to award
   * @return The success or not of the process. Reason for failure is provided in the message if failed
   */
  Response awardPointsToPlayersHouse(CorePlayer player, int points);

  /**
   * Get the current number of points a given house has
   * @param houseId The house ID to get
   * @return The number of points the house has
   */
  int getHousesCurrentPoints(int houseId);

  /**
   * Get the players current house points if they have a house
   * @param player The player to check
   * @return The number of players current house point if they have a house
   */
  Optional<Integer> getPlayersCurrentHousePoints(ECPlayer player);

  /**
   * Awards the player with a degree.
   * @param player The player to award
   * @param degreeId The degree to award
   * @return Whether the award succeeded or not
   */
  Response awardDegree(ECPlayer player, int degreeId);

  /**
   * Gets the percentage for the player on the given module
   * @param playerId The ID of the player
   * @param moduleId The ID of the module to check
   * @return The percentage available of the player passed
   */
  Optional<Integer> getPlayersPercentageForModule(int playerId, int moduleId);

  /**
   * Gets the exam information for the given module
   * @param moduleId The module to get the questions for
   * @return The exam DTO instance, containing information on the module and the questions
   */
  UniversityExamDto getExam(int moduleId);

  /**
   * Processes the results of an exam
   * @param player The player to count as resitting
   * @param moduleId The module to resit
   * @param correct The number of questions player get correct
   * @param incorrect The number of questions the player got incorrect
   * @return The success or not of the process, failing on an economy error
   */
  Response processExamResult(ECPlayer player, int moduleId, int correct, int incorrect);
}
