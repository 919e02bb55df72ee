/*
 * Opens a horse's sale history menu on a player's client. The id overload loads the horse from the
 * repository and delegates to the horse overload. That overload fetches the requested page of sale
 * records in the given order, reduces the horse to its simple form and sends both in one packet.
 */
package com.sydalix.mod.horse.sell;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.sale.log.HorseSalePage;
import com.sydalix.core.horse.sale.log.HorseSalePaginationSession;
import com.sydalix.mod.packet.ClientBoundHorseSaleHistoryOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Service for retrieving horse sale history information.
 */
public class HorseSaleHistoryServiceImpl implements HorseSaleHistoryService {
 @Service
 private HorseSalePaginationSession horseSalePaginationSession;

 @Service
 private HorseRepository horseRepository;

 @Service
 private HorseTransformer horseTransformer;

 @Override
 public Response showHorseSaleHistoryMenu(
     OnlinePlayer player,
     int targetHorseId,
     int pageNumber,
     SortDirection order
 ) {
  EQHorse horse = horseRepository.findByKey(targetHorseId);
  return showHorseSaleHistoryMenu(player, horse, pageNumber, order);
 }

 @Override
 public Response showHorseSaleHistoryMenu(
     OnlinePlayer player, EQHorse targetHorse, int pageNumber, SortDirection order
 ) {
  // Paging is keyed by horse id, page number and sort order, and the page number is passed through
  // unchanged.
  HorseSalePage page = horseSalePaginationSession.retrieveHorseSalePage(
      targetHorse.getId(), pageNumber, order
  );
  HorseSimple simple = horseTransformer.toSimple(targetHorse);
  ClientBoundHorseSaleHistoryOpenPacket packet = new ClientBoundHorseSaleHistoryOpenPacket(
      simple, page
  );
  player.sendPacket(packet);
  // Success only means the packet was passed to sendPacket.
  return ResponseFactory.success();
 }
}
