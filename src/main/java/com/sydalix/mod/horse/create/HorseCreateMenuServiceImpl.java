/*
 * Serves the horse creation menu: each public method answers a client request by sending one
 * packet to the player and returning a Response. Opening the menu and creating a horse both check
 * the player's horse-create tokens unless the player holds the bypass permission. Creation builds
 * a request, creates the horse, sets its breed, takes one token, spawns the entity and clears the
 * menu, in that order. A HorseCreateException raised along the way becomes a fail response.
 */
package com.sydalix.mod.horse.create;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;
import com.sydalix.common.HorseOrigin;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.breed.BreedInfo;
import com.sydalix.core.breed.BreedRepository;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.breed.HorseBreedInfoDefinition;
import com.sydalix.core.horse.coat.HorseCoatSession;
import com.sydalix.core.horse.create.HorseCreateBreedRequest;
import com.sydalix.core.horse.create.HorseCreateException;
import com.sydalix.core.horse.create.HorseCreateRequest;
import com.sydalix.core.horse.create.HorseCreateSession;
import com.sydalix.core.horse.create.ValidHorseCreateSelections;
import com.sydalix.core.namegenerator.NameGeneratorSession;
import com.sydalix.core.player.token.NotEnoughTokensException;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.packet.ClientBoundHorseCreateBreedUpdatePacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateMenuClearPacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateMenuPacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateValidSelectionsUpdatePacket;
import com.sydalix.mod.packet.ClientBoundSetHorseCreateNameFieldPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class HorseCreateMenuServiceImpl implements HorseCreateMenuService {
  @Service
  private HorseCreateSession horseCreateSession;

  @Service
  private StandardHorseEntitySession standardHorseEntitySession;

  @Service
  private NameGeneratorSession nameGeneratorSession;

  @Service
  private HorseCoatSession horseCoatSession;

  @Service
  private BreedRepository breedRepository;

  @Override
  public Response showHorseCreateMenuToPlayer(OnlinePlayer player) {
    // Stays null for players with the bypass permission, and the menu packet then carries that
    // null in place of a balance.
    Integer tokenBalance = null;

    if (!player.getPermission().hasPermission("sydalix.horse.bypass-tokens")) {
      tokenBalance = player.getTokens().getHorseCreateTokenCount();

      // A balance of zero or below stops here with a fail response, and no packet is sent.
      if (tokenBalance <= 0) {
        return ResponseFactory.fail(I18n.getLabel("horse-create.menu.title"), I18n.getLabel("horse-create.menu.not-enough-tokens"));
      }
    }

    ClientBoundHorseCreateMenuPacket packet = new ClientBoundHorseCreateMenuPacket(tokenBalance);
    player.sendPacket(packet);

    return ResponseFactory.success();
  }

  @Override
  public Response requestRandomName(OnlinePlayer player) {
    String name = nameGeneratorSession.getRandomName();

    ClientBoundSetHorseCreateNameFieldPacket packet = new ClientBoundSetHorseCreateNameFieldPacket(name);
    player.sendPacket(packet);

    return ResponseFactory.success();
  }

  @Override
  public Response processHorseCreateMenuCreate(OnlinePlayer player, String name, HorseGender gender, int ageMonths, HorseCoatColor color, HorseCoatModifiers coatModifiers, int breedId, double finalHeight, double finalWeight) {
    // The request is built before any token check, so the coat details are built even when the
    // player turns out to have no tokens.
    HorseCreateRequest createRequest = HorseCreateRequest.Builder.start()
        .withOrigin(HorseOrigin.CUSTOM)
        .withName(name)
        .withOwner(player)
        .withGender(gender)
        .withAgeMonths(ageMonths)
        .withCoatDetails(horseCoatSession.buildCoatDetails(color, coatModifiers))
        .withFinalHeight(finalHeight)
        .withFinalWeight(finalWeight)
        .complete();

    try {
      // The balance is read even for bypassing players but is only consulted when bypassTokens is
      // false.
      int tokenBalance = player.getTokens().getHorseCreateTokenCount();
      boolean bypassTokens = player.getPermission().hasPermission("sydalix.horse.bypass-tokens");

      if (!bypassTokens && tokenBalance <= 0) {
        throw new HorseCreateException(I18n.getLabel("horse.create.no-tokens-left"));
      }

      // The breed is applied to the returned horse after creation, so createRequest carries no
      // breed at all.
      EQHorse horse = horseCreateSession.createHorse(createRequest);
      this.setHorseBreed(breedId, horse);

      // Bypassing players create horses without spending a token, and every other player loses
      // exactly one.
      if (!bypassTokens) {
        this.withdrawToken(player);
      }

      ServerPlayer serverPlayer = player.serverPlayer();
      standardHorseEntitySession.spawnHorse(horse, serverPlayer);

      // The menu is cleared only after a successful spawn; a HorseCreateException thrown earlier
      // skips this step, so the menu stays open.
      this.clearHorseCreateMenu(player);
    } catch (HorseCreateException e) {
      return ResponseFactory.fail(I18n.getLabel("horse.create.fail.prompt.title"), e);
    }

    return ResponseFactory.success();
  }

  /**
   * Classifies the horse as a single breed by passing one definition with 100.0 as its value.
   */
  private void setHorseBreed(int breedId, EQHorse horse) {
    Breed breed = breedRepository.findByKey(breedId);
    HorseBreedInfoDefinition breedInfo = new HorseBreedInfoDefinition(breed, 100.0);
    horse.getBreed().classify(Collections.singletonList(breedInfo));
  }

  @Override
  public Response requestValidBreedUpdates(OnlinePlayer player, HorseCreateBreedRequest request) {
    // The client receives only the breeds the session returns as valid for this request.
    List<BreedInfo> breeds = horseCreateSession.getValidBreeds(request);

    ClientBoundHorseCreateBreedUpdatePacket packet = new ClientBoundHorseCreateBreedUpdatePacket(breeds);
    player.sendPacket(packet);

    return ResponseFactory.success();
  }

  @Override
  public Response requestValidSelections(OnlinePlayer player, int breedId) {
    // The breed is looked up by id, and the session derives from it which selections are allowed.
    Breed breed = breedRepository.findByKey(breedId);
    ValidHorseCreateSelections validSelections = horseCreateSession.getValidHorseCreateSelections(breed);

    ClientBoundHorseCreateValidSelectionsUpdatePacket packet = new ClientBoundHorseCreateValidSelectionsUpdatePacket(validSelections);
    player.sendPacket(packet);

    return ResponseFactory.success();
  }

  @Override
  public Response requestAllAvailableBreeds(OnlinePlayer player) {
    // Uses the same packet type as requestValidBreedUpdates, filled with every create breed
    // instead of a filtered list.
    List<BreedInfo> breeds = horseCreateSession.getAllCreateBreeds();

    ClientBoundHorseCreateBreedUpdatePacket packet = new ClientBoundHorseCreateBreedUpdatePacket(breeds);
    player.sendPacket(packet);

    return ResponseFactory.success();
  }

  /**
   * Wraps NotEnoughTokensException so that a shortfall at withdrawal reaches
   * processHorseCreateMenuCreate's catch and becomes a fail response.
   */
  private void withdrawToken(OnlinePlayer player) throws HorseCreateException {
    try {
      player.getTokens().takeHorseCreateTokens(1);
    } catch (NotEnoughTokensException e) {
      throw new HorseCreateException(e);
    }
  }

  private void clearHorseCreateMenu(OnlinePlayer onlinePlayer) {
    ClientBoundHorseCreateMenuClearPacket packet = new ClientBoundHorseCreateMenuClearPacket();
    onlinePlayer.sendPacket(packet);
  }
}
