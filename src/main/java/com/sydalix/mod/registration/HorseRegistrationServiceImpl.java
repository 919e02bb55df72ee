/*
 * Carries out horse registration for an online player. Most steps build a client-bound packet,
 * send it to the player and return success. That covers the organization menu built from the
 * registration session, the register prompt for a horse and organization, and a generated show
 * name. registerHorse is the exception. It asks the player to confirm, checks ownership, then
 * registers through the session. It maps economy and registration exceptions to failure responses
 * that the caller shows to the player.
 */
package com.sydalix.mod.registration;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.registration.HorseRegistrationException;
import com.sydalix.core.horse.registration.HorseRegistrationInfo;
import com.sydalix.core.horse.registration.HorseRegistrationResponse;
import com.sydalix.core.horse.registration.HorseRegistrationSession;
import com.sydalix.core.namegenerator.NameGeneratorSession;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganization;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationRepository;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationSimple;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationTransformer;
import com.sydalix.mod.packet.ClientBoundHorseRegistrationOrganizationMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundSetShowNameOnRegistrationPacket;
import com.sydalix.mod.packet.ClientBoundShowHorseRegistrationPromptPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.LoadingPrompt;

import java.util.Optional;

public class HorseRegistrationServiceImpl implements HorseRegistrationService {

    @Service
    private HorseRegistrationSession horseRegistrationSession;

    @Service
    private HorseRegistrationOrganizationRepository horseRegistrationOrganizationRepository;

    @Service
    private NameGeneratorSession nameGeneratorSession;

    @Service
    private HorseRepository horseRepository;

    @Service
    private PlayerTransformer playerTransformer;

    @Service
    private HorseRegistrationOrganizationTransformer horseRegistrationOrganizationTransformer;

    @Override
    public Response showRegistrationOrganizationMenu(OnlinePlayer player, HorseRegistrationOrganization organization) {
        // The menu always describes the player's selected horse. The organization argument only
        // chooses which organization's view is built.
        EQHorse horse = player.getHorses().requiredSelected();
        Optional<HorseRegistrationInfo> registrationForHorse = horseRegistrationSession.getHorsesRegistrationInfo(horse);

        HorseRegistrationOrganizationSimple organizationSimple =
            horseRegistrationOrganizationTransformer.toSimple(organization);

        HorseRegistrationOrganizationInfo info;
        // Registration details are shown only if the horse's registration belongs to this
        // organization. For example, a horse registered with organization 3 opens organization 5's
        // menu with the empty form.
        if (registrationForHorse.isPresent() && registrationForHorse.get().organization().id() == organization.getId()) {
            HorseRegistrationInfo registration = registrationForHorse.get();
            info = new HorseRegistrationOrganizationInfo(
                organizationSimple,
                registration.horse().getId(),
                registration.registrationNumber(),
                registration.showName(),
                playerTransformer.toSimple(registration.registeringPlayer().getCorePlayer()),
                registration.registrationDate()
            );
        } else {
            // The nulls make hasRegistration false, so the client treats the horse as unregistered
            // with this organization.
            info = new HorseRegistrationOrganizationInfo(
                organizationSimple,
                horse.getId(),
                null,
                null,
                null,
                null
            );
        }

        ClientBoundHorseRegistrationOrganizationMenuOpenPacket packet =
            new ClientBoundHorseRegistrationOrganizationMenuOpenPacket(info);

        player.sendPacket(packet);
        return ResponseFactory.success();
    }

    @Override
    public Response showRegisterPrompt(OnlinePlayer player, int horseId, int organizationId) {
        HorseRegistrationOrganization organization =
            horseRegistrationOrganizationRepository.findByKey(organizationId);

        HorseRegistrationOrganizationSimple simple = horseRegistrationOrganizationTransformer.toSimple(organization);

        ClientBoundShowHorseRegistrationPromptPacket packet = new ClientBoundShowHorseRegistrationPromptPacket(horseId, simple);

        player.sendPacket(packet);
        return ResponseFactory.success();
    }

    @Override
    public Response requestRandomShowName(OnlinePlayer player) {
        // The generated name is only sent to the client to fill its show name field. Nothing is
        // stored on the server.
        String randomName = nameGeneratorSession.getRandomName(2);

        ClientBoundSetShowNameOnRegistrationPacket packet = new ClientBoundSetShowNameOnRegistrationPacket(randomName);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }

    @Override
    public Response registerHorse(OnlinePlayer player, int horseId, int organizationId, String showName) {
        HorseRegistrationOrganization organization = horseRegistrationOrganizationRepository.findByKey(organizationId);
        EQHorse horse = horseRepository.findByKey(horseId);
        // Extra spaces are removed before the name appears in the confirmation text and before
        // registration, so both see the same string.
        showName = StringUtils.removeExtraSpaces(showName);

        // The confirmation text shows the horse name, the organization name, the session's version
        // of the show name and the formatted price. The player's answer decides everything below.
        ConfirmResponse confirmation = player.getConfirmation().confirm(
            organization.getName(),
            I18n.getLabel("horse.registration-office.confirm.message",
                horse.getName(),
                organization.getName(),
                horseRegistrationSession.getPossibleShowName(showName),
                EconomyUtilities.formatCurrency(organization.getPrice()))
        );

        if (confirmation.isYes()) {
            // Ownership is checked only after the player accepts. A non-owner gets a failure
            // titled with the organization's name, and nothing is registered.
            if (horse.getOwnerId() != player.getId()) {
                return ResponseFactory.fail(
                    organization.getName(),
                    I18n.getLabel("horse.registration-office.only-owner-can-register.message")
                );
            }
            // The loading prompt appears before the registration call. Each outcome below returns
            // a response that the caller shows in its place.
            LoadingPrompt.showLoadingPrompt(player, I18n.getLabel("horse.registration-office.registering"));
            try {
                HorseRegistrationResponse response =
                    horseRegistrationSession.registerHorseWithOrganization(horse, organizationId, showName);

                return ResponseFactory.success(
                    organization.getName(),
                    I18n.getLabel("horse.registration-office.success.message",
                        response.registrationNumber(),
                        response.showName())
                );
            } catch (EconomyException ex) {
                // The economy exception is passed whole to the failure response, which builds its
                // own message from it.
                return ResponseFactory.fail(
                    organization.getName(),
                    ex
                );
            } catch (HorseRegistrationException ex) {
                // A registration exception may carry its own title. Without one, the
                // organization's name is used, as in the other failures.
                return ResponseFactory.fail(
                    ex.getTitle() != null ? ex.getTitle() : organization.getName(),
                    ex.getMessage()
                );
            }
        }

        // Reached only when the player declines. The failure carries no title or message.
        return ResponseFactory.fail();
    }
}
