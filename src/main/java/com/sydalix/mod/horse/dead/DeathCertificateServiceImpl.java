/*
 * Shows a dead horse's death certificate. After a feature-flag check it blocks on the dead-horse
 * selection prompt, then sends a certificate packet for the chosen horse if its death is
 * registered. Each early stop returns a failed Response, and only the path that sends the packet
 * returns success.
 */
package com.sydalix.mod.horse.dead;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.DateFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.packet.ClientBoundHorseDeathCertificateMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class DeathCertificateServiceImpl implements DeathCertificateService {

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public Response showDeathCertificateMenu(OnlinePlayer onlinePlayer) {
        // With death registration disabled, the prompt never opens and the fail carries no
        // message.
        if (FeatureFlag.DEATH_REGISTRATION.isDisabled()) {
            return ResponseFactory.fail();
        }

        // Blocks until the player chooses; an empty Optional from the prompt ends in a plain fail
        // with no message.
        Optional<EQHorse> horse = DeadHorseSelectPrompt.showPrompt(onlinePlayer);

        return horse.map(h -> showDeathCertificate(onlinePlayer, h))
                .orElseGet(ResponseFactory::fail);
    }

    private Response showDeathCertificate(OnlinePlayer player, EQHorse horse) {
        // An unregistered death fails with a localized title and message instead of opening the
        // certificate.
        if (!horse.isDeathRegistered()) {
            return ResponseFactory.fail(
                    I18n.getLabel("horse.death-certificate.not-yet-registered.prompt.title"),
                    I18n.getLabel("horse.death-certificate.not-yet-registered.prompt.message")
            );
        }
        HorseDeathCertificate certificate = buildCertificate(horse);
        ClientBoundHorseDeathCertificateMenuOpenPacket packet = new ClientBoundHorseDeathCertificateMenuOpenPacket(certificate);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }

    /**
     * The owner becomes a PlayerSimple and the death time a fully formatted string, so the record
     * carries display-ready values.
     */
    private HorseDeathCertificate buildCertificate(EQHorse horse) {
        return new HorseDeathCertificate(
                horse.getId(),
                horse.getName(),
                horse.getShowName(),
                playerTransformer.toSimple(horse.getOwner().getCorePlayer()),
                DateFormatter.formatDateFull(horse.getDeath().getTime()),
                horse.getDeath().getReason()
        );
    }
}
