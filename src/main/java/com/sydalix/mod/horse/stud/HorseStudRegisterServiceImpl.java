/*
 * Carries out stud-registry actions for an online player. The three registration actions share one
 * pattern: load the horse by id, require owner permission, call the horse's stud registration, and
 * turn the outcome into a success response with localised text or into a fail response built from
 * the caught exception. The two display actions gather data from the page service, the registry
 * session or the player's selected horse. They send it to the client as a packet and then return a
 * plain success.
 */
package com.sydalix.mod.horse.stud;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.InvalidGenderException;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.horse.stud.HorseStudRegisterPage;
import com.sydalix.core.horse.stud.HorseStudRegisterPageService;
import com.sydalix.core.horse.stud.HorseStudRegisterSortOrder;
import com.sydalix.core.horse.stud.StudAlreadyRegisteredException;
import com.sydalix.core.horse.stud.StudNotRegisteredException;
import com.sydalix.core.horse.stud.StudRegistrationResponse;
import com.sydalix.core.horse.stud.StudRegistrationStatus;
import com.sydalix.core.horse.stud.StudRenewalResponse;
import com.sydalix.core.horse.stud.StudRequirementCheckException;
import com.sydalix.core.studregistry.StudRegistry;
import com.sydalix.core.studregistry.StudRegistrySession;
import com.sydalix.core.studregistry.StudRegistrySimple;
import com.sydalix.mod.packet.ClientBoundHorseStudRegisterMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundStudRegisterListOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

public class HorseStudRegisterServiceImpl implements HorseStudRegisterService {

    @Service
    private HorseStudRegisterPageService horseStudRegisterPageService;

    @Service
    private StudRegistrySession studRegistrySession;

    @Service
    private HorseRepository horseRepository;


    @Override
    public Response registerStud(OnlinePlayer onlinePlayer, int horseId, int groupId) {

        EQHorse horse = horseRepository.findByKey(horseId);
        // Permission is checked before the registration is touched, so registering runs only after
        // the owner check has returned.
        HorsePermissionChecker.ensureHasPermissionLevel(onlinePlayer, horse, HorsePermissionLevel.OWNER);

        try {
            // The response supplies the group name, the days until renewal and the new balance
            // that fill the success message, in that order.
            StudRegistrationResponse response = horse.getStudRegistration().register(groupId);
            return ResponseFactory.success(
                    I18n.getLabel("horse.stud-registration.register.success.title"),
                    I18n.getLabel(
                            "horse.stud-registration.register.success.message",
                            response.groupName(),
                            response.daysUntilRenewal(),
                            response.newBalance()));

        } catch (StudAlreadyRegisteredException
                 | InvalidGenderException
                 | EconomyException
                 | StudRequirementCheckException ex) {

            // Only these four exception types become fail responses; any other exception leaves
            // the method.
            return ResponseFactory.fail(ex);
        }
    }

    @Override
    public Response renewRegistration(OnlinePlayer onlinePlayer, int horseId) {

        EQHorse horse = horseRepository.findByKey(horseId);
        HorsePermissionChecker.ensureHasPermissionLevel(onlinePlayer, horse, HorsePermissionLevel.OWNER);

        try {
            // Renewal reports only the days until renewal and the new balance, so its message
            // takes two arguments.
            StudRenewalResponse response = horse.getStudRegistration().renew();
            return ResponseFactory.success(
                    I18n.getLabel("horse.stud-registration.renew.success.title"),
                    I18n.getLabel(
                            "horse.stud-registration.renew.success.message",
                            response.daysUntilRenewal(),
                            response.newBalance()));

        } catch (StudNotRegisteredException
                 | InvalidGenderException
                 | EconomyException
                 | StudRequirementCheckException ex) {

            // Same handling as registration, except that a stud that is not registered replaces an
            // already-registered one as a failure case.
            return ResponseFactory.fail(ex);
        }
    }

    @Override
    public Response removeRegistration(OnlinePlayer onlinePlayer, int horseId) {

        EQHorse horse = horseRepository.findByKey(horseId);
        HorsePermissionChecker.ensureHasPermissionLevel(onlinePlayer, horse, HorsePermissionLevel.OWNER);

        try {
            // Removal returns nothing, so the success message has no arguments, and the only
            // failure handled is a stud that was not registered.
            horse.getStudRegistration().remove();
            return ResponseFactory.success(
                    I18n.getLabel("horse.stud-registration.remove.success.title"),
                    I18n.getLabel("horse.stud-registration.remove.success.message"));

        } catch (StudNotRegisteredException ex) {
            return ResponseFactory.fail(ex);
        }
    }

    @Override
    public Response showRegister(
            OnlinePlayer onlinePlayer,
            int registryId,
            HorseStudRegisterSortOrder sortOrder,
            SortDirection sortDirection,
            int pageNumber) {

        // The page is fetched before the registry details; both use the same registry id and are
        // sent together in one packet.
        HorseStudRegisterPage page = horseStudRegisterPageService.retrieveStudRegister(
                registryId, sortOrder, sortDirection, pageNumber);

        StudRegistrySimple registry = studRegistrySession.retrieveRegistry(registryId);

        ClientBoundStudRegisterListOpenPacket packet = new ClientBoundStudRegisterListOpenPacket(
                registry, page);
        onlinePlayer.sendPacket(packet);

        return ResponseFactory.success();
    }

    @Override
    public Response showManageMenu(OnlinePlayer player, StudRegistry registry) {
        // With no selected horse the packet is still sent, carrying a null horse id and a null
        // status.
        EQHorse selectedHorse = player.getHorses().getSelected().orElse(null);

        StudRegistrationStatus status = null;
        if(selectedHorse != null) {
            status = selectedHorse.getStudRegistration().getStatus();
        }

        // The registry must be non-null, since its id and name are read here.
        ClientBoundHorseStudRegisterMenuOpenPacket packet = new ClientBoundHorseStudRegisterMenuOpenPacket(
                selectedHorse != null ? selectedHorse.getId() : null,
                registry.getId(),
                registry.getName(),
                status);

        player.sendPacket(packet);
        return ResponseFactory.success();
    }
}
