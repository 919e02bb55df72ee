package com.sydalix.mod.horse.create;

import com.sydalix.base.response.Response;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.create.HorseCreateBreedRequest;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Handlers for the horse creation menu; each returns a Response to report success or a labelled
 * failure.
 */
public interface HorseCreateMenuService {
  Response showHorseCreateMenuToPlayer(OnlinePlayer player);
  Response requestRandomName(OnlinePlayer player);
  /**
   * The finalHeight and finalWeight are passed to the create request as given; the breed is applied
   * after the horse exists.
   */
  Response processHorseCreateMenuCreate(OnlinePlayer player, String name, HorseGender gender, int ageMonths, HorseCoatColor color, HorseCoatModifiers coatModifiers, int breedId, double finalHeight, double finalWeight);
  Response requestValidBreedUpdates(OnlinePlayer player, HorseCreateBreedRequest createBreedRequest);
  Response requestValidSelections(OnlinePlayer player, int breedId);
  Response requestAllAvailableBreeds(OnlinePlayer player);
}
