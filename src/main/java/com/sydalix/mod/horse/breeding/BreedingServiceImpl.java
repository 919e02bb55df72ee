/*
 * Carries out breeding in two ways. Tool breeding stores the chosen stallion and mare on the
 * player's BreedingPlayer; giving the tool and cancelling work only in dev builds. Once both
 * horses are set, the pregnancy session is asked for a new pregnancy and the selection is cleared.
 * Natural breeding loads both horses by internal id and records the stallion's attempt on the mare
 * as accepted or rejected in the breeding attempt session. On acceptance it also requests a
 * pregnancy owned by the mare's owner.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseBreedingAttemptResult;
import com.sydalix.common.HorseGender;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.version.BuildInformation;
import com.sydalix.core.breeding.BreedingPlayer;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.breeding.HorseBreedingAttemptSession;
import com.sydalix.core.horse.pregnancy.PregnancyException;
import com.sydalix.core.horse.pregnancy.PregnancyRequest;
import com.sydalix.core.horse.pregnancy.PregnancySession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.item.BreedingTool;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ComponentUtil;

import net.minecraft.world.item.ItemStack;

public class BreedingServiceImpl implements BreedingService {
    @Service
    private PregnancySession pregnancySession;
    @Service
    private HorseRepository horseRepository;
    @Service
    private HorseBreedingAttemptSession horseBreedingAttemptSession;

    @Override
    public Response giveToolToPlayer(OnlinePlayer player) {
        if (!BuildInformation.get().isDevBuild()) {
            return ResponseFactory.fail();
        }
        // XP threshold comes from HorseSettings; a player below it gets a failure message and no
        // item.
        if (!player.getProgression().hasXp(HorseSettings.getBreedingPlayerXpNeeded())) {
            return ResponseFactory.fail(I18n.getLabel("breeding.not-enough-player-xp"));
        }
        BreedingTool breedingTool = ModItems.getBreedingTool();
        ItemStack tool = new ItemStack(breedingTool);
        // The stack is given a colored component built from the tool name label before it is
        // handed to the server player.
        tool.m_41714_(ComponentUtil.buildColoredTextComponent(I18n.getLabel("breeding.tool.name")));
        player.serverPlayer().m_150109_().m_36054_(tool);
        return ResponseFactory.success(I18n.getLabel("breeding.tool.give-message"));
    }

    @Override
    public Response selectHorseForBreeding(BreedingPlayer player, EQHorse horse) {
        // A stallion or mare replaces any earlier pick of the same gender; any other gender fails
        // and leaves the selection unchanged.
        if (horse.getHorseGender() == HorseGender.STALLION) {
            player.setSelectedStallion(horse);
        } else if (horse.getHorseGender() == HorseGender.MARE) {
            player.setSelectedMare(horse);
        } else {
            return ResponseFactory.fail(I18n.getLabel("breeding.invalid-gender.message"));
        }
        // Example: picking a mare and then a stallion makes the second call reach the pregnancy
        // request, while picking two mares only replaces the first one and keeps asking for a
        // stallion.
        if (player.getSelectedStallion() != null && player.getSelectedMare() != null) {
            PregnancyRequest pregnancyRequest = new PregnancyRequest(
                    player.getSelectedMare().getId(),
                    player.getSelectedStallion().getId(),
                    player
            );
            try {
                pregnancySession.addNewPregnancy(pregnancyRequest);
                // The selection is cleared only after the pregnancy is added. On
                // PregnancyException both picks stay, so the player can change one and try again.
                player.clearSelection();
                return ResponseFactory.success(I18n.getLabel("breeding.success"));
            } catch (PregnancyException ex) {
                return ResponseFactory.fail(ex);
            }
        } else {
            // The message names the opposite gender of this horse, which is the pick still
            // missing.
            return ResponseFactory.success(
                    I18n.getLabel(
                            "breeding.horse-selected.message",
                            horse.getHorseGender().opposite().getTranslatedName()
                    )
            );
        }
    }

    @Override
    public Response cancelSelection(ECPlayer player) {
        if (!BuildInformation.get().isDevBuild()) {
            return ResponseFactory.fail();
        }
        // Relies on the BreedingPlayer that BreedingListener provides when the player joins.
        BreedingPlayer breedingPlayer = player.require(BreedingPlayer.class);
        breedingPlayer.clearSelection();
        return ResponseFactory.success(I18n.getLabel("breeding.cancelled"));
    }

    @Override
    public void naturallyBreedHorses(EntityHorse mareEntity, EntityHorse stallionEntity) {
        // The pregnancy's owner is the mare's owner, since no player takes part in natural
        // breeding.
        EQHorse mare = horseRepository.findByKey(mareEntity.getInternalId());
        EQHorse stallion = horseRepository.findByKey(stallionEntity.getInternalId());
        PregnancyRequest pregnancyRequest = new PregnancyRequest(
                mareEntity.getInternalId(),
                stallionEntity.getInternalId(),
                mare.getOwner()
        );
        try {
            // The accepted attempt is recorded before the pregnancy request, so it stays recorded
            // even if addNewPregnancy throws; that exception is ignored.
            horseBreedingAttemptSession.setBreedingAttemptForHorseOnHorse(
                    stallion,
                    mare,
                    HorseBreedingAttemptResult.ACCEPTED
            );
            pregnancySession.addNewPregnancy(pregnancyRequest);
        } catch (PregnancyException ignored) {
        }
    }

    @Override
    public void rejectBreeding(EntityHorse mareEntity, EntityHorse stallionEntity) {
        EQHorse mare = horseRepository.findByKey(mareEntity.getInternalId());
        EQHorse stallion = horseRepository.findByKey(stallionEntity.getInternalId());
        // Only the rejected attempt is recorded; no pregnancy is requested.
        horseBreedingAttemptSession.setBreedingAttemptForHorseOnHorse(
                stallion,
                mare,
                HorseBreedingAttemptResult.REJECTED
        );
    }
}
