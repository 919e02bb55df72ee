/*
 * Routes a request to open a named horse menu for a player to the code that gathers that menu's
 * data and shows it. showMenu maps a fixed set of upper-case menu names onto private handlers.
 * Most handlers take one of two paths. In the first, they build a HorseSimple summary with
 * horseTransformer, fetch a view object from horseInformationViewSession or the horse itself, wrap
 * both in a client-bound packet and send it. In the second, they hand the player, viewed as an
 * OnlinePlayer, and the horse to a feature service that opens its own screen. The class keeps no
 * state of its own beyond its injected collaborators.
 */
package com.sydalix.mod.horse.menu;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.illness.IllnessSymptomInformation;
import com.sydalix.core.horse.information.HorseBasicViewDetails;
import com.sydalix.core.horse.information.HorseBreedCertificateInformation;
import com.sydalix.core.horse.information.HorseDetailsInformation;
import com.sydalix.core.horse.information.HorseInformationViewSession;
import com.sydalix.core.horse.information.HorseParentalViewInformation;
import com.sydalix.core.horse.information.HorseVitaminInformation;
import com.sydalix.core.horse.information.HorseWelfareInformation;
import com.sydalix.core.horse.medicine.HorseMedicineInformation;
import com.sydalix.core.horse.registration.HorseRegistrationSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.menus.HorseMenuService;
import com.sydalix.mod.horse.access.HorseAccessService;
import com.sydalix.mod.horse.conformation.HorseConformationService;
import com.sydalix.mod.horse.discipline.HorseDisciplineService;
import com.sydalix.mod.horse.illness.IllnessService;
import com.sydalix.mod.horse.jobwork.JobWorkService;
import com.sydalix.mod.horse.sell.HorseSaleHistoryService;
import com.sydalix.mod.horse.skill.HorseSkillService;
import com.sydalix.mod.horse.weight.HorseWeightLogService;
import com.sydalix.mod.packet.ClientBoundHorseBreedCertificateMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseCertificateMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseDetailsViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseMedicinesViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseParentViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRegistrationCertificateOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseStatsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseSymptomsViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseVitaminViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseWelfareMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class HorseMenuServiceImpl implements HorseMenuService {

    @Service
    private HorseInformationViewSession horseInformationViewSession;

    @Service
    private HorseRepository horseRepository;

    @Service
    private HorseAccessService horseAccessService;

    @Service
    private IllnessService illnessService;

    @Service
    private HorseDisciplineService horseDisciplineService;


    @Service
    private HorseConformationService horseConformationService;

    @Service
    private HorseSaleHistoryService horseSaleHistoryService;

    @Service
    private HorseWeightLogService horseWeightLogService;

    @Service
    private HorseRegistrationSession horseRegistrationSession;

    @Service
    private JobWorkService jobWorkService;

    @Service
    private HorseSkillService horseSkillService;

    @Service
    private HorseTransformer horseTransformer;

    /**
     * Looks the horse up by key and forwards it to the EQHorse overload; the result of findByKey
     * is passed on without any check here.
     */
    @Override
    public void showMenu(ECPlayer player, int horseId, String menu) {
        var horse = this.horseRepository.findByKey(horseId);
        this.showMenu(player, horse, menu);
    }

    @Override
    public void showMenu(ECPlayer player, EQHorse horse, String menu) {
        // Matching is exact and case-sensitive, so "main" or "Main" falls to the default branch,
        // and a null menu makes the switch itself throw NullPointerException before any case is
        // tried. Some names differ from their handlers: "HEALTH" opens the welfare menu,
        // "VITAMINS" the nutrition menu and "BREEDS" the breed certificate.
        switch (menu) {
            case "MAIN" -> this.showMainMenu(player, horse);
            case "DETAILS" -> this.showDetailsMenu(player, horse);
            case "HEALTH" -> this.showWelfareMenu(player, horse);
            case "SYMPTOMS" -> this.showSymptomsMenu(player, horse);
            case "MEDICINES" -> this.showMedicinesMenu(player, horse);
            case "PARENTS" -> this.showParentsMenu(player, horse);
            case "BREEDS" -> this.showBreedCertificate(player, horse);
            case "VITAMINS" -> this.showNutritionMenu(player, horse);
            case "ILLNESSES" -> this.showIllnessMenu(player, horse);
            case "PLAYER_ACCESS" -> this.showPlayerAccessMenu(player, horse);
            case "STATS" -> this.showHorseStatsMenu(player, horse);
            case "DISCIPLINES" -> this.showHorseDisciplinesMenu(player, horse);
            case "CONFORMATION" -> this.showHorseConformationMenu(player, horse);
            // The only case that calls a service inline instead of through a private handler; it
            // passes the horse's id rather than the horse object to the measurements screen.
            case "CONFORMATION_MEASUREMENTS" -> this.horseConformationService.showConformationMeasurementsScreen(player.require(OnlinePlayer.class), horse.getId());
            case "SALE_HISTORY" -> this.showSaleHistoryMenu(player, horse);
            case "WEIGHT_LOG" -> this.showWeightLogMenu(player, horse);
            case "REGISTRATION_CERTIFICATE" -> this.showRegistrationCertificateMenu(player, horse);
            case "WORK_NEEDING_DONE_MAIN" -> this.showWorkNeedingDoneMainMenu(player, horse);
            case "CERTIFICATES" -> this.showCertificatesMenu(player, horse);
            case "SKILLS" -> this.showSkillsMenu(player, horse);
            // Any name not listed above, for example "FOO", ends here with
            // IllegalArgumentException carrying "Invalid menu: FOO", and nothing is sent to the
            // player.
            default -> throw new IllegalArgumentException(String.format("Invalid menu: %s", menu));
        }
    }


    /**
     * Has the same effect as the EQHorse overload after a repository lookup, but returns nothing,
     * so callers get no Response to inspect.
     */
    @Override
    public void showMainMenu(ECPlayer player, int horseId) {
        var horse = this.horseRepository.findByKey(horseId);
        openMenuForHorse(player, horse);
    }

    /**
     * Reports success whenever openMenuForHorse returns; a problem in the data lookup or the send
     * only surfaces as an exception, never as a failed Response.
     */
    @Override
    public Response showMainMenu(ECPlayer player, EQHorse horse) {
        openMenuForHorse(player, horse);
        return ResponseFactory.success();
    }

    /**
     * Resolves the name through the player's own horse collection rather than the repository, then
     * opens the same main view; the Response is success whenever the lookup and send complete
     * without throwing.
     */
    @Override
    public Response showMainMenu(ECPlayer player, String name) {
        EQHorse horse = player.getHorses().getHorseByName(name);
        openMenuForHorse(player, horse);
        return ResponseFactory.success();
    }

    /**
     * Shared by all three showMainMenu overloads and by the "MAIN" case; the basic details are
     * requested with the viewing player as an argument, and the packet is keyed by the horse id.
     */
    private void openMenuForHorse(ECPlayer player, EQHorse horse) {
        HorseBasicViewDetails data = horseInformationViewSession.retrieveBasicInformationForHorse(player, horse);

        var packet = new ClientBoundHorseViewMenuOpenPacket(horse.getId(), data);
        player.sendPacket(packet);
    }

    /**
     * Details are requested with the viewer passed in, and, like the main view, the packet carries
     * the horse id rather than a HorseSimple summary.
     */
    private void showDetailsMenu(ECPlayer player, EQHorse horse) {
        HorseDetailsInformation details = horseInformationViewSession.retrieveHorseDetails(player, horse);

        var packet = new ClientBoundHorseDetailsViewMenuOpenPacket(horse.getId(), details);
        player.sendPacket(packet);
    }

    /**
     * Parental information is requested from the horse alone, without the player, unlike the
     * details, welfare and medicine lookups.
     */
    private void showParentsMenu(ECPlayer player, EQHorse horse) {
        HorseSimple simple = horseTransformer.toSimple(horse);
        HorseParentalViewInformation parentInfo = horseInformationViewSession.retrieveParentalInformation(horse);

        var packet = new ClientBoundHorseParentViewMenuOpenPacket(simple, parentInfo);
        player.sendPacket(packet);
    }

    /**
     * Handles "BREEDS"; this packet carries neither a horse summary nor an id, only the breed
     * certificate information, which is also requested without the player.
     */
    private void showBreedCertificate(ECPlayer player, EQHorse horse) {
        HorseBreedCertificateInformation info = horseInformationViewSession.retrieveBreedInformation(horse);

        var packet = new ClientBoundHorseBreedCertificateMenuOpenPacket(info);
        player.sendPacket(packet);
    }

    /**
     * Handles the "HEALTH" menu name; welfare data is requested with the viewing player and sent
     * together with the horse summary.
     */
    private void showWelfareMenu(ECPlayer player, EQHorse horse) {
        HorseSimple simple = horseTransformer.toSimple(horse);
        HorseWelfareInformation welfare = horseInformationViewSession.retrieveWelfareInformation(player, horse);

        var packet = new ClientBoundHorseWelfareMenuOpenPacket(simple, welfare);
        player.sendPacket(packet);
    }

    private void showSymptomsMenu(ECPlayer player, EQHorse horse) {
        HorseSimple simple = horseTransformer.toSimple(horse);
        // Symptoms come from the horse's own symptom collection rather than from
        // horseInformationViewSession, requested for the given player.
        List<IllnessSymptomInformation> symptoms = horse.getSymptoms().retrieveSymptomInformationForPlayer(player);

        var packet = new ClientBoundHorseSymptomsViewMenuOpenPacket(simple, symptoms);
        player.sendPacket(packet);
    }

    /**
     * The packet is sent whatever the medicine list holds, including when it is empty.
     */
    private void showMedicinesMenu(ECPlayer player, EQHorse horse) {
        HorseSimple simple = horseTransformer.toSimple(horse);
        List<HorseMedicineInformation> medicines = horseInformationViewSession.retrieveMedicineInformation(player, horse);

        var packet = new ClientBoundHorseMedicinesViewMenuOpenPacket(simple, medicines);
        player.sendPacket(packet);
    }

    /**
     * Handles the "VITAMINS" menu name.
     */
    private void showNutritionMenu(ECPlayer player, EQHorse horse) {
        HorseSimple simple = horseTransformer.toSimple(horse);
        // Only the player's id is passed here, not the ECPlayer itself as in the sibling lookups.
        List<HorseVitaminInformation> nutrition = horseInformationViewSession.retrieveHorseVitaminInformation(player.getId(), horse);

        var packet = new ClientBoundHorseVitaminViewMenuOpenPacket(simple, nutrition);
        player.sendPacket(packet);
    }

    /**
     * Delegates entirely; illnessService builds and shows the diagnosed illness screen on its own.
     */
    private void showIllnessMenu(ECPlayer player, EQHorse horse) {
        this.illnessService.showDiagnosedIllnessMenu(player, horse);
    }

    private void showPlayerAccessMenu(ECPlayer player, EQHorse horse) {
        // Opens the access list at page 1; the service reports its outcome as a Response rather
        // than through this method.
        var response = this.horseAccessService.showHorseAccessMenu(player, horse, 1);
        // Only a failed response is shown to the player; on success nothing more is sent from
        // here.
        player.showResponseIfFail(response);
    }

    /**
     * Sends the stats view fetched for this player together with the horse summary.
     */
    private void showHorseStatsMenu(ECPlayer player, EQHorse horse) {
        var data = this.horseInformationViewSession.retrieveHorseStatsInformation(player, horse);
        var simple = horseTransformer.toSimple(horse);

        var packet = new ClientBoundHorseStatsMenuOpenPacket(simple, data);
        player.sendPacket(packet);
    }

    /**
     * This and the other delegating handlers below first convert the ECPlayer with
     * require(OnlinePlayer.class), because the feature services they call take an OnlinePlayer.
     */
    private void showHorseDisciplinesMenu(ECPlayer player, EQHorse horse) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        this.horseDisciplineService.showHorsesDisciplinesMenu(onlinePlayer, horse);
    }

    private void showHorseConformationMenu(ECPlayer player, EQHorse horse) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        this.horseConformationService.showConformationCheckScreen(onlinePlayer, horse);
    }

    /**
     * Opens the first page of the sale history, sorted ascending.
     */
    private void showSaleHistoryMenu(ECPlayer player, EQHorse horse) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        this.horseSaleHistoryService.showHorseSaleHistoryMenu(onlinePlayer, horse, 1, SortDirection.ASCENDING);
    }

    /**
     * Opens the first page of the weight log, sorted ascending, the same paging start as the sale
     * history.
     */
    private void showWeightLogMenu(ECPlayer player, EQHorse horse) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        this.horseWeightLogService.showHorseWeightLogPage(onlinePlayer, horse, 1, SortDirection.ASCENDING);
    }

    /**
     * Unlike the packet handlers above that send through the ECPlayer, this one sends through the
     * OnlinePlayer obtained from require.
     */
    private void showRegistrationCertificateMenu(ECPlayer player, EQHorse horse) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        // orElseThrow fails with NoSuchElementException when the horse has no registration
        // certificate, and then no packet is sent.
        var details = this.horseRegistrationSession.getHorsesRegistrationCertificateDetails(horse).orElseThrow();
        var packet = new ClientBoundHorseRegistrationCertificateOpenPacket(details);
        onlinePlayer.sendPacket(packet);
    }

    private void showWorkNeedingDoneMainMenu(ECPlayer player, EQHorse horse) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        this.jobWorkService.showJobsWithWorkNeedingDone(onlinePlayer, horse);
    }

    /**
     * The certificate lookup still takes the ECPlayer, while the packet goes out through the
     * OnlinePlayer view of the same player.
     */
    private void showCertificatesMenu(ECPlayer player, EQHorse horse) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

        var simple = horseTransformer.toSimple(horse);
        var details = this.horseInformationViewSession.retrieveHorseCertificateInfo(player, horse);

        var packet = new ClientBoundHorseCertificateMenuOpenPacket(simple, details);
        onlinePlayer.sendPacket(packet);
    }

    /**
     * Delegates to horseSkillService, which shows the skills screen to the online player.
     */
    private void showSkillsMenu(ECPlayer player, EQHorse horse) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        this.horseSkillService.showHorseSkillsScreenToPlayer(onlinePlayer, horse);
    }

}
