/*
 * Defines the university operations behind the commands and NPC actions; every method returns a
 * Response, and the house-point and advisor operations identify their target by an ign string
 * rather than an OnlinePlayer.
 */
package com.sydalix.mod.university;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface UniversityCommandService {

    Response startExam(OnlinePlayer player, int moduleId);

    Response showDegrees(OnlinePlayer player);

    Response awardDegree(OnlinePlayer player, int degreeId);

    Response awardHousePoints(String ign, int points);

    Response myHousePoints(OnlinePlayer onlinePlayer);

    Response currentSeason();

    Response appointHouseAdvisor(String ign, int houseId);

    Response removeHouseAdvisor(String ign, int houseId);

    Response myHouseAdvisors(OnlinePlayer onlinePlayer);
}
