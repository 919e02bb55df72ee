/*
 * Runs the operation workflow using the repositories and the perform session. startOperation loads
 * the operation and the horse, checks the work requirement and calls performHorseInteract, then
 * relays messages to the player and the horse owner. Its exceptions steer the flow: a perform
 * failure resets the player's state, a Groovy prompt request is answered and the start retried,
 * and an owner-confirmation request asks the owner and retries if the owner agrees.
 * continueOperation reuses startOperation with the operation id held in the player's
 * OperationPlayer. The toolbox and tool methods send a page packet or build a tagged tool item.
 */
package com.sydalix.mod.operation;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.operation.Operation;
import com.sydalix.core.operation.OperationConfirmationHandler;
import com.sydalix.core.operation.OperationPageService;
import com.sydalix.core.operation.OperationPerformException;
import com.sydalix.core.operation.OperationPerformSession;
import com.sydalix.core.operation.OperationPlayer;
import com.sydalix.core.operation.OperationRepository;
import com.sydalix.core.operation.OperationToolPage;
import com.sydalix.core.operation.OwnerConfirmationNeededException;
import com.sydalix.core.operation.PerformOperationResponse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.groovy.GroovyPromptNeededException;
import com.sydalix.mod.client.item.OperationToolItemCache;
import com.sydalix.mod.groovy.prompt.GroovyPromptService;
import com.sydalix.mod.packet.ClientBoundOperationToolboxPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ComponentUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class OperationServiceImpl implements OperationService {
    @Service
    private OperationPageService operationPageService;
    @Service
    private OperationPerformSession operationPerformSession;
    @Service
    private OperationRepository operationRepository;
    @Service
    private HorseRepository horseRepository;
    @Service
    private GroovyPromptService groovyPromptService;

    private final OperationConfirmationHandler operationConfirmationHandler = OperationConfirmationHandler.getInstance();
    private final OperationToolItemCache operationToolItemCache = OperationToolItemCache.getInstance();


    @Override
    public Response showToolboxMenu(OnlinePlayer onlinePlayer) {
        // Page numbering starts at 1.
        return showToolboxMenu(onlinePlayer, 1);
    }

    @Override
    public Response showToolboxMenu(OnlinePlayer onlinePlayer, int pageNumber) {
        OperationToolPage operations = operationPageService.retrieveOperationToolPage(onlinePlayer, pageNumber);
        ClientBoundOperationToolboxPacket packet = new ClientBoundOperationToolboxPacket(operations);
        // The client shows the menu from the packet, so the returned success carries no message.
        onlinePlayer.sendPacket(packet);

        return ResponseFactory.success();
    }

    @Override
    public Response giveToolToPlayer(ServerPlayer player, int operationId) {
        Operation operation = operationRepository.findByKey(operationId);
        ItemStack toolItem = new ItemStack(operationToolItemCache.get(operation.getModel()));
        CompoundTag itemData = new CompoundTag();
        // The "operationId" key is the one OperationListener reads back when the tool is used on a
        // horse.
        itemData.m_128405_("operationId", operationId);
        toolItem.m_41751_(itemData);
        toolItem.m_41714_(ComponentUtil.buildColoredTextComponent(operation.getName()));

        // Both outcomes return a success response and only the label differs. Callers therefore
        // cannot use isSuccess to tell whether the tool was handed over.
        boolean added = player.m_150109_().m_36054_(toolItem);
        if (added) {
            return ResponseFactory.success(I18n.getLabel("operation.give-tool.tool-given", operation.getName()));
        } else {
            return ResponseFactory.success(I18n.getLabel("operation.give-tool.not-enough-space"));
        }
    }

    @Override
    public Response startOperation(ECPlayer player, int operationId, int horseId) {
        Operation operation = operationRepository.findByKey(operationId);
        EQHorse horse = horseRepository.findByKey(horseId);

        // The work check applies only to operations that require a work start, and the horse's
        // owner skips it. For example, a non-owner with no active work gets the no-active-work
        // failure, while the owner passes even with none.
        if (operation.isRequireWorkStart()) {
            if (horse.getOwnerId() != player.getId() && !player.getJob().getWork().hasActiveWork()) {
                return ResponseFactory.fail(I18n.getLabel("operation.no-active-work"));
            }
        }

        // Fetched before the try block so the OperationPerformException handler can reset it.
        OperationPlayer operationPlayer = player.require(OperationPlayer.class);
        try {
            PerformOperationResponse response = operationPerformSession.performHorseInteract(operationPlayer, operation, horse);

            // Each message becomes its own success response titled with the operation name. Player
            // messages go to the performer and owner messages go to the horse's owner.
            for (String message : response.playerMessages()) {
                player.showResponse(ResponseFactory.success(response.operation().getName(), message));
            }
            for (String message : response.ownerMessages()) {
                horse.getOwner().showResponse(ResponseFactory.success(response.operation().getName(), message));
            }
        } catch (OperationPerformException ex) {
            // On a perform failure the per-player state is reset first, then the exception's title
            // and message are returned.
            operationPlayer.reset();
            return ResponseFactory.fail(ex.getTitle(), ex.getMessage());
        } catch (GroovyPromptNeededException ex) {
            // The prompt requests are processed first. The whole start is then re-run from
            // scratch, which reloads the operation and horse and repeats the work check; each
            // further prompt exception adds another recursive call.
            groovyPromptService.processPromptRequests(player, ex.getRequest());
            return startOperation(player, operationId, horseId);
        } catch (OwnerConfirmationNeededException ex) {
            // The confirmation outcome, including any retried start, becomes this call's result.
            return handleConformation(player, operation, horse);
        }

        return ResponseFactory.success();
    }

    /**
     * Asks the horse owner to confirm when the owner is online. On yes, the confirmation is
     * recorded under the owner, operation, horse and performing player ids, and then
     * startOperation is entered again. On no, or when the owner is offline, the player's operation
     * is cancelled and a failure titled with the not-performed label is returned.
     */
    private Response handleConformation(ECPlayer player, Operation operation, EQHorse horse) {
        ECPlayer owner = horse.getOwner();

        if (owner.isOnline()) {
            player.sendMessage(I18n.getLabel("operation.owner-confirmation-needed"));

            // confirm returns the owner's answer directly, so the current thread waits for it;
            // both the command path and the listener path reach this method from async execution.
            ConfirmResponse response = horse.getOwner().getConfirmation().confirm(I18n.getLabel("operation.confirm.title"),
                    I18n.getLabel("operation.confirm.message", operation.getName(), horse.getName()));

            if (response.isYes()) {
                operationConfirmationHandler.addConfirmation(owner.getId(), operation.getId(), horse.getId(), player.getId());
                return startOperation(player, operation.getId(), horse.getId());
            } else {
                // The cancel response is discarded, and only the failure below reaches the caller.
                cancelOperation(player);
                return ResponseFactory.fail(I18n.getLabel("operation.not-performed.prompt.title"), I18n.getLabel("operation.owner-did-not-confirm"));
            }
        } else {
            cancelOperation(player);
            return ResponseFactory.fail(I18n.getLabel("operation.not-performed.prompt.title"), I18n.getLabel("operation.owner-not-online"));
        }
    }

    @Override
    public Response continueOperation(ECPlayer player, int horseId) {
        OperationPlayer operationPlayer = player.require(OperationPlayer.class);
        if (operationPlayer.isActiveOperation()) {
            // Continuing means re-running startOperation with the active operation's id against
            // the horse passed now.
            return startOperation(player, operationPlayer.getOperation().getId(), horseId);
        } else {
            // A bare failure tells OperationListener to fall back to starting the tool's linked
            // operation.
            return ResponseFactory.fail();
        }
    }

    @Override
    public Response cancelOperation(ECPlayer player) {
        // Returns the cancelled label as a success whatever the session did.
        operationPerformSession.cancelOperation(player);
        return ResponseFactory.success(I18n.getLabel("operation.cancelled"));
    }
}
