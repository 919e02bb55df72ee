/*
 * Registers every custom network packet type with one shared PacketChannelHandler, in both
 * directions. initPacketHandler is the only public entry point: it calls 80 private group methods,
 * once each, in the order they are declared. Each group passes a class token plus that same
 * class's encode, decode and handle method references to either registerClientBoundPacket or
 * registerServerBoundPacket. The only shared state is the static channel handler field, fetched
 * once when the class is initialised. In every call, the ClientBound or ServerBound prefix of the
 * class name matches the register method used.
 */
package com.sydalix.mod.network;

import com.sydalix.mod.packet.ClientBoundAnimationSpeedFactorUpdatePacket;
import com.sydalix.mod.packet.ClientBoundBankAccountTransactionListOpenPacket;
import com.sydalix.mod.packet.ClientBoundBankAccountsListOpenPacket;
import com.sydalix.mod.packet.ClientBoundBankMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBreedInfoOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessItemListPacket;
import com.sydalix.mod.packet.ClientBoundBusinessMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessRegisterBusinessMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessRegisterMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundBusinessSearchMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundChatTagMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundClearLeadDisplayPacket;
import com.sydalix.mod.packet.ClientBoundClubEditMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubJoinInvitePageOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubJoinRequestPageOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubMemberPageOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubOfficeMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundClubPageOpenMenuPacket;
import com.sydalix.mod.packet.ClientBoundClubRankPageScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundCompassCoordinateAddPacket;
import com.sydalix.mod.packet.ClientBoundCompassCoordinateRemovePacket;
import com.sydalix.mod.packet.ClientBoundCompendiumMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundCompendiumMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundDeadHorseSelectPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundDebugLogPacket;
import com.sydalix.mod.packet.ClientBoundECChatPacket;
import com.sydalix.mod.packet.ClientBoundFactionMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundFastTravelScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundFeatureFlagUpdatePacket;
import com.sydalix.mod.packet.ClientBoundFeedbackMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundGridPlotPurchaseMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseBreedCertificateMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseCertificateMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseConformationCheckScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseConformationMeasurementsScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateBreedUpdatePacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateMenuClearPacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateMenuPacket;
import com.sydalix.mod.packet.ClientBoundHorseCreateValidSelectionsUpdatePacket;
import com.sydalix.mod.packet.ClientBoundHorseDeathCertificateMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseDetailsViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseDisciplineMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseIllnessDetailsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseIllnessViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseInstructionGiveMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseInteractMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseListMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseMedicinesViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseParentViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorsePlayerAccessScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseProgressionMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRegistrationCertificateOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRegistrationOrganizationMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRegistryMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseRideInfoUpdatePacket;
import com.sydalix.mod.packet.ClientBoundHorseSaleHistoryOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseSellMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseSkillMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseSpeedDroppingSoonUpdatePacket;
import com.sydalix.mod.packet.ClientBoundHorseStatsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseStudRegisterMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseSymptomsViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseTackMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseVitaminViewMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseWeightLogOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseWelfareMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHudEnablePacket;
import com.sydalix.mod.packet.ClientBoundI18nDataPacket;
import com.sydalix.mod.packet.ClientBoundImageDisplayOpenPacket;
import com.sydalix.mod.packet.ClientBoundInProgressQuestsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobAssignedRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobAvailableRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobInvoicesMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobMembersListOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobMenuScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobStartWorkMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobWorkScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobsNeedingWorkMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundLeaderboardListScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundLeaderboardScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundLineageMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundLoadingScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundLocationDisplayUpdatePacket;
import com.sydalix.mod.packet.ClientBoundMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundManageClubInfoMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundMessagePacket;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundMultiSelectOptionPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundNPCActionMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundNPCSkinRefreshPacket;
import com.sydalix.mod.packet.ClientBoundNaturalPlotPurchaseMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundNavigatorOpenPacket;
import com.sydalix.mod.packet.ClientBoundNicknameBuilderOpenPacket;
import com.sydalix.mod.packet.ClientBoundNumberPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundOpenUrlPacket;
import com.sydalix.mod.packet.ClientBoundOperationToolboxPacket;
import com.sydalix.mod.packet.ClientBoundPendingApprovalsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerAchievementMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerDataUpdate;
import com.sydalix.mod.packet.ClientBoundPlayerDegreeInfoListPacket;
import com.sydalix.mod.packet.ClientBoundPlayerInventoryMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerMedicineListOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerNotificationChangePacket;
import com.sydalix.mod.packet.ClientBoundPlayerNotificationMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerProfileScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerProgressionMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerSearchMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerSettingsMenuScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerVisibilityPacket;
import com.sydalix.mod.packet.ClientBoundPlotAccessMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotListMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotMergeMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotMinimapUpdatePacket;
import com.sydalix.mod.packet.ClientBoundPlotNearbyAreasUpdatePacket;
import com.sydalix.mod.packet.ClientBoundPlotNearbyMapOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotPendingApprovalsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotPriceCalculationUpdatePacket;
import com.sydalix.mod.packet.ClientBoundPlotPurchaseRandomNamePacket;
import com.sydalix.mod.packet.ClientBoundPlotSellMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPrescriptionGiveMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPrescriptionListMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundProgressBarUpdatePacket;
import com.sydalix.mod.packet.ClientBoundProvisionBlockInfoOpenPacket;
import com.sydalix.mod.packet.ClientBoundProvisionInventoryMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundProvisionItemListMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestCurrentMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestInfoDisplayUpdatePacket;
import com.sydalix.mod.packet.ClientBoundQuestMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestMenuItemListPacket;
import com.sydalix.mod.packet.ClientBoundSalesBarnHorseMenuPacket;
import com.sydalix.mod.packet.ClientBoundScreenFadePacket;
import com.sydalix.mod.packet.ClientBoundSelectedHorseDisplayUpdatePacket;
import com.sydalix.mod.packet.ClientBoundServerRuleMenuPacket;
import com.sydalix.mod.packet.ClientBoundSetHorseCreateNameFieldPacket;
import com.sydalix.mod.packet.ClientBoundSetShowNameOnRegistrationPacket;
import com.sydalix.mod.packet.ClientBoundShopMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundShowAdvancedNicknameChangeMenuPacket;
import com.sydalix.mod.packet.ClientBoundShowBulletinPacket;
import com.sydalix.mod.packet.ClientBoundShowHorseRegistrationPromptPacket;
import com.sydalix.mod.packet.ClientBoundSingleSelectOptionPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundStaminaDisplayHidePacket;
import com.sydalix.mod.packet.ClientBoundStaminaDisplayUpdatePacket;
import com.sydalix.mod.packet.ClientBoundStudRegisterListOpenPacket;
import com.sydalix.mod.packet.ClientBoundTackInventoryPageOpenPacket;
import com.sydalix.mod.packet.ClientBoundTextMultiLinePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundToastSetPacket;
import com.sydalix.mod.packet.ClientBoundTransactionEnterMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundUniversityExamPacket;
import com.sydalix.mod.packet.ClientBoundWeatherChangePacket;
import com.sydalix.mod.packet.ClientBoundWeatherForecastMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountCreateSavingsAccountRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountDepositIntoRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountListMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountRenameAccountRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountTransactionScreenRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountWithdrawFromRequestPacket;
import com.sydalix.mod.packet.ServerBoundBreedInfoRequestPacket;
import com.sydalix.mod.packet.ServerBoundBulletinClosedPacket;
import com.sydalix.mod.packet.ServerBoundBulletinNextPacket;
import com.sydalix.mod.packet.ServerBoundBusinessMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundBusinessPublicRegisterPageChangePacket;
import com.sydalix.mod.packet.ServerBoundBusinessRegistrationRequestPacket;
import com.sydalix.mod.packet.ServerBoundBusinessSearchPageRequestPacket;
import com.sydalix.mod.packet.ServerBoundBusinessSearchSelectPacket;
import com.sydalix.mod.packet.ServerBoundBusinessSelectPacket;
import com.sydalix.mod.packet.ServerBoundCallHorseRequestPacket;
import com.sydalix.mod.packet.ServerBoundChangePlayersNicknameAdvancedPacket;
import com.sydalix.mod.packet.ServerBoundChatTagMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundChatTagSetPacket;
import com.sydalix.mod.packet.ServerBoundClearAllPlayerNotificationsPacket;
import com.sydalix.mod.packet.ServerBoundClubAcceptInviteRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubAcceptJoinRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubCreateRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubDenyInviteRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubDenyJoinRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubDetailsUpdatePacket;
import com.sydalix.mod.packet.ServerBoundClubDisbandPacket;
import com.sydalix.mod.packet.ServerBoundClubEditMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubInvitesScreenOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubJoinRequestPageRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubKickMemberPacket;
import com.sydalix.mod.packet.ServerBoundClubListOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubManageRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubMemberPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubRankCreatePacket;
import com.sydalix.mod.packet.ServerBoundClubRankEditLevelPacket;
import com.sydalix.mod.packet.ServerBoundClubRankEditNamePacket;
import com.sydalix.mod.packet.ServerBoundClubRankPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubRankSetDefaultPacket;
import com.sydalix.mod.packet.ServerBoundClubSendInvitePacket;
import com.sydalix.mod.packet.ServerBoundClubSendJoinRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubSetAllowJoinRequestsPacket;
import com.sydalix.mod.packet.ServerBoundClubSetPlayerRankPacket;
import com.sydalix.mod.packet.ServerBoundCompendiumMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundConfirmHorseRegistrationPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundCreateJobRequestPacket;
import com.sydalix.mod.packet.ServerBoundCustomHorseCreatePacket;
import com.sydalix.mod.packet.ServerBoundDeadHorseSelectChangePagePacket;
import com.sydalix.mod.packet.ServerBoundDeadHorseSelectPacket;
import com.sydalix.mod.packet.ServerBoundFastTravelPacket;
import com.sydalix.mod.packet.ServerBoundFeedbackSubmitPacket;
import com.sydalix.mod.packet.ServerBoundGallopCancelPacket;
import com.sydalix.mod.packet.ServerBoundGiveProvisionToHorsePacket;
import com.sydalix.mod.packet.ServerBoundHorseAccessAddPlayerPacket;
import com.sydalix.mod.packet.ServerBoundHorseAccessRemovePlayerPacket;
import com.sydalix.mod.packet.ServerBoundHorseChangeGaitPacket;
import com.sydalix.mod.packet.ServerBoundHorseChangeGaitSpeedPacket;
import com.sydalix.mod.packet.ServerBoundHorseCreateAllBreedsRequestPacket;
import com.sydalix.mod.packet.ServerBoundHorseCreateBreedRequestPacket;
import com.sydalix.mod.packet.ServerBoundHorseCreateSelectionsRequestPacket;
import com.sydalix.mod.packet.ServerBoundHorseHaltPacket;
import com.sydalix.mod.packet.ServerBoundHorseIllnessDetailsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseIllnessDiagnosisPacket;
import com.sydalix.mod.packet.ServerBoundHorseInstructionGivePacket;
import com.sydalix.mod.packet.ServerBoundHorseInteractMenuSelectPacket;
import com.sydalix.mod.packet.ServerBoundHorseListRefreshPacket;
import com.sydalix.mod.packet.ServerBoundHorseListSelectPacket;
import com.sydalix.mod.packet.ServerBoundHorseMountNearestPacket;
import com.sydalix.mod.packet.ServerBoundHorsePlayerAccessListShowPacket;
import com.sydalix.mod.packet.ServerBoundHorseRemoveTackPacket;
import com.sydalix.mod.packet.ServerBoundHorseSaleHistoryOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseSellMenuResponse;
import com.sydalix.mod.packet.ServerBoundHorseSetSpeedPacket;
import com.sydalix.mod.packet.ServerBoundHorseSideStepPacket;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundHorseWeightLogOpenPacket;
import com.sydalix.mod.packet.ServerBoundJobAssignedRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundJobMemberMenuRefreshPacket;
import com.sydalix.mod.packet.ServerBoundJobRequestAssignPacket;
import com.sydalix.mod.packet.ServerBoundJobRequestCompletePacket;
import com.sydalix.mod.packet.ServerBoundJobRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundJobStartWorkPacket;
import com.sydalix.mod.packet.ServerBoundLeaderboardOpenPacket;
import com.sydalix.mod.packet.ServerBoundLineageMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundMedicineInventoryItemSelectPacket;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundMultiSelectOptionPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundNPCActionSelectPacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.packet.ServerBoundNavigatorTPPacket;
import com.sydalix.mod.packet.ServerBoundNicknameChangePacket;
import com.sydalix.mod.packet.ServerBoundNumberPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundOpenServerMenuPacket;
import com.sydalix.mod.packet.ServerBoundOperationSelectPacket;
import com.sydalix.mod.packet.ServerBoundOperationToolboxRequestPacket;
import com.sydalix.mod.packet.ServerBoundPayInvoicePacket;
import com.sydalix.mod.packet.ServerBoundPendingApprovalResponsePacket;
import com.sydalix.mod.packet.ServerBoundPlayerAchievementMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerInventoryScreenRefreshPacket;
import com.sydalix.mod.packet.ServerBoundPlayerInvoiceListOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerNotificationMenuOpenRequestPacket;
import com.sydalix.mod.packet.ServerBoundPlayerProgressionMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuSelectPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSettingsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSettingsUpdatePacket;
import com.sydalix.mod.packet.ServerBoundPlotAccessListMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlotApprovalAcceptPacket;
import com.sydalix.mod.packet.ServerBoundPlotApprovalCancelPacket;
import com.sydalix.mod.packet.ServerBoundPlotGrantAccessPacket;
import com.sydalix.mod.packet.ServerBoundPlotGridPurchasePacket;
import com.sydalix.mod.packet.ServerBoundPlotListMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlotMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlotMergeSelectPacket;
import com.sydalix.mod.packet.ServerBoundPlotNaturalPurchasePacket;
import com.sydalix.mod.packet.ServerBoundPlotNearbyAreasUpdatePacket;
import com.sydalix.mod.packet.ServerBoundPlotPendingApprovalsRequestPacket;
import com.sydalix.mod.packet.ServerBoundPlotPriceCalculationPacket;
import com.sydalix.mod.packet.ServerBoundPlotPromotePlayerOwnerPacket;
import com.sydalix.mod.packet.ServerBoundPlotPurchaseRandomNameRequestPacket;
import com.sydalix.mod.packet.ServerBoundPlotRenamePacket;
import com.sydalix.mod.packet.ServerBoundPlotRevokeAccessPacket;
import com.sydalix.mod.packet.ServerBoundPlotSellPacket;
import com.sydalix.mod.packet.ServerBoundPlotStartSellPacket;
import com.sydalix.mod.packet.ServerBoundPlotTeleportPacket;
import com.sydalix.mod.packet.ServerBoundPrescribeMedicinePacket;
import com.sydalix.mod.packet.ServerBoundPrescriptionListPageRequestPacket;
import com.sydalix.mod.packet.ServerBoundPrescriptionSendPacket;
import com.sydalix.mod.packet.ServerBoundProgressionMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundProvisionInventoryMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundQuestAbandonPacket;
import com.sydalix.mod.packet.ServerBoundQuestGroupMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundQuestMainMenuResponsePacket;
import com.sydalix.mod.packet.ServerBoundQuestPausePacket;
import com.sydalix.mod.packet.ServerBoundQuestSetTrackedPacket;
import com.sydalix.mod.packet.ServerBoundQuestStartPacket;
import com.sydalix.mod.packet.ServerBoundRegisterDeathRequestPacket;
import com.sydalix.mod.packet.ServerBoundRegisterHorseWithOrganizationPacket;
import com.sydalix.mod.packet.ServerBoundRegistrationLookupPacket;
import com.sydalix.mod.packet.ServerBoundRequestRandomHorseNameForMenuPacket;
import com.sydalix.mod.packet.ServerBoundRequestRandomShowNameForRegistrationPacket;
import com.sydalix.mod.packet.ServerBoundSalesBarnBuyMenuClosePacket;
import com.sydalix.mod.packet.ServerBoundSalesBarnHorseBuyPacket;
import com.sydalix.mod.packet.ServerBoundSetBucketContentsPacket;
import com.sydalix.mod.packet.ServerBoundSetHorseCurrentValueRequestPacket;
import com.sydalix.mod.packet.ServerBoundSetHorseNameRequestPacket;
import com.sydalix.mod.packet.ServerBoundShopItemBuyPacket;
import com.sydalix.mod.packet.ServerBoundShowProfileMenuPacket;
import com.sydalix.mod.packet.ServerBoundShowWorkNeedingDoneMainOpenPacket;
import com.sydalix.mod.packet.ServerBoundSingleSelectOptionPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationListOpenRequestPacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRemovePacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRenewPacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRequestPacket;
import com.sydalix.mod.packet.ServerBoundTackInventoryPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundTackInventorySelectPacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundTpSelectedHorsePacket;
import com.sydalix.mod.packet.ServerBoundTransactionEnterMenuConfirmPacket;
import com.sydalix.mod.packet.ServerBoundUniversityExamResultPacket;
import com.sydalix.mod.packet.ServerBoundWeatherForecastMenuOpenPacket;

/**
 * Holds no per-instance state and returns no values; every effect goes through the static
 * packetChannelHandler field. Groups are organised by feature, and the direction of each packet is
 * set only by which register method is called, never by which group it sits in.
 */
public class PacketHandler {

    /**
     * Private and empty, so no instance can be built; all members are static and are reached
     * through the class name.
     */
    private PacketHandler() { }

    /**
     * Fetched from getInstance when the JVM initialises this class. Because the constructor is
     * private and initPacketHandler is the only non-private member, that happens at the first call
     * to initPacketHandler. Every group method registers through this one reference, so all
     * packets land on the same handler object. Being static final, it cannot be swapped once the
     * class is initialised.
     */
    private static final PacketChannelHandler packetChannelHandler = PacketChannelHandler.getInstance();

    /**
     * Registers all supported packets with the PacketChannelHandler
     */
    public static void initPacketHandler() {
        // The 80 calls run each group once, in declaration order, so registrations reach the
        // channel handler in the same fixed sequence on every start. A new group method has no
        // effect until a call to it is added here, because every group is private and this method
        // is its only caller. Nothing guards against a second call; calling initPacketHandler
        // again repeats every registration call.
        confirmationPromptPackets();
        messagePromptPackets();
        numberInputPromptPackets();
        optionPromptPackets();
        textInputPromptPackets();
        // First group made of one client-bound type with no server-bound partner; several later
        // groups follow the same one-direction pattern.
        i18nPackets();
        jobScreenPackets();
        universityExam();
        universityDegrees();
        questPackets();
        weatherPackets();
        npcPackets();
        // Horse movement and horse menu groups run back to back, but they register disjoint sets
        // of classes, so swapping these two calls would only change the sequence the channel
        // handler sees.
        horseSpeedPackets();
        horseMenuPackets();
        operationToolboxPackets();
        compendiumMenuPackets();
        horseCreateMenuPackets();
        customHorseCreatePackets();
        fastTravelPackets();
        playerSearchMenuScreenPackets();
        businessPackets();
        serverRulesPackets();
        shopPackets();
        playerSettingsPackets();
        horseListPackets();
        breedInfoPackets();
        playerProfilePackets();
        playerInventoryPackets();
        horseDetailUpdateRequestPackets();
        horseSellPackets();
        studRegisterPackets();
        horsePlayerAccessPackets();
        bankPackets();
        playerNotificationPackets();
        // The club group issues the most register calls of any group here; keeping it as one call
        // means all club traffic is set up or skipped together.
        clubPackets();
        salesBarnPackets();
        locationBarPackets();
        chatPackets();
        progressBarPackets();
        imageScreenPackets();
        toastPackets();
        chatTagPackets();
        selectedHorseDisplayPackets();
        fullScreenMessagePackets();
        lineageMenuPackets();
        illnessDetailsMenuPackets();
        transactionDetailsMenuPackets();
        pendingApprovalsPackets();
        // The plot group sits between pending approvals and prescriptions in the sequence. Its own
        // pending approvals types differ from those in pendingApprovalsPackets, so both groups
        // must run.
        plotPackets();
        prescriptionPackets();
        provisionPackets();
        horseInteractionMenuPackets();
        disciplinePackets();
        leaderboardPackets();
        conformationPackets();
        horseSaleHistoryPackets();
        horseWeightLogPackets();
        registrationOrganizationPackets();
        horseMountUnmountPackets();
        jobWorkCheckPackets();
        horseTackMenuPackets();
        jobActiveWorkPackets();
        jobAvailableWorkPackets();
        hudPackets();
        bulletinPackets();
        medicinePackets();
        nicknamePackets();
        featureFlagPackets();
        mainMenuPackets();
        playerProgressionPackets();
        playerAchievementsPackets();
        tpSelectedHorsePackets();
        navigatorPackets();
        urlPackets();
        horseInstructionGivePackets();
        animationPackets();
        debugPackets();
        feedbackPackets();
        entityVisibilityPackets();
        // Last group in the sequence. Adding a new group after it leaves every earlier
        // registration in its current position in the sequence.
        playerPackets();
    }

    /**
     * Registers one pair: the confirm prompt open type as client-bound and the confirm prompt
     * response type as server-bound. As in every call of this class, the class token and its three
     * method references come from the same class, so a type's writer, reader and handler are tied
     * together where it is registered.
     */
    private static void confirmationPromptPackets() {
        // Arguments are the class token, encoder, decoder and handler, in that order. Every call
        // below uses this shape, so adding a packet means substituting its class in all four
        // places and choosing the register method that matches its prefix.
        packetChannelHandler.registerClientBoundPacket(ClientBoundConfirmPromptOpenPacket.class,
                ClientBoundConfirmPromptOpenPacket::encode, ClientBoundConfirmPromptOpenPacket::decode, ClientBoundConfirmPromptOpenPacket::handle);
        // Server-bound half of the pair, sent through registerServerBoundPacket. Every
        // ServerBound-prefixed class here is sent through that method and never through the
        // client-bound one.
        packetChannelHandler.registerServerBoundPacket(ServerBoundConfirmPromptResponsePacket.class,
                ServerBoundConfirmPromptResponsePacket::encode, ServerBoundConfirmPromptResponsePacket::decode, ServerBoundConfirmPromptResponsePacket::handle);
    }

    /**
     * Same two-call shape as the confirm prompt: one client-bound open type, then one server-bound
     * response type, and nothing else.
     */
    private static void messagePromptPackets() {
        // The client-bound type is registered before its server-bound partner, the usual sequence
        // in the prompt groups.
        packetChannelHandler.registerClientBoundPacket(ClientBoundMessagePromptOpenPacket.class,
                ClientBoundMessagePromptOpenPacket::encode, ClientBoundMessagePromptOpenPacket::decode, ClientBoundMessagePromptOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundMessagePromptResponsePacket.class,
                ServerBoundMessagePromptResponsePacket::encode, ServerBoundMessagePromptResponsePacket::decode, ServerBoundMessagePromptResponsePacket::handle);
    }

    /**
     * Registers the number prompt pair with the same client-bound then server-bound sequence as
     * the other single-pair prompt groups. Removing either call drops only that one type from the
     * channel handler.
     */
    private static void numberInputPromptPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundNumberPromptOpenPacket.class,
                ClientBoundNumberPromptOpenPacket::encode, ClientBoundNumberPromptOpenPacket::decode, ClientBoundNumberPromptOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundNumberPromptResponsePacket.class,
                ServerBoundNumberPromptResponsePacket::encode, ServerBoundNumberPromptResponsePacket::decode, ServerBoundNumberPromptResponsePacket::handle);
    }

    /**
     * Registers two independent prompt pairs, single select and then multi select: four calls that
     * alternate client-bound and server-bound. Each pair uses its own classes, so changing the
     * multi-select types leaves the single-select registration untouched.
     */
    private static void optionPromptPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundSingleSelectOptionPromptOpenPacket.class,
                ClientBoundSingleSelectOptionPromptOpenPacket::encode, ClientBoundSingleSelectOptionPromptOpenPacket::decode, ClientBoundSingleSelectOptionPromptOpenPacket::handle);
        // Response for the single-select prompt: a separate class from the multi-select response,
        // so each gets its own registration.
        packetChannelHandler.registerServerBoundPacket(ServerBoundSingleSelectOptionPromptResponsePacket.class,
                ServerBoundSingleSelectOptionPromptResponsePacket::encode, ServerBoundSingleSelectOptionPromptResponsePacket::decode, ServerBoundSingleSelectOptionPromptResponsePacket::handle);

        // Multi-select pair, registered after the single-select pair in the same
        // open-then-response sequence.
        packetChannelHandler.registerClientBoundPacket(ClientBoundMultiSelectOptionPromptOpenPacket.class,
                ClientBoundMultiSelectOptionPromptOpenPacket::encode, ClientBoundMultiSelectOptionPromptOpenPacket::decode, ClientBoundMultiSelectOptionPromptOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundMultiSelectOptionPromptResponsePacket.class,
                ServerBoundMultiSelectOptionPromptResponsePacket::encode, ServerBoundMultiSelectOptionPromptResponsePacket::decode, ServerBoundMultiSelectOptionPromptResponsePacket::handle);

    }

    /**
     * Three calls: two client-bound types, single line and multi line, and one server-bound
     * response type. Unlike the other prompt groups, client-bound and server-bound types are not
     * one-to-one here.
     */
    private static void textInputPromptPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundTextPromptOpenPacket.class,
                ClientBoundTextPromptOpenPacket::encode, ClientBoundTextPromptOpenPacket::decode, ClientBoundTextPromptOpenPacket::handle);
        // Second client-bound type in the group. It is registered before the response type, so
        // both client-bound text prompt types precede the one server-bound type in the sequence.
        packetChannelHandler.registerClientBoundPacket(ClientBoundTextMultiLinePromptOpenPacket.class,
                ClientBoundTextMultiLinePromptOpenPacket::encode, ClientBoundTextMultiLinePromptOpenPacket::decode, ClientBoundTextMultiLinePromptOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundTextPromptResponsePacket.class,
                ServerBoundTextPromptResponsePacket::encode, ServerBoundTextPromptResponsePacket::decode, ServerBoundTextPromptResponsePacket::handle);
    }

    /**
     * One client-bound type and no server-bound one, so this group adds traffic in the
     * server-to-client direction only.
     */
    private static void i18nPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundI18nDataPacket.class,
                ClientBoundI18nDataPacket::encode, ClientBoundI18nDataPacket::decode, ClientBoundI18nDataPacket::handle);
    }

    /**
     * Two client-bound types followed by one server-bound type, all registered within the job
     * screen group.
     */
    private static void jobScreenPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundJobMenuScreenOpenPacket.class,
                ClientBoundJobMenuScreenOpenPacket::encode, ClientBoundJobMenuScreenOpenPacket::decode, ClientBoundJobMenuScreenOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundJobMembersListOpenPacket.class,
                ClientBoundJobMembersListOpenPacket::encode, ClientBoundJobMembersListOpenPacket::decode, ClientBoundJobMembersListOpenPacket::handle);
        // Only server-bound type in the group, registered after both client-bound types.
        packetChannelHandler.registerServerBoundPacket(ServerBoundJobMemberMenuRefreshPacket.class,
                ServerBoundJobMemberMenuRefreshPacket::encode, ServerBoundJobMemberMenuRefreshPacket::decode, ServerBoundJobMemberMenuRefreshPacket::handle);
    }

    /**
     * Registers the server-bound result type before the client-bound exam type. The reverse of the
     * usual sequence does not change which types are registered, only their position in the
     * sequence the channel handler receives.
     */
    private static void universityExam() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundUniversityExamResultPacket.class,
                ServerBoundUniversityExamResultPacket::encode, ServerBoundUniversityExamResultPacket::decode, ServerBoundUniversityExamResultPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundUniversityExamPacket.class,
                ClientBoundUniversityExamPacket::encode, ClientBoundUniversityExamPacket::decode, ClientBoundUniversityExamPacket::handle);
    }

    /**
     * A single client-bound type and nothing in the other direction. It is kept apart from
     * universityExam, so each has its own call in initPacketHandler.
     */
    private static void universityDegrees() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerDegreeInfoListPacket.class,
                ClientBoundPlayerDegreeInfoListPacket::encode, ClientBoundPlayerDegreeInfoListPacket::decode, ClientBoundPlayerDegreeInfoListPacket::handle);
    }

    /**
     * Registers 11 types: 5 client-bound and 6 server-bound, in small clusters rather than strict
     * pairs. Each call is independent, so calls can be regrouped within the method without
     * changing which types get registered.
     */
    private static void questPackets() {
        // Client-bound item list first, then two server-bound types: a group menu request and a
        // quest start.
        packetChannelHandler.registerClientBoundPacket(ClientBoundQuestMenuItemListPacket.class,
                ClientBoundQuestMenuItemListPacket::encode, ClientBoundQuestMenuItemListPacket::decode, ClientBoundQuestMenuItemListPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundQuestGroupMenuRequestPacket.class,
                ServerBoundQuestGroupMenuRequestPacket::encode, ServerBoundQuestGroupMenuRequestPacket::decode, ServerBoundQuestGroupMenuRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundQuestStartPacket.class,
                ServerBoundQuestStartPacket::encode, ServerBoundQuestStartPacket::decode, ServerBoundQuestStartPacket::handle);

        // Three client-bound menu open types registered consecutively: current, main and
        // in-progress.
        packetChannelHandler.registerClientBoundPacket(ClientBoundQuestCurrentMenuOpenPacket.class,
                ClientBoundQuestCurrentMenuOpenPacket::encode, ClientBoundQuestCurrentMenuOpenPacket::decode, ClientBoundQuestCurrentMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundQuestMainMenuOpenPacket.class,
                ClientBoundQuestMainMenuOpenPacket::encode, ClientBoundQuestMainMenuOpenPacket::decode, ClientBoundQuestMainMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundInProgressQuestsMenuOpenPacket.class,
                ClientBoundInProgressQuestsMenuOpenPacket::encode, ClientBoundInProgressQuestsMenuOpenPacket::decode, ClientBoundInProgressQuestsMenuOpenPacket::handle);

        // Two server-bound types follow the menu types: the main menu response and the
        // tracked-quest setter.
        packetChannelHandler.registerServerBoundPacket(ServerBoundQuestMainMenuResponsePacket.class,
                ServerBoundQuestMainMenuResponsePacket::encode, ServerBoundQuestMainMenuResponsePacket::decode, ServerBoundQuestMainMenuResponsePacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundQuestSetTrackedPacket.class,
                ServerBoundQuestSetTrackedPacket::encode, ServerBoundQuestSetTrackedPacket::decode, ServerBoundQuestSetTrackedPacket::handle);


        // A lone client-bound display update type, placed between the menu types and the last two
        // server-bound types.
        packetChannelHandler.registerClientBoundPacket(ClientBoundQuestInfoDisplayUpdatePacket.class,
                ClientBoundQuestInfoDisplayUpdatePacket::encode, ClientBoundQuestInfoDisplayUpdatePacket::decode, ClientBoundQuestInfoDisplayUpdatePacket::handle);

        // Server-bound abandon type; the pause type after it is also server-bound, so the group
        // ends with two server-bound calls.
        packetChannelHandler.registerServerBoundPacket(ServerBoundQuestAbandonPacket.class,
                ServerBoundQuestAbandonPacket::encode, ServerBoundQuestAbandonPacket::decode, ServerBoundQuestAbandonPacket::handle);

        packetChannelHandler.registerServerBoundPacket(ServerBoundQuestPausePacket.class,
                ServerBoundQuestPausePacket::encode, ServerBoundQuestPausePacket::decode, ServerBoundQuestPausePacket::handle);



    }

    /**
     * Two client-bound types and one server-bound type. ClientBoundWeatherForecastMenuOpenPacket
     * and ServerBoundWeatherForecastMenuOpenPacket share a stem but are separate classes, and each
     * must be registered in its own direction.
     */
    private static void weatherPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundWeatherChangePacket.class,
                ClientBoundWeatherChangePacket::encode, ClientBoundWeatherChangePacket::decode, ClientBoundWeatherChangePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundWeatherForecastMenuOpenPacket.class,
                ClientBoundWeatherForecastMenuOpenPacket::encode, ClientBoundWeatherForecastMenuOpenPacket::decode, ClientBoundWeatherForecastMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundWeatherForecastMenuOpenPacket.class,
                ServerBoundWeatherForecastMenuOpenPacket::encode, ServerBoundWeatherForecastMenuOpenPacket::decode, ServerBoundWeatherForecastMenuOpenPacket::handle);
    }

    /**
     * Four calls that alternate server-bound and client-bound, starting with the server-bound
     * interact event. Two types go each way.
     */
    private static void npcPackets() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundNPCInteractEventPacket.class,
                ServerBoundNPCInteractEventPacket::encode, ServerBoundNPCInteractEventPacket::decode, ServerBoundNPCInteractEventPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundNPCActionMenuOpenPacket.class,
                ClientBoundNPCActionMenuOpenPacket::encode, ClientBoundNPCActionMenuOpenPacket::decode, ClientBoundNPCActionMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundNPCActionSelectPacket.class,
                ServerBoundNPCActionSelectPacket::encode, ServerBoundNPCActionSelectPacket::decode, ServerBoundNPCActionSelectPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundNPCSkinRefreshPacket.class,
                ClientBoundNPCSkinRefreshPacket::encode, ClientBoundNPCSkinRefreshPacket::decode, ClientBoundNPCSkinRefreshPacket::handle);
    }

    /**
     * Six server-bound types and no client-bound one, so every registration in this group covers
     * client-to-server traffic.
     */
    private static void horseSpeedPackets() {
        // Gait change and gait speed change are separate classes, each needing its own
        // registration.
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseChangeGaitPacket.class,
                ServerBoundHorseChangeGaitPacket::encode, ServerBoundHorseChangeGaitPacket::decode, ServerBoundHorseChangeGaitPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseChangeGaitSpeedPacket.class,
                ServerBoundHorseChangeGaitSpeedPacket::encode, ServerBoundHorseChangeGaitSpeedPacket::decode, ServerBoundHorseChangeGaitSpeedPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseSetSpeedPacket.class,
                ServerBoundHorseSetSpeedPacket::encode, ServerBoundHorseSetSpeedPacket::decode, ServerBoundHorseSetSpeedPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundGallopCancelPacket.class,
                ServerBoundGallopCancelPacket::encode, ServerBoundGallopCancelPacket::decode, ServerBoundGallopCancelPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseHaltPacket.class,
                ServerBoundHorseHaltPacket::encode, ServerBoundHorseHaltPacket::decode, ServerBoundHorseHaltPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseSideStepPacket.class,
                ServerBoundHorseSideStepPacket::encode, ServerBoundHorseSideStepPacket::decode, ServerBoundHorseSideStepPacket::handle);
    }

    /**
     * Registers 23 types: 17 client-bound and 6 server-bound, set out in blocks. Because each
     * register call is independent, a type can be moved between blocks without changing the final
     * set; only its position in the sequence moves.
     */
    private static void horseMenuPackets() {
        // First block: 13 client-bound open types, consecutive, from the horse view menu through
        // the stud register menu.
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseViewMenuOpenPacket.class,
                ClientBoundHorseViewMenuOpenPacket::encode, ClientBoundHorseViewMenuOpenPacket::decode, ClientBoundHorseViewMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseDetailsViewMenuOpenPacket.class,
                ClientBoundHorseDetailsViewMenuOpenPacket::encode, ClientBoundHorseDetailsViewMenuOpenPacket::decode, ClientBoundHorseDetailsViewMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseParentViewMenuOpenPacket.class,
                ClientBoundHorseParentViewMenuOpenPacket::encode, ClientBoundHorseParentViewMenuOpenPacket::decode, ClientBoundHorseParentViewMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseBreedCertificateMenuOpenPacket.class,
                ClientBoundHorseBreedCertificateMenuOpenPacket::encode, ClientBoundHorseBreedCertificateMenuOpenPacket::decode, ClientBoundHorseBreedCertificateMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseCertificateMenuOpenPacket.class,
                ClientBoundHorseCertificateMenuOpenPacket::encode, ClientBoundHorseCertificateMenuOpenPacket::decode, ClientBoundHorseCertificateMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseSkillMenuOpenPacket.class,
                ClientBoundHorseSkillMenuOpenPacket::encode, ClientBoundHorseSkillMenuOpenPacket::decode, ClientBoundHorseSkillMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseWelfareMenuOpenPacket.class,
                ClientBoundHorseWelfareMenuOpenPacket::encode, ClientBoundHorseWelfareMenuOpenPacket::decode, ClientBoundHorseWelfareMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseSymptomsViewMenuOpenPacket.class,
                ClientBoundHorseSymptomsViewMenuOpenPacket::encode, ClientBoundHorseSymptomsViewMenuOpenPacket::decode, ClientBoundHorseSymptomsViewMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseMedicinesViewMenuOpenPacket.class,
                ClientBoundHorseMedicinesViewMenuOpenPacket::encode, ClientBoundHorseMedicinesViewMenuOpenPacket::decode, ClientBoundHorseMedicinesViewMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseVitaminViewMenuOpenPacket.class,
                ClientBoundHorseVitaminViewMenuOpenPacket::encode, ClientBoundHorseVitaminViewMenuOpenPacket::decode, ClientBoundHorseVitaminViewMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseIllnessViewMenuOpenPacket.class,
                ClientBoundHorseIllnessViewMenuOpenPacket::encode, ClientBoundHorseIllnessViewMenuOpenPacket::decode, ClientBoundHorseIllnessViewMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseRegistryMainMenuOpenPacket.class,
                ClientBoundHorseRegistryMainMenuOpenPacket::encode, ClientBoundHorseRegistryMainMenuOpenPacket::decode, ClientBoundHorseRegistryMainMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseStudRegisterMenuOpenPacket.class,
                ClientBoundHorseStudRegisterMenuOpenPacket::encode, ClientBoundHorseStudRegisterMenuOpenPacket::decode, ClientBoundHorseStudRegisterMenuOpenPacket::handle);


        // Second block: 5 server-bound types, from the view menu interaction through the dead
        // horse selection.
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseViewMenuInteractPacket.class,
                ServerBoundHorseViewMenuInteractPacket::encode, ServerBoundHorseViewMenuInteractPacket::decode, ServerBoundHorseViewMenuInteractPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundRegistrationLookupPacket.class,
                ServerBoundRegistrationLookupPacket::encode, ServerBoundRegistrationLookupPacket::decode, ServerBoundRegistrationLookupPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundRegisterDeathRequestPacket.class,
                ServerBoundRegisterDeathRequestPacket::encode, ServerBoundRegisterDeathRequestPacket::decode, ServerBoundRegisterDeathRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundDeadHorseSelectChangePagePacket.class,
                ServerBoundDeadHorseSelectChangePagePacket::encode, ServerBoundDeadHorseSelectChangePagePacket::decode, ServerBoundDeadHorseSelectChangePagePacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundDeadHorseSelectPacket.class,
                ServerBoundDeadHorseSelectPacket::encode, ServerBoundDeadHorseSelectPacket::decode, ServerBoundDeadHorseSelectPacket::handle);

        // Two client-bound types, a dead horse selection prompt and a death certificate menu,
        // registered after the server-bound block.
        packetChannelHandler.registerClientBoundPacket(ClientBoundDeadHorseSelectPromptOpenPacket.class,
                ClientBoundDeadHorseSelectPromptOpenPacket::encode, ClientBoundDeadHorseSelectPromptOpenPacket::decode, ClientBoundDeadHorseSelectPromptOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseDeathCertificateMenuOpenPacket.class,
                ClientBoundHorseDeathCertificateMenuOpenPacket::encode, ClientBoundHorseDeathCertificateMenuOpenPacket::decode, ClientBoundHorseDeathCertificateMenuOpenPacket::handle);

        // Stats and progression menu types, both client-bound.
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseStatsMenuOpenPacket.class,
                ClientBoundHorseStatsMenuOpenPacket::encode, ClientBoundHorseStatsMenuOpenPacket::decode, ClientBoundHorseStatsMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseProgressionMenuOpenPacket.class,
                ClientBoundHorseProgressionMenuOpenPacket::encode, ClientBoundHorseProgressionMenuOpenPacket::decode, ClientBoundHorseProgressionMenuOpenPacket::handle);

        // Only server-bound type after the second block, closing the group.
        packetChannelHandler.registerServerBoundPacket(ServerBoundProgressionMenuOpenPacket.class,
                ServerBoundProgressionMenuOpenPacket::encode, ServerBoundProgressionMenuOpenPacket::decode, ServerBoundProgressionMenuOpenPacket::handle);

    }

    /**
     * One client-bound type followed by two server-bound ones: an operation select and a toolbox
     * request.
     */
    private static void operationToolboxPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundOperationToolboxPacket.class,
                ClientBoundOperationToolboxPacket::encode, ClientBoundOperationToolboxPacket::decode, ClientBoundOperationToolboxPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundOperationSelectPacket.class,
                ServerBoundOperationSelectPacket::encode, ServerBoundOperationSelectPacket::decode, ServerBoundOperationSelectPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundOperationToolboxRequestPacket.class,
                ServerBoundOperationToolboxRequestPacket::encode, ServerBoundOperationToolboxRequestPacket::decode, ServerBoundOperationToolboxRequestPacket::handle);
    }

    /**
     * Two client-bound compendium types, main menu then menu, then one server-bound menu-open
     * type. ClientBoundCompendiumMenuOpenPacket and ServerBoundCompendiumMenuOpenPacket are
     * distinct classes despite the shared stem.
     */
    private static void compendiumMenuPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundCompendiumMainMenuOpenPacket.class,
                ClientBoundCompendiumMainMenuOpenPacket::encode, ClientBoundCompendiumMainMenuOpenPacket::decode, ClientBoundCompendiumMainMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundCompendiumMenuOpenPacket.class,
                ClientBoundCompendiumMenuOpenPacket::encode, ClientBoundCompendiumMenuOpenPacket::decode, ClientBoundCompendiumMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundCompendiumMenuOpenPacket.class,
                ServerBoundCompendiumMenuOpenPacket::encode, ServerBoundCompendiumMenuOpenPacket::decode, ServerBoundCompendiumMenuOpenPacket::handle);
    }

    /**
     * Registers 9 types: 5 client-bound and 4 server-bound, interleaved rather than grouped by
     * direction. Each call still picks its register method by the class prefix:
     * ClientBoundHorseCreateMenuPacket goes through registerClientBoundPacket, and
     * ServerBoundRequestRandomHorseNameForMenuPacket goes through registerServerBoundPacket.
     */
    private static void horseCreateMenuPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseCreateMenuPacket.class, ClientBoundHorseCreateMenuPacket::encode, ClientBoundHorseCreateMenuPacket::decode, ClientBoundHorseCreateMenuPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseCreateMenuClearPacket.class, ClientBoundHorseCreateMenuClearPacket::encode, ClientBoundHorseCreateMenuClearPacket::decode, ClientBoundHorseCreateMenuClearPacket::handle);
        // Server-bound random-name request, followed by the client-bound name field setter.
        packetChannelHandler.registerServerBoundPacket(ServerBoundRequestRandomHorseNameForMenuPacket.class, ServerBoundRequestRandomHorseNameForMenuPacket::encode, ServerBoundRequestRandomHorseNameForMenuPacket::decode, ServerBoundRequestRandomHorseNameForMenuPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundSetHorseCreateNameFieldPacket.class, ClientBoundSetHorseCreateNameFieldPacket::encode, ClientBoundSetHorseCreateNameFieldPacket::decode, ClientBoundSetHorseCreateNameFieldPacket::handle);
        // Breed request and breed update types, server-bound then client-bound.
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseCreateBreedRequestPacket.class, ServerBoundHorseCreateBreedRequestPacket::encode, ServerBoundHorseCreateBreedRequestPacket::decode, ServerBoundHorseCreateBreedRequestPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseCreateBreedUpdatePacket.class, ClientBoundHorseCreateBreedUpdatePacket::encode, ClientBoundHorseCreateBreedUpdatePacket::decode, ClientBoundHorseCreateBreedUpdatePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseCreateValidSelectionsUpdatePacket.class, ClientBoundHorseCreateValidSelectionsUpdatePacket::encode, ClientBoundHorseCreateValidSelectionsUpdatePacket::decode, ClientBoundHorseCreateValidSelectionsUpdatePacket::handle);
        // Last two calls are both server-bound: selections request and all-breeds request.
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseCreateSelectionsRequestPacket.class, ServerBoundHorseCreateSelectionsRequestPacket::encode, ServerBoundHorseCreateSelectionsRequestPacket::decode, ServerBoundHorseCreateSelectionsRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseCreateAllBreedsRequestPacket.class, ServerBoundHorseCreateAllBreedsRequestPacket::encode, ServerBoundHorseCreateAllBreedsRequestPacket::decode, ServerBoundHorseCreateAllBreedsRequestPacket::handle);
    }

    /**
     * A single server-bound type with no client-bound partner. It is kept separate from
     * horseCreateMenuPackets, so it has its own call in initPacketHandler.
     */
    private static void customHorseCreatePackets() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundCustomHorseCreatePacket.class, ServerBoundCustomHorseCreatePacket::encode, ServerBoundCustomHorseCreatePacket::decode, ServerBoundCustomHorseCreatePacket::handle);
    }

    /**
     * One client-bound screen-open type and one server-bound travel type.
     */
    private static void fastTravelPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundFastTravelScreenOpenPacket.class, ClientBoundFastTravelScreenOpenPacket::encode, ClientBoundFastTravelScreenOpenPacket::decode, ClientBoundFastTravelScreenOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundFastTravelPacket.class, ServerBoundFastTravelPacket::encode, ServerBoundFastTravelPacket::decode, ServerBoundFastTravelPacket::handle);
    }

    /**
     * One client-bound and two server-bound types. The client-bound registration passes a method
     * named handler as its fourth argument, in the same slot that other calls fill with handle.
     */
    private static void playerSearchMenuScreenPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerSearchMenuOpenPacket.class, ClientBoundPlayerSearchMenuOpenPacket::encode, ClientBoundPlayerSearchMenuOpenPacket::decode, ClientBoundPlayerSearchMenuOpenPacket::handler);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerSearchMenuRequestPacket.class, ServerBoundPlayerSearchMenuRequestPacket::encode, ServerBoundPlayerSearchMenuRequestPacket::decode, ServerBoundPlayerSearchMenuRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerSearchMenuSelectPacket.class, ServerBoundPlayerSearchMenuSelectPacket::encode, ServerBoundPlayerSearchMenuSelectPacket::decode, ServerBoundPlayerSearchMenuSelectPacket::handle);
    }

    /**
     * Registers 11 types: 5 client-bound and 6 server-bound, interleaved by screen rather than by
     * direction. Moving a call within the method changes only the sequence, not the set of
     * registered types.
     */
    private static void businessPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundBusinessItemListPacket.class, ClientBoundBusinessItemListPacket::encode, ClientBoundBusinessItemListPacket::decode, ClientBoundBusinessItemListPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBusinessSelectPacket.class, ServerBoundBusinessSelectPacket::encode, ServerBoundBusinessSelectPacket::decode, ServerBoundBusinessSelectPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundBusinessMainMenuOpenPacket.class, ClientBoundBusinessMainMenuOpenPacket::encode, ClientBoundBusinessMainMenuOpenPacket::decode, ClientBoundBusinessMainMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBusinessMenuRequestPacket.class, ServerBoundBusinessMenuRequestPacket::encode, ServerBoundBusinessMenuRequestPacket::decode, ServerBoundBusinessMenuRequestPacket::handle);
        // Two client-bound register-menu types in a row, followed by the server-bound public
        // register page change.
        packetChannelHandler.registerClientBoundPacket(ClientBoundBusinessRegisterMenuOpenPacket.class, ClientBoundBusinessRegisterMenuOpenPacket::encode, ClientBoundBusinessRegisterMenuOpenPacket::decode, ClientBoundBusinessRegisterMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundBusinessRegisterBusinessMenuOpenPacket.class, ClientBoundBusinessRegisterBusinessMenuOpenPacket::encode, ClientBoundBusinessRegisterBusinessMenuOpenPacket::decode, ClientBoundBusinessRegisterBusinessMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBusinessPublicRegisterPageChangePacket.class, ServerBoundBusinessPublicRegisterPageChangePacket::encode, ServerBoundBusinessPublicRegisterPageChangePacket::decode, ServerBoundBusinessPublicRegisterPageChangePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundBusinessSearchMenuOpenPacket.class, ClientBoundBusinessSearchMenuOpenPacket::encode, ClientBoundBusinessSearchMenuOpenPacket::decode, ClientBoundBusinessSearchMenuOpenPacket::handle);
        // Final three calls are all server-bound: search select, registration request and search
        // page request.
        packetChannelHandler.registerServerBoundPacket(ServerBoundBusinessSearchSelectPacket.class, ServerBoundBusinessSearchSelectPacket::encode, ServerBoundBusinessSearchSelectPacket::decode, ServerBoundBusinessSearchSelectPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBusinessRegistrationRequestPacket.class, ServerBoundBusinessRegistrationRequestPacket::encode, ServerBoundBusinessRegistrationRequestPacket::decode, ServerBoundBusinessRegistrationRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBusinessSearchPageRequestPacket.class, ServerBoundBusinessSearchPageRequestPacket::encode, ServerBoundBusinessSearchPageRequestPacket::decode, ServerBoundBusinessSearchPageRequestPacket::handle);
    }

    /**
     * A single client-bound type and no server-bound one, the smallest group shape used here.
     */
    private static void serverRulesPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundServerRuleMenuPacket.class, ClientBoundServerRuleMenuPacket::encode, ClientBoundServerRuleMenuPacket::decode, ClientBoundServerRuleMenuPacket::handle);
    }

    /**
     * One client-bound menu-open type and one server-bound buy type.
     */
    private static void shopPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundShopMenuOpenPacket.class, ClientBoundShopMenuOpenPacket::encode, ClientBoundShopMenuOpenPacket::decode, ClientBoundShopMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundShopItemBuyPacket.class, ServerBoundShopItemBuyPacket::encode, ServerBoundShopItemBuyPacket::decode, ServerBoundShopItemBuyPacket::handle);
    }

    /**
     * One client-bound screen-open type, then two server-bound types: a settings update and a
     * menu-open request.
     */
    private static void playerSettingsPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerSettingsMenuScreenOpenPacket.class, ClientBoundPlayerSettingsMenuScreenOpenPacket::encode, ClientBoundPlayerSettingsMenuScreenOpenPacket::decode, ClientBoundPlayerSettingsMenuScreenOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerSettingsUpdatePacket.class, ServerBoundPlayerSettingsUpdatePacket::encode, ServerBoundPlayerSettingsUpdatePacket::decode, ServerBoundPlayerSettingsUpdatePacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerSettingsMenuOpenPacket.class, ServerBoundPlayerSettingsMenuOpenPacket::encode, ServerBoundPlayerSettingsMenuOpenPacket::decode, ServerBoundPlayerSettingsMenuOpenPacket::handle);
    }

    /**
     * One client-bound list menu type, then three server-bound types: select, refresh and
     * call-horse request.
     */
    private static void horseListPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseListMenuOpenPacket.class, ClientBoundHorseListMenuOpenPacket::encode, ClientBoundHorseListMenuOpenPacket::decode, ClientBoundHorseListMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseListSelectPacket.class, ServerBoundHorseListSelectPacket::encode, ServerBoundHorseListSelectPacket::decode, ServerBoundHorseListSelectPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseListRefreshPacket.class, ServerBoundHorseListRefreshPacket::encode, ServerBoundHorseListRefreshPacket::decode, ServerBoundHorseListRefreshPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundCallHorseRequestPacket.class, ServerBoundCallHorseRequestPacket::encode, ServerBoundCallHorseRequestPacket::decode, ServerBoundCallHorseRequestPacket::handle);
    }

    /**
     * One client-bound and one server-bound type.
     */
    private static void breedInfoPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundBreedInfoOpenPacket.class, ClientBoundBreedInfoOpenPacket::encode, ClientBoundBreedInfoOpenPacket::decode, ClientBoundBreedInfoOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBreedInfoRequestPacket.class, ServerBoundBreedInfoRequestPacket::encode, ServerBoundBreedInfoRequestPacket::decode, ServerBoundBreedInfoRequestPacket::handle);

    }

    /**
     * One client-bound screen-open type and one server-bound profile menu type.
     */
    private static void playerProfilePackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerProfileScreenOpenPacket.class, ClientBoundPlayerProfileScreenOpenPacket::encode, ClientBoundPlayerProfileScreenOpenPacket::decode, ClientBoundPlayerProfileScreenOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundShowProfileMenuPacket.class, ServerBoundShowProfileMenuPacket::encode, ServerBoundShowProfileMenuPacket::decode, ServerBoundShowProfileMenuPacket::handle);
    }

    /**
     * One client-bound menu-open type and one server-bound refresh type.
     */
    private static void playerInventoryPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerInventoryMenuOpenPacket.class, ClientBoundPlayerInventoryMenuOpenPacket::encode, ClientBoundPlayerInventoryMenuOpenPacket::decode, ClientBoundPlayerInventoryMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerInventoryScreenRefreshPacket.class, ServerBoundPlayerInventoryScreenRefreshPacket::encode, ServerBoundPlayerInventoryScreenRefreshPacket::decode, ServerBoundPlayerInventoryScreenRefreshPacket::handle);
    }

    /**
     * Two server-bound request types, name and current value, with no client-bound type in the
     * group.
     */
    private static void horseDetailUpdateRequestPackets() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundSetHorseNameRequestPacket.class, ServerBoundSetHorseNameRequestPacket::encode, ServerBoundSetHorseNameRequestPacket::decode, ServerBoundSetHorseNameRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundSetHorseCurrentValueRequestPacket.class, ServerBoundSetHorseCurrentValueRequestPacket::encode, ServerBoundSetHorseCurrentValueRequestPacket::decode, ServerBoundSetHorseCurrentValueRequestPacket::handle);
    }

    /**
     * One client-bound menu-open type and one server-bound response. The response class lacks the
     * Packet suffix seen on most classes; it is still registered by its ServerBound prefix like
     * the others.
     */
    private static void horseSellPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseSellMenuOpenPacket.class, ClientBoundHorseSellMenuOpenPacket::encode, ClientBoundHorseSellMenuOpenPacket::decode, ClientBoundHorseSellMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseSellMenuResponse.class, ServerBoundHorseSellMenuResponse::encode, ServerBoundHorseSellMenuResponse::decode, ServerBoundHorseSellMenuResponse::handle);
    }

    /**
     * Five types: four server-bound and one client-bound. The client-bound list-open type sits
     * fourth, between the remove type and the list-open request, so the group does not keep its
     * directions together.
     */
    private static void studRegisterPackets() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundStudRegistrationRequestPacket.class, ServerBoundStudRegistrationRequestPacket::encode, ServerBoundStudRegistrationRequestPacket::decode, ServerBoundStudRegistrationRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundStudRegistrationRenewPacket.class, ServerBoundStudRegistrationRenewPacket::encode, ServerBoundStudRegistrationRenewPacket::decode, ServerBoundStudRegistrationRenewPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundStudRegistrationRemovePacket.class, ServerBoundStudRegistrationRemovePacket::encode, ServerBoundStudRegistrationRemovePacket::decode, ServerBoundStudRegistrationRemovePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundStudRegisterListOpenPacket.class, ClientBoundStudRegisterListOpenPacket::encode, ClientBoundStudRegisterListOpenPacket::decode, ClientBoundStudRegisterListOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundStudRegistrationListOpenRequestPacket.class, ServerBoundStudRegistrationListOpenRequestPacket::encode, ServerBoundStudRegistrationListOpenRequestPacket::decode, ServerBoundStudRegistrationListOpenRequestPacket::handle);

    }

    /**
     * One client-bound screen-open type followed by three server-bound types: list show, add
     * player and remove player.
     */
    private static void horsePlayerAccessPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorsePlayerAccessScreenOpenPacket.class, ClientBoundHorsePlayerAccessScreenOpenPacket::encode, ClientBoundHorsePlayerAccessScreenOpenPacket::decode, ClientBoundHorsePlayerAccessScreenOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorsePlayerAccessListShowPacket.class, ServerBoundHorsePlayerAccessListShowPacket::encode, ServerBoundHorsePlayerAccessListShowPacket::decode, ServerBoundHorsePlayerAccessListShowPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseAccessAddPlayerPacket.class, ServerBoundHorseAccessAddPlayerPacket::encode, ServerBoundHorseAccessAddPlayerPacket::decode, ServerBoundHorseAccessAddPlayerPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseAccessRemovePlayerPacket.class, ServerBoundHorseAccessRemovePlayerPacket::encode, ServerBoundHorseAccessRemovePlayerPacket::decode, ServerBoundHorseAccessRemovePlayerPacket::handle);
    }

    /**
     * Registers 9 types: 3 client-bound and 6 server-bound. The first five calls alternate menu
     * types and their requests; the last four are all server-bound account operations.
     */
    private static void bankPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundBankMainMenuOpenPacket.class, ClientBoundBankMainMenuOpenPacket::encode, ClientBoundBankMainMenuOpenPacket::decode, ClientBoundBankMainMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBankAccountListMenuRequestPacket.class, ServerBoundBankAccountListMenuRequestPacket::encode, ServerBoundBankAccountListMenuRequestPacket::decode, ServerBoundBankAccountListMenuRequestPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundBankAccountsListOpenPacket.class, ClientBoundBankAccountsListOpenPacket::encode, ClientBoundBankAccountsListOpenPacket::decode, ClientBoundBankAccountsListOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBankAccountTransactionScreenRequestPacket.class, ServerBoundBankAccountTransactionScreenRequestPacket::encode, ServerBoundBankAccountTransactionScreenRequestPacket::decode, ServerBoundBankAccountTransactionScreenRequestPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundBankAccountTransactionListOpenPacket.class, ClientBoundBankAccountTransactionListOpenPacket::encode, ClientBoundBankAccountTransactionListOpenPacket::decode, ClientBoundBankAccountTransactionListOpenPacket::handle);
        // Deposit, withdraw, create-savings and rename types, all server-bound, registered
        // consecutively.
        packetChannelHandler.registerServerBoundPacket(ServerBoundBankAccountDepositIntoRequestPacket.class, ServerBoundBankAccountDepositIntoRequestPacket::encode, ServerBoundBankAccountDepositIntoRequestPacket::decode, ServerBoundBankAccountDepositIntoRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBankAccountWithdrawFromRequestPacket.class, ServerBoundBankAccountWithdrawFromRequestPacket::encode, ServerBoundBankAccountWithdrawFromRequestPacket::decode, ServerBoundBankAccountWithdrawFromRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBankAccountCreateSavingsAccountRequestPacket.class, ServerBoundBankAccountCreateSavingsAccountRequestPacket::encode, ServerBoundBankAccountCreateSavingsAccountRequestPacket::decode, ServerBoundBankAccountCreateSavingsAccountRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBankAccountRenameAccountRequestPacket.class, ServerBoundBankAccountRenameAccountRequestPacket::encode, ServerBoundBankAccountRenameAccountRequestPacket::decode, ServerBoundBankAccountRenameAccountRequestPacket::handle);
    }

    /**
     * Two client-bound and two server-bound types. The client-bound notification change type is
     * registered last, after both server-bound requests.
     */
    private static void playerNotificationPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerNotificationMenuOpenPacket.class, ClientBoundPlayerNotificationMenuOpenPacket::encode, ClientBoundPlayerNotificationMenuOpenPacket::decode, ClientBoundPlayerNotificationMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerNotificationMenuOpenRequestPacket.class, ServerBoundPlayerNotificationMenuOpenRequestPacket::encode, ServerBoundPlayerNotificationMenuOpenRequestPacket::decode, ServerBoundPlayerNotificationMenuOpenRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClearAllPlayerNotificationsPacket.class, ServerBoundClearAllPlayerNotificationsPacket::encode, ServerBoundClearAllPlayerNotificationsPacket::decode, ServerBoundClearAllPlayerNotificationsPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerNotificationChangePacket.class, ClientBoundPlayerNotificationChangePacket::encode, ClientBoundPlayerNotificationChangePacket::decode, ClientBoundPlayerNotificationChangePacket::handle);
    }

    /**
     * Makes 32 register calls: 8 client-bound and 24 server-bound. The first 13 calls mostly
     * alternate a client-bound page type with a server-bound request. The rest are mostly
     * server-bound, with the edit menu types near the end.
     */
    private static void clubPackets() {
        // Office menu, club page, manage info and join request page types are client-bound; each
        // is followed by a server-bound type.
        packetChannelHandler.registerClientBoundPacket(ClientBoundClubOfficeMenuOpenPacket.class, ClientBoundClubOfficeMenuOpenPacket::encode, ClientBoundClubOfficeMenuOpenPacket::decode, ClientBoundClubOfficeMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubCreateRequestPacket.class, ServerBoundClubCreateRequestPacket::encode, ServerBoundClubCreateRequestPacket::decode, ServerBoundClubCreateRequestPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundClubPageOpenMenuPacket.class, ClientBoundClubPageOpenMenuPacket::encode, ClientBoundClubPageOpenMenuPacket::decode, ClientBoundClubPageOpenMenuPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubListOpenPacket.class, ServerBoundClubListOpenPacket::encode, ServerBoundClubListOpenPacket::decode, ServerBoundClubListOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundManageClubInfoMenuOpenPacket.class, ClientBoundManageClubInfoMenuOpenPacket::encode, ClientBoundManageClubInfoMenuOpenPacket::decode, ClientBoundManageClubInfoMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubManageRequestPacket.class, ServerBoundClubManageRequestPacket::encode, ServerBoundClubManageRequestPacket::decode, ServerBoundClubManageRequestPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundClubJoinRequestPageOpenPacket.class, ClientBoundClubJoinRequestPageOpenPacket::encode, ClientBoundClubJoinRequestPageOpenPacket::decode, ClientBoundClubJoinRequestPageOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubJoinRequestPageRequestPacket.class, ServerBoundClubJoinRequestPageRequestPacket::encode, ServerBoundClubJoinRequestPageRequestPacket::decode, ServerBoundClubJoinRequestPageRequestPacket::handle);
        // Invite send, then member page types: one server-bound, one client-bound, one
        // server-bound.
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubSendInvitePacket.class, ServerBoundClubSendInvitePacket::encode, ServerBoundClubSendInvitePacket::decode, ServerBoundClubSendInvitePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundClubMemberPageOpenPacket.class, ClientBoundClubMemberPageOpenPacket::encode, ClientBoundClubMemberPageOpenPacket::decode, ClientBoundClubMemberPageOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubMemberPageOpenPacket.class, ServerBoundClubMemberPageOpenPacket::encode, ServerBoundClubMemberPageOpenPacket::decode, ServerBoundClubMemberPageOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundClubRankPageScreenOpenPacket.class, ClientBoundClubRankPageScreenOpenPacket::encode, ClientBoundClubRankPageScreenOpenPacket::decode, ClientBoundClubRankPageScreenOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubRankPageOpenPacket.class, ServerBoundClubRankPageOpenPacket::encode, ServerBoundClubRankPageOpenPacket::decode, ServerBoundClubRankPageOpenPacket::handle);

        // Disband, kick, accept join and deny join are server-bound and registered back to back.
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubDisbandPacket.class, ServerBoundClubDisbandPacket::encode, ServerBoundClubDisbandPacket::decode, ServerBoundClubDisbandPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubKickMemberPacket.class, ServerBoundClubKickMemberPacket::encode, ServerBoundClubKickMemberPacket::decode, ServerBoundClubKickMemberPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubAcceptJoinRequestPacket.class, ServerBoundClubAcceptJoinRequestPacket::encode, ServerBoundClubAcceptJoinRequestPacket::decode, ServerBoundClubAcceptJoinRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubDenyJoinRequestPacket.class, ServerBoundClubDenyJoinRequestPacket::encode, ServerBoundClubDenyJoinRequestPacket::decode, ServerBoundClubDenyJoinRequestPacket::handle);
        // Client-bound invite page type, followed by server-bound types that open the invites
        // screen and accept or deny an invite.
        packetChannelHandler.registerClientBoundPacket(ClientBoundClubJoinInvitePageOpenPacket.class, ClientBoundClubJoinInvitePageOpenPacket::encode, ClientBoundClubJoinInvitePageOpenPacket::decode, ClientBoundClubJoinInvitePageOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubInvitesScreenOpenPacket.class, ServerBoundClubInvitesScreenOpenPacket::encode, ServerBoundClubInvitesScreenOpenPacket::decode, ServerBoundClubInvitesScreenOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubAcceptInviteRequestPacket.class, ServerBoundClubAcceptInviteRequestPacket::encode, ServerBoundClubAcceptInviteRequestPacket::decode, ServerBoundClubAcceptInviteRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubDenyInviteRequestPacket.class, ServerBoundClubDenyInviteRequestPacket::encode, ServerBoundClubDenyInviteRequestPacket::decode, ServerBoundClubDenyInviteRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubSendJoinRequestPacket.class, ServerBoundClubSendJoinRequestPacket::encode, ServerBoundClubSendJoinRequestPacket::decode, ServerBoundClubSendJoinRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubSetAllowJoinRequestsPacket.class, ServerBoundClubSetAllowJoinRequestsPacket::encode, ServerBoundClubSetAllowJoinRequestsPacket::decode, ServerBoundClubSetAllowJoinRequestsPacket::handle);
        // Rank create, rename, level edit and default-setting types, all server-bound.
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubRankCreatePacket.class, ServerBoundClubRankCreatePacket::encode, ServerBoundClubRankCreatePacket::decode, ServerBoundClubRankCreatePacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubRankEditNamePacket.class, ServerBoundClubRankEditNamePacket::encode, ServerBoundClubRankEditNamePacket::decode, ServerBoundClubRankEditNamePacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubRankEditLevelPacket.class, ServerBoundClubRankEditLevelPacket::encode, ServerBoundClubRankEditLevelPacket::decode, ServerBoundClubRankEditLevelPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubRankSetDefaultPacket.class, ServerBoundClubRankSetDefaultPacket::encode, ServerBoundClubRankSetDefaultPacket::decode, ServerBoundClubRankSetDefaultPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubSetPlayerRankPacket.class, ServerBoundClubSetPlayerRankPacket::encode, ServerBoundClubSetPlayerRankPacket::decode, ServerBoundClubSetPlayerRankPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubSetPlayerRankPacket.class, ServerBoundClubSetPlayerRankPacket::encode, ServerBoundClubSetPlayerRankPacket::decode, ServerBoundClubSetPlayerRankPacket::handle);
        // ServerBoundClubEditMenuOpenPacket and ClientBoundClubEditMenuOpenPacket share a stem but
        // are separate classes, each registered in its own direction.
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubEditMenuOpenPacket.class, ServerBoundClubEditMenuOpenPacket::encode, ServerBoundClubEditMenuOpenPacket::decode, ServerBoundClubEditMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundClubEditMenuOpenPacket.class, ClientBoundClubEditMenuOpenPacket::encode, ClientBoundClubEditMenuOpenPacket::decode, ClientBoundClubEditMenuOpenPacket::handle);
        // Details update type, server-bound; last call of the group.
        packetChannelHandler.registerServerBoundPacket(ServerBoundClubDetailsUpdatePacket.class, ServerBoundClubDetailsUpdatePacket::encode, ServerBoundClubDetailsUpdatePacket::decode, ServerBoundClubDetailsUpdatePacket::handle);
    }

    /**
     * Five types: the sales barn menu as client-bound and two server-bound types for buying and
     * closing. The last two calls register client-bound ride info and speed-dropping-soon types,
     * which sit here even though their names do not mention the sales barn.
     */
    private static void salesBarnPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundSalesBarnHorseMenuPacket.class, ClientBoundSalesBarnHorseMenuPacket::encode, ClientBoundSalesBarnHorseMenuPacket::decode, ClientBoundSalesBarnHorseMenuPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundSalesBarnHorseBuyPacket.class, ServerBoundSalesBarnHorseBuyPacket::encode, ServerBoundSalesBarnHorseBuyPacket::decode, ServerBoundSalesBarnHorseBuyPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundSalesBarnBuyMenuClosePacket.class, ServerBoundSalesBarnBuyMenuClosePacket::encode, ServerBoundSalesBarnBuyMenuClosePacket::decode, ServerBoundSalesBarnBuyMenuClosePacket::handle);

        // Both of the last calls are client-bound. Which group a type sits in only sets its
        // position in the sequence, not its direction.
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseRideInfoUpdatePacket.class, ClientBoundHorseRideInfoUpdatePacket::encode, ClientBoundHorseRideInfoUpdatePacket::decode, ClientBoundHorseRideInfoUpdatePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseSpeedDroppingSoonUpdatePacket.class, ClientBoundHorseSpeedDroppingSoonUpdatePacket::encode, ClientBoundHorseSpeedDroppingSoonUpdatePacket::decode, ClientBoundHorseSpeedDroppingSoonUpdatePacket::handle);
    }

    /**
     * One client-bound display update type.
     */
    private static void locationBarPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundLocationDisplayUpdatePacket.class, ClientBoundLocationDisplayUpdatePacket::encode, ClientBoundLocationDisplayUpdatePacket::decode, ClientBoundLocationDisplayUpdatePacket::handle);
    }

    /**
     * Two client-bound types, a message type and a chat type, and nothing server-bound.
     */
    private static void chatPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundMessagePacket.class, ClientBoundMessagePacket::encode, ClientBoundMessagePacket::decode, ClientBoundMessagePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundECChatPacket.class, ClientBoundECChatPacket::encode, ClientBoundECChatPacket::decode, ClientBoundECChatPacket::handle);
    }

    /**
     * One client-bound update type.
     */
    private static void progressBarPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundProgressBarUpdatePacket.class, ClientBoundProgressBarUpdatePacket::encode, ClientBoundProgressBarUpdatePacket::decode, ClientBoundProgressBarUpdatePacket::handle);
    }

    /**
     * One client-bound display-open type.
     */
    private static void imageScreenPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundImageDisplayOpenPacket.class, ClientBoundImageDisplayOpenPacket::encode, ClientBoundImageDisplayOpenPacket::decode, ClientBoundImageDisplayOpenPacket::handle);
    }

    /**
     * One client-bound type for setting a toast.
     */
    private static void toastPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundToastSetPacket.class, ClientBoundToastSetPacket::encode, ClientBoundToastSetPacket::decode, ClientBoundToastSetPacket::handle);
    }

    /**
     * One client-bound menu-open type and two server-bound types: menu open and tag set.
     * ClientBoundChatTagMenuOpenPacket and ServerBoundChatTagMenuOpenPacket are separate classes
     * despite the shared stem.
     */
    private static void chatTagPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundChatTagMenuOpenPacket.class, ClientBoundChatTagMenuOpenPacket::encode, ClientBoundChatTagMenuOpenPacket::decode, ClientBoundChatTagMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundChatTagMenuOpenPacket.class, ServerBoundChatTagMenuOpenPacket::encode, ServerBoundChatTagMenuOpenPacket::decode, ServerBoundChatTagMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundChatTagSetPacket.class, ServerBoundChatTagSetPacket::encode, ServerBoundChatTagSetPacket::decode, ServerBoundChatTagSetPacket::handle);
    }

    /**
     * One client-bound display update type for the selected horse.
     */
    private static void selectedHorseDisplayPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundSelectedHorseDisplayUpdatePacket.class, ClientBoundSelectedHorseDisplayUpdatePacket::encode, ClientBoundSelectedHorseDisplayUpdatePacket::decode, ClientBoundSelectedHorseDisplayUpdatePacket::handle);
    }

    /**
     * Two client-bound types, screen fade and faction menu open, registered together in one group.
     */
    private static void fullScreenMessagePackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundScreenFadePacket.class, ClientBoundScreenFadePacket::encode, ClientBoundScreenFadePacket::decode, ClientBoundScreenFadePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundFactionMenuOpenPacket.class, ClientBoundFactionMenuOpenPacket::encode, ClientBoundFactionMenuOpenPacket::decode, ClientBoundFactionMenuOpenPacket::handle);
    }

    /**
     * One client-bound and one server-bound lineage menu type, separate classes with the same
     * stem.
     */
    private static void lineageMenuPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundLineageMenuOpenPacket.class, ClientBoundLineageMenuOpenPacket::encode, ClientBoundLineageMenuOpenPacket::decode, ClientBoundLineageMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundLineageMenuOpenPacket.class, ServerBoundLineageMenuOpenPacket::encode, ServerBoundLineageMenuOpenPacket::decode, ServerBoundLineageMenuOpenPacket::handle);
    }

    /**
     * One client-bound details menu type, then two server-bound types: a menu-open request and a
     * diagnosis.
     */
    private static void illnessDetailsMenuPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseIllnessDetailsMenuOpenPacket.class, ClientBoundHorseIllnessDetailsMenuOpenPacket::encode, ClientBoundHorseIllnessDetailsMenuOpenPacket::decode, ClientBoundHorseIllnessDetailsMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseIllnessDetailsMenuOpenPacket.class, ServerBoundHorseIllnessDetailsMenuOpenPacket::encode, ServerBoundHorseIllnessDetailsMenuOpenPacket::decode, ServerBoundHorseIllnessDetailsMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseIllnessDiagnosisPacket.class, ServerBoundHorseIllnessDiagnosisPacket::encode, ServerBoundHorseIllnessDiagnosisPacket::decode, ServerBoundHorseIllnessDiagnosisPacket::handle);
    }

    /**
     * One client-bound enter-menu type and one server-bound confirm type.
     */
    private static void transactionDetailsMenuPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundTransactionEnterMenuOpenPacket.class, ClientBoundTransactionEnterMenuOpenPacket::encode, ClientBoundTransactionEnterMenuOpenPacket::decode, ClientBoundTransactionEnterMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundTransactionEnterMenuConfirmPacket.class, ServerBoundTransactionEnterMenuConfirmPacket::encode, ServerBoundTransactionEnterMenuConfirmPacket::decode, ServerBoundTransactionEnterMenuConfirmPacket::handle);
    }

    /**
     * One client-bound menu type and one server-bound response type. Both are separate from the
     * plot pending approvals types registered in plotPackets.
     */
    private static void pendingApprovalsPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPendingApprovalsMenuOpenPacket.class, ClientBoundPendingApprovalsMenuOpenPacket::encode, ClientBoundPendingApprovalsMenuOpenPacket::decode, ClientBoundPendingApprovalsMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPendingApprovalResponsePacket.class, ServerBoundPendingApprovalResponsePacket::encode, ServerBoundPendingApprovalResponsePacket::decode, ServerBoundPendingApprovalResponsePacket::handle);
    }

    /**
     * Makes 32 register calls: 13 client-bound and 19 server-bound, set out in blocks for list,
     * plot menu, access, approvals, purchase pricing, purchase, selling, nearby map, merge, random
     * names and minimap. Each block is independent; dropping a block leaves the other
     * registrations unchanged.
     */
    private static void plotPackets() {
        // List block: a client-bound list menu type and its server-bound open type.
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotListMenuOpenPacket.class, ClientBoundPlotListMenuOpenPacket::encode, ClientBoundPlotListMenuOpenPacket::decode, ClientBoundPlotListMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotListMenuOpenPacket.class, ServerBoundPlotListMenuOpenPacket::encode, ServerBoundPlotListMenuOpenPacket::decode, ServerBoundPlotListMenuOpenPacket::handle);

        // Plot menu block: one client-bound menu type, then three server-bound types for opening,
        // renaming and teleporting.
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotMenuOpenPacket.class, ClientBoundPlotMenuOpenPacket::encode, ClientBoundPlotMenuOpenPacket::decode, ClientBoundPlotMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotMenuOpenPacket.class, ServerBoundPlotMenuOpenPacket::encode, ServerBoundPlotMenuOpenPacket::decode, ServerBoundPlotMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotRenamePacket.class, ServerBoundPlotRenamePacket::encode, ServerBoundPlotRenamePacket::decode, ServerBoundPlotRenamePacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotTeleportPacket.class, ServerBoundPlotTeleportPacket::encode, ServerBoundPlotTeleportPacket::decode, ServerBoundPlotTeleportPacket::handle);

        // Access block: one client-bound menu type, then server-bound types to open the list,
        // revoke access and grant access.
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotAccessMenuOpenPacket.class, ClientBoundPlotAccessMenuOpenPacket::encode, ClientBoundPlotAccessMenuOpenPacket::decode, ClientBoundPlotAccessMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotAccessListMenuOpenPacket.class, ServerBoundPlotAccessListMenuOpenPacket::encode, ServerBoundPlotAccessListMenuOpenPacket::decode, ServerBoundPlotAccessListMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotRevokeAccessPacket.class, ServerBoundPlotRevokeAccessPacket::encode, ServerBoundPlotRevokeAccessPacket::decode, ServerBoundPlotRevokeAccessPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotGrantAccessPacket.class, ServerBoundPlotGrantAccessPacket::encode, ServerBoundPlotGrantAccessPacket::decode, ServerBoundPlotGrantAccessPacket::handle);

        // Approvals block: one client-bound menu type followed by four server-bound types, the
        // largest block here.
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotPendingApprovalsMenuOpenPacket.class, ClientBoundPlotPendingApprovalsMenuOpenPacket::encode, ClientBoundPlotPendingApprovalsMenuOpenPacket::decode, ClientBoundPlotPendingApprovalsMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotPendingApprovalsRequestPacket.class, ServerBoundPlotPendingApprovalsRequestPacket::encode, ServerBoundPlotPendingApprovalsRequestPacket::decode, ServerBoundPlotPendingApprovalsRequestPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotApprovalAcceptPacket.class, ServerBoundPlotApprovalAcceptPacket::encode, ServerBoundPlotApprovalAcceptPacket::decode, ServerBoundPlotApprovalAcceptPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotApprovalCancelPacket.class, ServerBoundPlotApprovalCancelPacket::encode, ServerBoundPlotApprovalCancelPacket::decode, ServerBoundPlotApprovalCancelPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotPromotePlayerOwnerPacket.class, ServerBoundPlotPromotePlayerOwnerPacket::encode, ServerBoundPlotPromotePlayerOwnerPacket::decode, ServerBoundPlotPromotePlayerOwnerPacket::handle);

        // Pricing block: two client-bound purchase menu types, then price calculation and nearby
        // area types, each as a server-bound type and a client-bound update alternating.
        packetChannelHandler.registerClientBoundPacket(ClientBoundGridPlotPurchaseMenuOpenPacket.class, ClientBoundGridPlotPurchaseMenuOpenPacket::encode, ClientBoundGridPlotPurchaseMenuOpenPacket::decode, ClientBoundGridPlotPurchaseMenuOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundNaturalPlotPurchaseMenuOpenPacket.class, ClientBoundNaturalPlotPurchaseMenuOpenPacket::encode, ClientBoundNaturalPlotPurchaseMenuOpenPacket::decode, ClientBoundNaturalPlotPurchaseMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotPriceCalculationPacket.class, ServerBoundPlotPriceCalculationPacket::encode, ServerBoundPlotPriceCalculationPacket::decode, ServerBoundPlotPriceCalculationPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotPriceCalculationUpdatePacket.class, ClientBoundPlotPriceCalculationUpdatePacket::encode, ClientBoundPlotPriceCalculationUpdatePacket::decode, ClientBoundPlotPriceCalculationUpdatePacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotNearbyAreasUpdatePacket.class, ServerBoundPlotNearbyAreasUpdatePacket::encode, ServerBoundPlotNearbyAreasUpdatePacket::decode, ServerBoundPlotNearbyAreasUpdatePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotNearbyAreasUpdatePacket.class, ClientBoundPlotNearbyAreasUpdatePacket::encode, ClientBoundPlotNearbyAreasUpdatePacket::decode, ClientBoundPlotNearbyAreasUpdatePacket::handle);

        // Purchase block: grid and natural purchase types, both server-bound.
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotGridPurchasePacket.class, ServerBoundPlotGridPurchasePacket::encode, ServerBoundPlotGridPurchasePacket::decode, ServerBoundPlotGridPurchasePacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotNaturalPurchasePacket.class, ServerBoundPlotNaturalPurchasePacket::encode, ServerBoundPlotNaturalPurchasePacket::decode, ServerBoundPlotNaturalPurchasePacket::handle);

        // Selling block: a server-bound start type, a client-bound sell menu type and a
        // server-bound sell type, in that sequence.
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotStartSellPacket.class, ServerBoundPlotStartSellPacket::encode, ServerBoundPlotStartSellPacket::decode, ServerBoundPlotStartSellPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotSellMenuOpenPacket.class, ClientBoundPlotSellMenuOpenPacket::encode, ClientBoundPlotSellMenuOpenPacket::decode, ClientBoundPlotSellMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotSellPacket.class, ServerBoundPlotSellPacket::encode, ServerBoundPlotSellPacket::decode, ServerBoundPlotSellPacket::handle);

        // Single client-bound nearby map type.
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotNearbyMapOpenPacket.class, ClientBoundPlotNearbyMapOpenPacket::encode, ClientBoundPlotNearbyMapOpenPacket::decode, ClientBoundPlotNearbyMapOpenPacket::handle);

        // Merge block: one client-bound menu type and one server-bound select type.
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotMergeMenuOpenPacket.class, ClientBoundPlotMergeMenuOpenPacket::encode, ClientBoundPlotMergeMenuOpenPacket::decode, ClientBoundPlotMergeMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotMergeSelectPacket.class, ServerBoundPlotMergeSelectPacket::encode, ServerBoundPlotMergeSelectPacket::decode, ServerBoundPlotMergeSelectPacket::handle);


        // Random name block: a server-bound request and a client-bound type with the same stem
        // apart from Request.
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlotPurchaseRandomNameRequestPacket.class, ServerBoundPlotPurchaseRandomNameRequestPacket::encode, ServerBoundPlotPurchaseRandomNameRequestPacket::decode, ServerBoundPlotPurchaseRandomNameRequestPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotPurchaseRandomNamePacket.class, ClientBoundPlotPurchaseRandomNamePacket::encode, ClientBoundPlotPurchaseRandomNamePacket::decode, ClientBoundPlotPurchaseRandomNamePacket::handle);

        // Client-bound minimap update, last call of the group.
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlotMinimapUpdatePacket.class, ClientBoundPlotMinimapUpdatePacket::encode, ClientBoundPlotMinimapUpdatePacket::decode, ClientBoundPlotMinimapUpdatePacket::handle);
    }

    /**
     * Five types: three server-bound and two client-bound, alternating and starting with the
     * server-bound prescribe type.
     */
    private static void prescriptionPackets() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundPrescribeMedicinePacket.class, ServerBoundPrescribeMedicinePacket::encode, ServerBoundPrescribeMedicinePacket::decode, ServerBoundPrescribeMedicinePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundPrescriptionGiveMenuOpenPacket.class, ClientBoundPrescriptionGiveMenuOpenPacket::encode, ClientBoundPrescriptionGiveMenuOpenPacket::decode, ClientBoundPrescriptionGiveMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPrescriptionSendPacket.class, ServerBoundPrescriptionSendPacket::encode, ServerBoundPrescriptionSendPacket::decode, ServerBoundPrescriptionSendPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundPrescriptionListMenuOpenPacket.class, ClientBoundPrescriptionListMenuOpenPacket::encode, ClientBoundPrescriptionListMenuOpenPacket::decode, ClientBoundPrescriptionListMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPrescriptionListPageRequestPacket.class, ServerBoundPrescriptionListPageRequestPacket::encode, ServerBoundPrescriptionListPageRequestPacket::decode, ServerBoundPrescriptionListPageRequestPacket::handle);
    }

    /**
     * Registers 9 types: 6 client-bound and 3 server-bound. Stamina display update and hide,
     * bucket contents and lead display clearing also sit in this group next to the provision menu
     * types.
     */
    private static void provisionPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundProvisionInventoryMenuOpenPacket.class, ClientBoundProvisionInventoryMenuOpenPacket::encode, ClientBoundProvisionInventoryMenuOpenPacket::decode, ClientBoundProvisionInventoryMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundProvisionInventoryMenuOpenPacket.class, ServerBoundProvisionInventoryMenuOpenPacket::encode, ServerBoundProvisionInventoryMenuOpenPacket::decode, ServerBoundProvisionInventoryMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundGiveProvisionToHorsePacket.class, ServerBoundGiveProvisionToHorsePacket::encode, ServerBoundGiveProvisionToHorsePacket::decode, ServerBoundGiveProvisionToHorsePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundProvisionItemListMenuOpenPacket.class, ClientBoundProvisionItemListMenuOpenPacket::encode, ClientBoundProvisionItemListMenuOpenPacket::decode, ClientBoundProvisionItemListMenuOpenPacket::handle);
        // Two client-bound stamina types, update then hide, consecutive.
        packetChannelHandler.registerClientBoundPacket(ClientBoundStaminaDisplayUpdatePacket.class, ClientBoundStaminaDisplayUpdatePacket::encode, ClientBoundStaminaDisplayUpdatePacket::decode, ClientBoundStaminaDisplayUpdatePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundStaminaDisplayHidePacket.class, ClientBoundStaminaDisplayHidePacket::encode, ClientBoundStaminaDisplayHidePacket::decode, ClientBoundStaminaDisplayHidePacket::handle);
        // Server-bound bucket contents type, the last server-bound call in the group.
        packetChannelHandler.registerServerBoundPacket(ServerBoundSetBucketContentsPacket.class, ServerBoundSetBucketContentsPacket::encode, ServerBoundSetBucketContentsPacket::decode, ServerBoundSetBucketContentsPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundProvisionBlockInfoOpenPacket.class, ClientBoundProvisionBlockInfoOpenPacket::encode, ClientBoundProvisionBlockInfoOpenPacket::decode, ClientBoundProvisionBlockInfoOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundClearLeadDisplayPacket.class, ClientBoundClearLeadDisplayPacket::encode, ClientBoundClearLeadDisplayPacket::decode, ClientBoundClearLeadDisplayPacket::handle);
    }

    /**
     * One client-bound menu-open type and one server-bound select type.
     */
    private static void horseInteractionMenuPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseInteractMenuOpenPacket.class, ClientBoundHorseInteractMenuOpenPacket::encode, ClientBoundHorseInteractMenuOpenPacket::decode, ClientBoundHorseInteractMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseInteractMenuSelectPacket.class, ServerBoundHorseInteractMenuSelectPacket::encode, ServerBoundHorseInteractMenuSelectPacket::decode, ServerBoundHorseInteractMenuSelectPacket::handle);
    }

    /**
     * A single client-bound menu-open type, with no server-bound type in the group.
     */
    private static void disciplinePackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseDisciplineMenuOpenPacket.class, ClientBoundHorseDisciplineMenuOpenPacket::encode, ClientBoundHorseDisciplineMenuOpenPacket::decode, ClientBoundHorseDisciplineMenuOpenPacket::handle);
    }

    /**
     * Two client-bound screen types, single and list, then one server-bound open type.
     */
    private static void leaderboardPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundLeaderboardScreenOpenPacket.class, ClientBoundLeaderboardScreenOpenPacket::encode, ClientBoundLeaderboardScreenOpenPacket::decode, ClientBoundLeaderboardScreenOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundLeaderboardListScreenOpenPacket.class, ClientBoundLeaderboardListScreenOpenPacket::encode, ClientBoundLeaderboardListScreenOpenPacket::decode, ClientBoundLeaderboardListScreenOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundLeaderboardOpenPacket.class, ServerBoundLeaderboardOpenPacket::encode, ServerBoundLeaderboardOpenPacket::decode, ServerBoundLeaderboardOpenPacket::handle);
    }

    /**
     * Two client-bound screen-open types, measurements then check, with nothing server-bound.
     */
    private static void conformationPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseConformationMeasurementsScreenOpenPacket.class, ClientBoundHorseConformationMeasurementsScreenOpenPacket::encode, ClientBoundHorseConformationMeasurementsScreenOpenPacket::decode, ClientBoundHorseConformationMeasurementsScreenOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseConformationCheckScreenOpenPacket.class, ClientBoundHorseConformationCheckScreenOpenPacket::encode, ClientBoundHorseConformationCheckScreenOpenPacket::decode, ClientBoundHorseConformationCheckScreenOpenPacket::handle);
    }

    /**
     * One client-bound and one server-bound type with the same sale-history stem, registered as
     * separate classes.
     */
    private static void horseSaleHistoryPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseSaleHistoryOpenPacket.class, ClientBoundHorseSaleHistoryOpenPacket::encode, ClientBoundHorseSaleHistoryOpenPacket::decode, ClientBoundHorseSaleHistoryOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseSaleHistoryOpenPacket.class, ServerBoundHorseSaleHistoryOpenPacket::encode, ServerBoundHorseSaleHistoryOpenPacket::decode, ServerBoundHorseSaleHistoryOpenPacket::handle);
    }

    /**
     * Server-bound type first, passing a method named handlePacket in the handler slot, then the
     * client-bound type of the same stem with handle.
     */
    private static void horseWeightLogPackets() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseWeightLogOpenPacket.class, ServerBoundHorseWeightLogOpenPacket::encode, ServerBoundHorseWeightLogOpenPacket::decode, ServerBoundHorseWeightLogOpenPacket::handlePacket);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseWeightLogOpenPacket.class, ClientBoundHorseWeightLogOpenPacket::encode, ClientBoundHorseWeightLogOpenPacket::decode, ClientBoundHorseWeightLogOpenPacket::handle);
    }

    /**
     * Registers 8 types: 5 client-bound and 3 server-bound. Besides the organisation menu, the
     * group covers a registration certificate, a loading screen, a registration prompt and
     * show-name types.
     */
    private static void registrationOrganizationPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseRegistrationOrganizationMenuOpenPacket.class, ClientBoundHorseRegistrationOrganizationMenuOpenPacket::encode, ClientBoundHorseRegistrationOrganizationMenuOpenPacket::decode, ClientBoundHorseRegistrationOrganizationMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundRegisterHorseWithOrganizationPacket.class, ServerBoundRegisterHorseWithOrganizationPacket::encode, ServerBoundRegisterHorseWithOrganizationPacket::decode, ServerBoundRegisterHorseWithOrganizationPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseRegistrationCertificateOpenPacket.class, ClientBoundHorseRegistrationCertificateOpenPacket::encode, ClientBoundHorseRegistrationCertificateOpenPacket::decode, ClientBoundHorseRegistrationCertificateOpenPacket::handle);
        // Client-bound loading screen type, registered here between the certificate and the
        // registration prompt.
        packetChannelHandler.registerClientBoundPacket(ClientBoundLoadingScreenOpenPacket.class, ClientBoundLoadingScreenOpenPacket::encode, ClientBoundLoadingScreenOpenPacket::decode, ClientBoundLoadingScreenOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundShowHorseRegistrationPromptPacket.class, ClientBoundShowHorseRegistrationPromptPacket::encode, ClientBoundShowHorseRegistrationPromptPacket::decode, ClientBoundShowHorseRegistrationPromptPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundConfirmHorseRegistrationPacket.class, ServerBoundConfirmHorseRegistrationPacket::encode, ServerBoundConfirmHorseRegistrationPacket::decode, ServerBoundConfirmHorseRegistrationPacket::handle);
        // Random show-name request (server-bound) followed by the client-bound type that sets the
        // show name.
        packetChannelHandler.registerServerBoundPacket(ServerBoundRequestRandomShowNameForRegistrationPacket.class, ServerBoundRequestRandomShowNameForRegistrationPacket::encode, ServerBoundRequestRandomShowNameForRegistrationPacket::decode, ServerBoundRequestRandomShowNameForRegistrationPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundSetShowNameOnRegistrationPacket.class, ClientBoundSetShowNameOnRegistrationPacket::encode, ClientBoundSetShowNameOnRegistrationPacket::decode, ClientBoundSetShowNameOnRegistrationPacket::handle);
    }

    /**
     * One server-bound type for mounting the nearest horse, and no client-bound type.
     */
    private static void horseMountUnmountPackets() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseMountNearestPacket.class, ServerBoundHorseMountNearestPacket::encode, ServerBoundHorseMountNearestPacket::decode, ServerBoundHorseMountNearestPacket::handle);
    }

    /**
     * Two client-bound types, a work screen and a jobs-needing-work menu, then one server-bound
     * open type.
     */
    private static void jobWorkCheckPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundJobWorkScreenOpenPacket.class, ClientBoundJobWorkScreenOpenPacket::encode, ClientBoundJobWorkScreenOpenPacket::decode, ClientBoundJobWorkScreenOpenPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundJobsNeedingWorkMenuOpenPacket.class, ClientBoundJobsNeedingWorkMenuOpenPacket::encode, ClientBoundJobsNeedingWorkMenuOpenPacket::decode, ClientBoundJobsNeedingWorkMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundShowWorkNeedingDoneMainOpenPacket.class, ServerBoundShowWorkNeedingDoneMainOpenPacket::encode, ServerBoundShowWorkNeedingDoneMainOpenPacket::decode, ServerBoundShowWorkNeedingDoneMainOpenPacket::handle);
    }

    /**
     * Five types: two client-bound and three server-bound. ClientBoundTackInventoryPageOpenPacket
     * and ServerBoundTackInventoryPageOpenPacket are separate classes, each registered in its own
     * direction.
     */
    private static void horseTackMenuPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundTackInventoryPageOpenPacket.class, ClientBoundTackInventoryPageOpenPacket::encode, ClientBoundTackInventoryPageOpenPacket::decode, ClientBoundTackInventoryPageOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundTackInventoryPageOpenPacket.class, ServerBoundTackInventoryPageOpenPacket::encode, ServerBoundTackInventoryPageOpenPacket::decode, ServerBoundTackInventoryPageOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundTackInventorySelectPacket.class, ServerBoundTackInventorySelectPacket::encode, ServerBoundTackInventorySelectPacket::decode, ServerBoundTackInventorySelectPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseTackMenuOpenPacket.class, ClientBoundHorseTackMenuOpenPacket::encode, ClientBoundHorseTackMenuOpenPacket::decode, ClientBoundHorseTackMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseRemoveTackPacket.class, ServerBoundHorseRemoveTackPacket::encode, ServerBoundHorseRemoveTackPacket::decode, ServerBoundHorseRemoveTackPacket::handle);
    }

    /**
     * Five types: two client-bound menu types and three server-bound types, including the invoice
     * list open and invoice payment types.
     */
    private static void jobActiveWorkPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundJobStartWorkMenuOpenPacket.class, ClientBoundJobStartWorkMenuOpenPacket::encode, ClientBoundJobStartWorkMenuOpenPacket::decode, ClientBoundJobStartWorkMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundJobStartWorkPacket.class, ServerBoundJobStartWorkPacket::encode, ServerBoundJobStartWorkPacket::decode, ServerBoundJobStartWorkPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundJobInvoicesMenuOpenPacket.class, ClientBoundJobInvoicesMenuOpenPacket::encode, ClientBoundJobInvoicesMenuOpenPacket::decode, ClientBoundJobInvoicesMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerInvoiceListOpenPacket.class, ServerBoundPlayerInvoiceListOpenPacket::encode, ServerBoundPlayerInvoiceListOpenPacket::decode, ServerBoundPlayerInvoiceListOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPayInvoicePacket.class, ServerBoundPayInvoicePacket::encode, ServerBoundPayInvoicePacket::decode, ServerBoundPayInvoicePacket::handle);
    }

    /**
     * Registers 7 types: 2 client-bound and 5 server-bound.
     * ClientBoundJobAssignedRequestsMenuOpenPacket and
     * ServerBoundJobAssignedRequestsMenuOpenPacket share a stem but are distinct classes.
     */
    private static void jobAvailableWorkPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundJobAvailableRequestsMenuOpenPacket.class, ClientBoundJobAvailableRequestsMenuOpenPacket::encode, ClientBoundJobAvailableRequestsMenuOpenPacket::decode, ClientBoundJobAvailableRequestsMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundJobRequestsMenuOpenPacket.class, ServerBoundJobRequestsMenuOpenPacket::encode, ServerBoundJobRequestsMenuOpenPacket::decode, ServerBoundJobRequestsMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundCreateJobRequestPacket.class, ServerBoundCreateJobRequestPacket::encode, ServerBoundCreateJobRequestPacket::decode, ServerBoundCreateJobRequestPacket::handle);

        // Assign type, server-bound, registered before the client-bound assigned requests menu
        // type.
        packetChannelHandler.registerServerBoundPacket(ServerBoundJobRequestAssignPacket.class, ServerBoundJobRequestAssignPacket::encode, ServerBoundJobRequestAssignPacket::decode, ServerBoundJobRequestAssignPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundJobAssignedRequestsMenuOpenPacket.class, ClientBoundJobAssignedRequestsMenuOpenPacket::encode, ClientBoundJobAssignedRequestsMenuOpenPacket::decode, ClientBoundJobAssignedRequestsMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundJobAssignedRequestsMenuOpenPacket.class, ServerBoundJobAssignedRequestsMenuOpenPacket::encode, ServerBoundJobAssignedRequestsMenuOpenPacket::decode, ServerBoundJobAssignedRequestsMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundJobRequestCompletePacket.class, ServerBoundJobRequestCompletePacket::encode, ServerBoundJobRequestCompletePacket::decode, ServerBoundJobRequestCompletePacket::handle);
    }

    /**
     * Three client-bound types, HUD enable and compass coordinate add and remove, with nothing
     * server-bound.
     */
    private static void hudPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHudEnablePacket.class, ClientBoundHudEnablePacket::encode, ClientBoundHudEnablePacket::decode, ClientBoundHudEnablePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundCompassCoordinateAddPacket.class, ClientBoundCompassCoordinateAddPacket::encode, ClientBoundCompassCoordinateAddPacket::decode, ClientBoundCompassCoordinateAddPacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundCompassCoordinateRemovePacket.class, ClientBoundCompassCoordinateRemovePacket::encode, ClientBoundCompassCoordinateRemovePacket::decode, ClientBoundCompassCoordinateRemovePacket::handle);
    }

    /**
     * One client-bound show type, then two server-bound types: closed and next.
     */
    private static void bulletinPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundShowBulletinPacket.class, ClientBoundShowBulletinPacket::encode, ClientBoundShowBulletinPacket::decode, ClientBoundShowBulletinPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBulletinClosedPacket.class, ServerBoundBulletinClosedPacket::encode, ServerBoundBulletinClosedPacket::decode, ServerBoundBulletinClosedPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundBulletinNextPacket.class, ServerBoundBulletinNextPacket::encode, ServerBoundBulletinNextPacket::decode, ServerBoundBulletinNextPacket::handle);
    }

    /**
     * One client-bound list-open type and one server-bound select type.
     */
    private static void medicinePackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerMedicineListOpenPacket.class, ClientBoundPlayerMedicineListOpenPacket::encode, ClientBoundPlayerMedicineListOpenPacket::decode, ClientBoundPlayerMedicineListOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundMedicineInventoryItemSelectPacket.class, ServerBoundMedicineInventoryItemSelectPacket::encode, ServerBoundMedicineInventoryItemSelectPacket::decode, ServerBoundMedicineInventoryItemSelectPacket::handle);
    }

    /**
     * Four types alternating client-bound and server-bound: a builder pair, then an advanced
     * nickname change pair.
     */
    private static void nicknamePackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundNicknameBuilderOpenPacket.class, ClientBoundNicknameBuilderOpenPacket::encode, ClientBoundNicknameBuilderOpenPacket::decode, ClientBoundNicknameBuilderOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundNicknameChangePacket.class, ServerBoundNicknameChangePacket::encode, ServerBoundNicknameChangePacket::decode, ServerBoundNicknameChangePacket::handle);
        packetChannelHandler.registerClientBoundPacket(ClientBoundShowAdvancedNicknameChangeMenuPacket.class, ClientBoundShowAdvancedNicknameChangeMenuPacket::encode, ClientBoundShowAdvancedNicknameChangeMenuPacket::decode, ClientBoundShowAdvancedNicknameChangeMenuPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundChangePlayersNicknameAdvancedPacket.class, ServerBoundChangePlayersNicknameAdvancedPacket::encode, ServerBoundChangePlayersNicknameAdvancedPacket::decode, ServerBoundChangePlayersNicknameAdvancedPacket::handle);
    }

    /**
     * A single client-bound feature flag update type.
     */
    private static void featureFlagPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundFeatureFlagUpdatePacket.class, ClientBoundFeatureFlagUpdatePacket::encode, ClientBoundFeatureFlagUpdatePacket::decode, ClientBoundFeatureFlagUpdatePacket::handle);
    }

    /**
     * One client-bound main menu type and one server-bound open-server-menu type.
     */
    private static void mainMenuPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundMainMenuOpenPacket.class, ClientBoundMainMenuOpenPacket::encode, ClientBoundMainMenuOpenPacket::decode, ClientBoundMainMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundOpenServerMenuPacket.class, ServerBoundOpenServerMenuPacket::encode, ServerBoundOpenServerMenuPacket::decode, ServerBoundOpenServerMenuPacket::handle);
    }

    /**
     * One client-bound and one server-bound type with the same progression menu stem, registered
     * as separate classes.
     */
    private static void playerProgressionPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerProgressionMenuOpenPacket.class, ClientBoundPlayerProgressionMenuOpenPacket::encode, ClientBoundPlayerProgressionMenuOpenPacket::decode, ClientBoundPlayerProgressionMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerProgressionMenuOpenPacket.class, ServerBoundPlayerProgressionMenuOpenPacket::encode, ServerBoundPlayerProgressionMenuOpenPacket::decode, ServerBoundPlayerProgressionMenuOpenPacket::handle);
    }

    /**
     * One client-bound and one server-bound achievement menu type, separate classes with the same
     * stem.
     */
    private static void playerAchievementsPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerAchievementMenuOpenPacket.class, ClientBoundPlayerAchievementMenuOpenPacket::encode, ClientBoundPlayerAchievementMenuOpenPacket::decode, ClientBoundPlayerAchievementMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundPlayerAchievementMenuOpenPacket.class, ServerBoundPlayerAchievementMenuOpenPacket::encode, ServerBoundPlayerAchievementMenuOpenPacket::decode, ServerBoundPlayerAchievementMenuOpenPacket::handle);
    }

    /**
     * A single server-bound type with no client-bound partner.
     */
    private static void tpSelectedHorsePackets() {
        packetChannelHandler.registerServerBoundPacket(ServerBoundTpSelectedHorsePacket.class, ServerBoundTpSelectedHorsePacket::encode, ServerBoundTpSelectedHorsePacket::decode, ServerBoundTpSelectedHorsePacket::handle);
    }

    /**
     * One client-bound open type and one server-bound TP type.
     */
    private static void navigatorPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundNavigatorOpenPacket.class, ClientBoundNavigatorOpenPacket::encode, ClientBoundNavigatorOpenPacket::decode, ClientBoundNavigatorOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundNavigatorTPPacket.class, ServerBoundNavigatorTPPacket::encode, ServerBoundNavigatorTPPacket::decode, ServerBoundNavigatorTPPacket::handle);
    }

    /**
     * A single client-bound type for opening a URL.
     */
    private static void urlPackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundOpenUrlPacket.class, ClientBoundOpenUrlPacket::encode, ClientBoundOpenUrlPacket::decode, ClientBoundOpenUrlPacket::handle);
    }

    /**
     * One client-bound menu-open type and one server-bound give type.
     */
    private static void horseInstructionGivePackets() {
        packetChannelHandler.registerClientBoundPacket(ClientBoundHorseInstructionGiveMenuOpenPacket.class, ClientBoundHorseInstructionGiveMenuOpenPacket::encode, ClientBoundHorseInstructionGiveMenuOpenPacket::decode, ClientBoundHorseInstructionGiveMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundHorseInstructionGivePacket.class, ServerBoundHorseInstructionGivePacket::encode, ServerBoundHorseInstructionGivePacket::decode, ServerBoundHorseInstructionGivePacket::handle);
    }

    /**
     * A single client-bound speed factor update type.
     */
    private static void animationPackets(){
        packetChannelHandler.registerClientBoundPacket(ClientBoundAnimationSpeedFactorUpdatePacket.class, ClientBoundAnimationSpeedFactorUpdatePacket::encode, ClientBoundAnimationSpeedFactorUpdatePacket::decode, ClientBoundAnimationSpeedFactorUpdatePacket::handle);
    }

    /**
     * A single client-bound debug log type.
     */
    private static void debugPackets(){
        packetChannelHandler.registerClientBoundPacket(ClientBoundDebugLogPacket.class, ClientBoundDebugLogPacket::encode, ClientBoundDebugLogPacket::decode, ClientBoundDebugLogPacket::handle);
    }

    /**
     * One client-bound menu-open type and one server-bound submit type.
     */
    private static void feedbackPackets(){
        packetChannelHandler.registerClientBoundPacket(ClientBoundFeedbackMenuOpenPacket.class, ClientBoundFeedbackMenuOpenPacket::encode, ClientBoundFeedbackMenuOpenPacket::decode, ClientBoundFeedbackMenuOpenPacket::handle);
        packetChannelHandler.registerServerBoundPacket(ServerBoundFeedbackSubmitPacket.class, ServerBoundFeedbackSubmitPacket::encode, ServerBoundFeedbackSubmitPacket::decode, ServerBoundFeedbackSubmitPacket::handle);
    }

    /**
     * A single client-bound type; its class is named for player visibility although the method is
     * named for entity visibility.
     */
    private static void entityVisibilityPackets(){
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerVisibilityPacket.class, ClientBoundPlayerVisibilityPacket::encode, ClientBoundPlayerVisibilityPacket::decode, ClientBoundPlayerVisibilityPacket::handle);
    }

    /**
     * A single client-bound type. Its class name lacks the Packet suffix, and it is still
     * registered through registerClientBoundPacket by its ClientBound prefix. As the last call in
     * initPacketHandler, it is the final registration in the sequence.
     */
    private static void playerPackets(){
        packetChannelHandler.registerClientBoundPacket(ClientBoundPlayerDataUpdate.class, ClientBoundPlayerDataUpdate::encode, ClientBoundPlayerDataUpdate::decode, ClientBoundPlayerDataUpdate::handle);
    }

}
