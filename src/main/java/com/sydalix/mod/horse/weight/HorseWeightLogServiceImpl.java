/*
 * Sends a player one page of a horse's weight log. When only an id is given, the horse is first
 * loaded from the repository. The requested page then comes from the pagination session, the horse
 * is reduced to its simple form, and both travel to the client in a single packet. The returned
 * response carries no content, because the page reaches the player only through that packet.
 */
package com.sydalix.mod.horse.weight;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.weight.HorseWeightLogPaginationSession;
import com.sydalix.core.horse.weight.HorseWeightPage;
import com.sydalix.mod.packet.ClientBoundHorseWeightLogOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

public class HorseWeightLogServiceImpl implements HorseWeightLogService {

    @Service
    private HorseWeightLogPaginationSession horseWeightLogPaginationSession;
    @Service
    private HorseRepository horseRepository;
    @Service
    private HorseTransformer horseTransformer;

    @Override
    public Response showHorseWeightLogPage(OnlinePlayer player, int horseId, int pageNumber, SortDirection sortDirection) {
        // After this lookup the id overload delegates, so both overloads share one fetch-and-send
        // path.
        EQHorse horse = horseRepository.findByKey(horseId);
        return showHorseWeightLogPage(player, horse, pageNumber, sortDirection);
    }

    @Override
    public Response showHorseWeightLogPage(OnlinePlayer player, EQHorse horse, int pageNumber, SortDirection sortDirection) {
        // The page is keyed by horse.getId(); pageNumber and sortDirection pass through unchanged.
        HorseWeightPage page = horseWeightLogPaginationSession.retrieveHorseWeightLogPage(horse.getId(), pageNumber, sortDirection);
        HorseSimple horseSimple = horseTransformer.toSimple(horse);
        // Send a packet with the horse's weight log.
        ClientBoundHorseWeightLogOpenPacket packet = new ClientBoundHorseWeightLogOpenPacket(horseSimple, page);
        player.sendPacket(packet);
        // Success is returned with no message because the client displays the log from the packet.
        return ResponseFactory.success();
    }
}
