/*
 * Opens the faction menu on the client when the player belongs to a faction. The faction's name,
 * description and colour, plus the rank's name and description, are packed into a record and sent
 * in a packet. A player without a faction gets a failure response built from translated labels
 * instead, and no packet is sent.
 */
package com.sydalix.mod.faction;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.faction.Faction;
import com.sydalix.core.faction.FactionRank;
import com.sydalix.mod.packet.ClientBoundFactionMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class FactionServiceImpl implements FactionService {

    @Override
    public Response showPlayersFactionInformation(OnlinePlayer player) {
        Optional<Faction> faction = player.getFaction().getFaction();
        if (faction.isPresent()) {
            Faction f = faction.get();
            // Membership in a faction is assumed to come with a rank; orElseThrow throws
            // NoSuchElementException if the rank is empty.
            FactionRank rank = player.getFaction().getRank().orElseThrow();
            PlayerFactionInformation playerFactionInformation = new PlayerFactionInformation(
                    f.getName(),
                    f.getDescription(),
                    f.getColor(),
                    rank.getName(),
                    rank.getDescription()
            );
            ClientBoundFactionMenuOpenPacket packet = new ClientBoundFactionMenuOpenPacket(playerFactionInformation);
            player.sendPacket(packet);
            // Success carries no message; the opened menu is the only feedback.
            return ResponseFactory.success();
        }
        return ResponseFactory.fail(I18n.getLabel("faction.title"), I18n.getLabel("faction.not-in-faction"));
    }
}
