/*
 * Runs a horse sale between two players. startHorseSellProcess finds the named buyer among online
 * players and sends them a sell menu with pre-sale information. confirmHorseSell completes the
 * sale through the sell session, renames the horse for the buyer and messages both sides, while
 * cancelSelling only notifies the owner. Each step reports its outcome as a Response with a
 * translated label.
 */
package com.sydalix.mod.horse.sell;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.command.UpdateHorseNameCommand;
import com.sydalix.core.horse.sale.HorseSaleResponse;
import com.sydalix.core.horse.sale.HorseSellException;
import com.sydalix.core.horse.sale.HorseSellSession;
import com.sydalix.core.horse.sale.PreSaleInfo;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.packet.ClientBoundHorseSellMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class HorseSellServiceImpl implements HorseSellService {
 @Service
 private HorseSellSession horseSellSession;

 @Service
 private HorseRepository horseRepository;

 /**
  * The online player cache is taken from its shared singleton at construction rather than injected
  * like the services.
  */
 private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

 @Override
 public Response startHorseSellProcess(ECPlayer playerSelling, EQHorse horse, String sellingToPlayerIgn) {
  // The buyer is resolved by in-game name; if no online player matches, nothing is sent and a
  // not-online failure is returned.
  Optional<ECPlayer> sellingToPlayer = onlinePlayerCache.getPlayer(sellingToPlayerIgn);
  if (sellingToPlayer.isPresent()) {
   PreSaleInfo preSaleInfo = horseSellSession.getPreSaleInformation(horse);
   ClientBoundHorseSellMenuOpenPacket packet = new ClientBoundHorseSellMenuOpenPacket(
    preSaleInfo
   );
   sellingToPlayer.get().sendPacket(packet);
   return ResponseFactory.success(
    I18n.getLabel("horse.sell.waiting-for-confirm",
                  sellingToPlayer.get().getIgn(), horse.getName())
   );
  }
  return ResponseFactory.fail(I18n.getLabel("player.not-online"));
 }

 @Override
 public Response confirmHorseSell(OnlinePlayer playerBuying, int horseId, String newName) {
  EQHorse horse = horseRepository.findByKey(horseId);

  ECPlayer currentOwner = horse.getOwner();
  // The sale only proceeds while the current owner is online; otherwise it fails with the
  // cannot-sell and not-online labels and nothing is changed.
  if (currentOwner.isOnline()) {
   try {
    // The old name is saved before the rename below, so the owner's message still shows the name
    // the horse had when sold.
    String previousIdentifier = horse.getName();
    HorseSaleResponse horseSellResponse = horseSellSession.sellHorse(horse, playerBuying);
    // Renaming runs only after sellHorse returns; if sellHorse throws, the horse keeps its name.
    horse.getCommandExecutor().execute(new UpdateHorseNameCommand(playerBuying, newName));
    currentOwner.sendMessage(
     I18n.getLabel("horse.sell.your-horse-sold",
                   previousIdentifier,
                   playerBuying.getIgn(),
                   EconomyUtilities.formatCurrency(horseSellResponse.value()),
                   EconomyUtilities.formatCurrency(horseSellResponse.oldOwnerBalance()))
    );
    return ResponseFactory.success(
     I18n.getLabel("horse.sell.horse-bought",
                   newName,
                   currentOwner.getIgn(),
                   EconomyUtilities.formatCurrency(horseSellResponse.value()),
                   EconomyUtilities.formatCurrency(horseSellResponse.newOwnerBalance()))
    );
   } catch (HorseSellException ex) {
    // A failed sale is shown to the owner as well as returned to the buyer, with the exception
    // attached.
    Response response = ResponseFactory.fail(I18n.getLabel("horse.sell.cannot-sell"), ex);
    currentOwner.showResponse(response);
    return response;
   }
  } else {
   return ResponseFactory.fail(
    I18n.getLabel("horse.sell.cannot-sell"),
    I18n.getLabel("player.not-online")
   );
  }
 }

 @Override
 public Response cancelSelling(OnlinePlayer playerBuying, int horseId) {
  EQHorse horse = horseRepository.findByKey(horseId);
  String message = I18n.getLabel("horse.sell.cancelled", playerBuying.getIgn(), horse.getName());
  horse.getOwner().notify(message);
  return ResponseFactory.success(I18n.getLabel(message));
 }

}
