/*
 * Implements the horse access operations by loading the horse from HorseRepository by id. Grant
 * and revoke are built as commands and run through that horse's own command executor, whose
 * response is passed back. The menu path checks OWNER itself, converts the horse to its simple
 * form, and fetches the requested page of access entries. It then sends both to the client in a
 * single screen-open packet.
 */
package com.sydalix.mod.horse.access;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.access.HorsePlayerAccessPage;
import com.sydalix.core.horse.access.HorsePlayerAccessPageService;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.packet.ClientBoundHorsePlayerAccessScreenOpenPacket;

public class HorseAccessServiceImpl implements HorseAccessService {
    @Service
    private HorseRepository horseRepository;
    @Service
    private HorsePlayerAccessPageService horsePlayerAccessPageService;
    @Service
    private HorseTransformer horseTransformer;

    @Override
    public Response startPlayerHorseAccessGrant(ECPlayer playerGranting, int horseId) {
        EQHorse horse = horseRepository.findByKey(horseId);
        // The grant command gets no name, so the granting player is shown the search prompt.
        Response response = horse.getCommandExecutor().execute(new HorseAccessGrantCommand(playerGranting));
        // The player access section of the horse menu is reopened whatever the command's outcome,
        // and only then is the command's response returned.
        playerGranting.getMenus().showHorseMenu(horse, "PLAYER_ACCESS");
        return response;
    }

    @Override
    public Response revokeAccessFromHorse(ECPlayer playerRevoking, int horseId, int playerId) {
        EQHorse horse = horseRepository.findByKey(horseId);
        // Uses the id-based constructor, so the revoked player is looked up by id.
        return horse.getCommandExecutor().execute(new HorseAccessRevokeCommand(playerRevoking, playerId));
    }

    @Override
    public Response showHorseAccessMenu(ECPlayer player, int horseId, int pageNumber) {
        EQHorse horse = horseRepository.findByKey(horseId);
        // Delegates to the overload that takes the loaded horse.
        return showHorseAccessMenu(player, horse, pageNumber);
    }

    @Override
    public Response showHorseAccessMenu(ECPlayer player, EQHorse horse, int pageNumber) {
        // The OWNER check comes before any page data is read or sent.
        HorsePermissionChecker.ensureHasPermissionLevel(player, horse, HorsePermissionLevel.OWNER);
        HorseSimple simple = horseTransformer.toSimple(horse);
        HorsePlayerAccessPage page =
                horsePlayerAccessPageService.retrieveHorsePlayerAccessPage(horse, pageNumber);
        ClientBoundHorsePlayerAccessScreenOpenPacket packet =
                new ClientBoundHorsePlayerAccessScreenOpenPacket(simple, page);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }
}
