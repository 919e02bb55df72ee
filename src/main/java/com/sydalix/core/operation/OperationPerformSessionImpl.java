package com.sydalix.core.operation;

import com.sydalix.api.common.APIOperationDto;
import com.sydalix.base.database.DatabaseTransactionHelper;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.common.util.ProbabilityUtils;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.death.HorseDeadException;
import com.sydalix.core.horse.illness.IllnessHorseEngine;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessRepository;
import com.sydalix.core.operation.log.OperationLastPerformedInfo;
import com.sydalix.core.operation.log.OperationLogSession;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.job.PlayerJobSession;
import com.sydalix.core.player.job.PlayerJobXpService;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.GroovyPromptNeededException;
import com.sydalix.groovy.GroovySessionData;
import com.sydalix.groovy.executor.GroovyPromptScriptExecutor;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.GroovyScriptExecutor;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Handles performing of operations
 */
public class OperationPerformSessionImpl implements OperationPerformSession {

    @Service
    private OperationLogSession operationLogSession;
    @Service
    private PlayerJobXpService playerJobXpService;
    @Service
    private IllnessHorseEngine illnessHorseEngine;
    @Service
    private OperationSession operationSession;
    @Service
    private PlayerJobSession playerJobSession;
    @Service
    private OperationTransformer operationTransformer;
    @Service
    private IllnessRepository illnessRepository;

    private final OperationConfirmationHandler operationConfirmationHandler = OperationConfirmationHandler.getInstance();

    /**
     * {@inheritDoc}
     */
    @Override
    public PerformOperationResponse performHorseInteract(
            OperationPlayer player,
            Operation operation,
            EQHorse horse
    )
            throws OperationPerformException, GroovyPromptNeededException, OwnerConfirmationNeededException {

        // If player is already performing this operation, then this is the player telling us
        // they want to select this horse, if it is a valid selection
        if (player.isActiveOperation()) {
            // A player can have only one active operation; interacting with another one is a
            // caller error, not a player-facing failure.
            if (!player.getOperation().equals(operation)) {
                throw new IllegalArgumentException("Already performing a different operation");
            }

            // Extra horses are only added while more are still needed; once the count is met,
            // later interactions go straight to performing.
            int additionalHorsesNeeded = countRemainingAdditionalHorsesNeeded(player, operation);

            if (additionalHorsesNeeded > 0) {
                // The selected horse and any already-chosen additional horse cannot be picked
                // twice.
                if (horse.equals(player.getSelectedOperationHorse()) || player.getAdditionalHorses().contains(horse)) {
                    return PerformOperationResponse.horseAlreadySelected(operation);
                }
                player.addAdditionalHorse(horse);
            }
        } else { // If this is a fresh operation perform request
            // Ensure the player has access to use this operation at all
            final OperationAccessInformation operationAccessInformation = operationSession.getPlayersAccessInformation(player, operation);
            // Access, owner confirmation and cool-down are all checked before any player state is
            // set, so a failed check leaves the player with no active operation.
            ensurePlayerCanUse(operationAccessInformation);
            // Also uses up any stored confirmation, so each owner confirmation allows one fresh
            // start only.
            ensureOwnerConfirmed(horse.getOwnerId(), horse.getId(), operation, player.getId());
            checkCoolDown(horse, operation);
            player.setOperation(operation);
            player.setOperationAccessInformation(operationAccessInformation);
            player.setSelectedOperationHorse(horse);
        }

        // Counted again after the branch above, so the horse just added is included.
        final int horsesNeededLeftToSelect = countRemainingAdditionalHorsesNeeded(player, operation);

        // Additional horses are still missing, so tell the player how many more to select
        if (horsesNeededLeftToSelect > 0) {
            // The player stays in the active state, so their next horse interaction returns to the
            // first branch.
            return PerformOperationResponse.selectMoreHorses(operation, horsesNeededLeftToSelect);
        }

        // Otherwise, enough horses have been selected, so perform the operation
        final PerformResponse executionResponse = performOperation(player);

        if (executionResponse.success()) {
            return PerformOperationResponse.success(
                    operation,
                    executionResponse.playerMessages(),
                    executionResponse.ownerMessages()
            );
        }

        return PerformOperationResponse.fail(
                operation,
                executionResponse.playerMessages(),
                executionResponse.ownerMessages()
        );
    }

    /**
     * Ensures the player is allowed to use the operation at all
     *
     * @param operationAccessInformation information about the player's access to the operation
     * @throws OperationPerformException if the player shouldn't be using this operation
     */
    private void ensurePlayerCanUse(OperationAccessInformation operationAccessInformation) throws OperationPerformException {
        // Refused access fails with the generic "no access" label and the default title.
        if (!operationAccessInformation.useAllowed()) {
            throw new OperationPerformException(I18n.getLabel("operation.no-access"));
        }
    }

    /**
     * Determines remaining additional horses needed for this operation
     * @param operationPlayer The player's information about the operation they are preparing
     * @param operation the operation being considered
     * @return remaining additional horses needed for this operation
     */
    private int countRemainingAdditionalHorsesNeeded(OperationPlayer operationPlayer, Operation operation) {
        // Compare number needed and number selected
        return operation.getAdditionalHorsesRequired() - operationPlayer.getAdditionalHorseCount();
    }

    /**
     * Ensures that owner of the horse is confirmed, or the player performing is the owner
     *
     *
     * @param ownerId               The ID of the player who owns the horse
     * @param horseId               the ID of the horse being acted upon
     * @param operation             The operation that is being operated
     * @param playerPerformingId    The player who is performing the operation on another player's horse
     * @throws OwnerConfirmationNeededException if neither owner nor confirmed
     */
    private void ensureOwnerConfirmed(int ownerId, int horseId, Operation operation, int playerPerformingId) throws OwnerConfirmationNeededException {
        // An owner operating on their own horse needs no confirmation.
        if (playerPerformingId != ownerId) {
            if (!operationConfirmationHandler.hasConfirmed(
                    ownerId,
                    operation.getId(),
                    horseId,
                    playerPerformingId
            )) {
                throw new OwnerConfirmationNeededException();
            }
        }

        // Remove the confirmation, we don't want it to be used again
        operationConfirmationHandler.removeConfirmation(
                ownerId,
                operation.getId(),
                horseId,
                playerPerformingId
        );
    }

    /**
     * Checks the current date/time against the cool down period for an operation
     * @param horse the horse the operation would be performed on
     * @param operation the operation we are checking the cool down for
     * @throws OperationPerformException if the player cannot perform the operation again yet
     */
    private void checkCoolDown(EQHorse horse, Operation operation) throws OperationPerformException {
        final Optional<OperationLastPerformedInfo> lastPerformInfo = operationLogSession
                .getInformationAboutLastTimeOperationPerformed(operation.getId(), horse.getId());

        // A horse never given this operation has no cool-down.
        if (lastPerformInfo.isEmpty()) {
            return;
        }

        checkCoolDown(operation, lastPerformInfo.get());
    }

    /**
     * @param operation         The operation to check cool down for
     * @param lastPerformedInfo Information about the last time the operation was performed
     * @throws OperationPerformException if the operation may not be performed for another x hours
     */
    private void checkCoolDown(
            Operation operation,
            OperationLastPerformedInfo lastPerformedInfo
    ) throws OperationPerformException {
        // Identify number of hours to wait between operations
        final int coolDownHours = lastPerformedInfo.success() ? operation.getSuccessCoolDownHours() : operation.getFailureCoolDownHours();

        // Calculate how many hours it has been since the operation was last performed
        final long hoursSinceLastPerformed = lastPerformedInfo.durationSince().toHours();
        // Whole hours are truncated, so with a 24-hour cool-down and 23h59m elapsed, 24 - 23 = 1
        // hour is reported.
        final long hoursUntilCanPerform = coolDownHours - hoursSinceLastPerformed;

        // Have to wait!
        if (hoursUntilCanPerform > 0) {
            // Zero or negative remaining time lets the operation go ahead.
            throw new OperationPerformException(I18n.getLabel("operation.cool-down", hoursUntilCanPerform));
        }
    }

    private record PerformResponse(boolean success, List<String> playerMessages, List<String> ownerMessages) {}

    /**
     * Now we have gathered as many horses as we need, let's do the operation
     *
     * @param player The user(s) information about the operation they are trying to perform
     * @return information about whether the operation was successful
     */
    private PerformResponse performOperation(
            OperationPlayer player
    ) throws OperationPerformException, GroovyPromptNeededException {
        final Operation operation = player.getOperation();
        final EQHorse selectedHorse = player.getSelectedOperationHorse();

        // First, run any prompt scripts
        executeInputPromptScript(player);

        // Execute the pre-condition script if we were given one, send up the result data if it wasn't successful
        executePreConditionScript(player);

        final ECPlayer ownerOfSelectedHorse = selectedHorse.getOwner();

        // Charging, payment and XP only happen when the performer is not the owner.
        final boolean operatingOnOtherPlayersHorse = player.getId() != selectedHorse.getOwnerId();

        // The price is only calculated here if the operation doesn't require a work start
        double price = 0;
        // Operations requiring a work start keep a price of 0 here, so no balance check or charge
        // happens in this path.
        if (!operation.isRequireWorkStart()) {
            // The price script result overrides the configured price; a null result falls back to
            // it.
            price = executePriceCalculationScript(player).orElse(operation.getPrice());
        }
        // If we are operating on another player's horse, and they are having to pay to have their horse do this operation
        // then let's check the owner has enough money.
        if (operatingOnOtherPlayersHorse && price > 0) {
            // Balance is checked before the roll so a poor owner fails without using up a roll or
            // writing a log.
            ensureOwnerHasEnoughMoney(price, ownerOfSelectedHorse);
        }

        final OperationRisk riskCalculationResult = executeRiskScript(player);

        // The qualification-based percentage changes the script's success chance; the same rule is
        // used again for the risk rolls.
        double adjustmentPercentage = determineAdjustmentPercentage(operation, player.getOperationAccessInformation());

        // Adjust the success chance by the player's qualification and roll for success
        final double successProbability = PercentageUtils.increaseByPercentage(
                riskCalculationResult.getSuccessPercentage().doubleValue(),
                adjustmentPercentage
        );
        // Rolled before the transaction; only what follows is rolled back on failure.
        final boolean success = ProbabilityUtils.testPercentageProbability(successProbability);

        DatabaseTransactionHelper.startDatabaseTransaction();
        try {
            List<String> playerMessages;
            final List<String> ownerMessages;

            // Run processing script if it was success
            if (success) {
                // Run the processing scripts
                final OperationResponse response = executeProcessingScript(player);
                // Must stay a mutable list because the finish message is added to it below.
                playerMessages = response.getOperationMessages().stream()
                        .filter(OperationMessage::isShowToPlayer)
                        .map(OperationMessage::getMessage)
                        .collect(Collectors.toList());
                ownerMessages = response.getOperationMessages().stream()
                        .filter(OperationMessage::isShowToOwner)
                        .map(OperationMessage::getMessage)
                        .toList();
                // A processing script that reports failure rolls everything back and shows the
                // first player message, or the generic label if there is none.
                if (!response.isSuccess()) {
                    throw new OperationPerformException(
                            playerMessages.isEmpty()
                                    ? I18n.getLabel("operation.unsuccessful")
                                    : playerMessages.get(0));
                }

                // No money moves and no XP is given when working on one's own horse.
                if (operatingOnOtherPlayersHorse) {
                    transferMoney(
                            operation,
                            price,
                            player,
                            ownerOfSelectedHorse
                    );
                    giveXp(player, operation);
                }

                if (!operation.getFinishMessage().isBlank()) {
                    playerMessages.add(operation.getFinishMessage());
                }
                // Locked after the finish message is added so callers cannot change it.
                playerMessages = Collections.unmodifiableList(playerMessages);
            } else {
                // A failed roll gives the owner no messages and skips the processing script, but
                // is still logged and still rolls for risks.
                playerMessages = Collections.singletonList(riskCalculationResult.getFailMessage() != null
                        ? riskCalculationResult.getFailMessage()
                        : I18n.getLabel("operation.unsuccessful")
                );
                ownerMessages = Collections.emptyList();
            }

            // Make a note of this operation's performance
            operationLogSession.logOperation(
                    operation.getId(),
                    selectedHorse.getId(),
                    player,
                    success
            );

            // Apply our illness/death risks
            applyRisks(player, riskCalculationResult);

            // Reset the operating player data
            player.reset();

            DatabaseTransactionHelper.commitDatabaseTransaction();

            return new PerformResponse(success, playerMessages, ownerMessages);
        } catch (OperationPerformException e) {
            // Rethrown unchanged so its title and message reach the player.
            DatabaseTransactionHelper.rollbackDatabaseTransaction();
            throw e;
        } catch (Exception e) {
            DatabaseTransactionHelper.rollbackDatabaseTransaction();
            // Any other failure, including a missing illness or a runtime error, is wrapped with
            // the default title after rollback.
            throw new OperationPerformException(e);
        }
    }

    /**
     * Runs the input prompt script by setting up a Groovy session and executing the Groovy script
     * @param player The player's information about the operation they are preparing
     * @throws OperationPerformException If there are any errors processing the scripts
     * @throws GroovyPromptNeededException If the player is required to response to a prompt before continuing
     */
    private void executeInputPromptScript(OperationPlayer player) throws OperationPerformException, GroovyPromptNeededException {

        // A blank prompt script is skipped.
        if (player.getOperation().getInputPromptScript().isBlank()) {
            return;
        }

        try {
            // Create a Groovy session for running the prompt script
            final GroovyPromptScriptExecutor groovyPromptScriptExecutor = GroovyPromptScriptExecutor
                    .start(player.getOperation().getInputPromptScript());

            // Attach the necessary objects and run it
            attachScriptExecutionData(groovyPromptScriptExecutor, player);
            final GroovyScriptResponse<Void> response = groovyPromptScriptExecutor.execute();

            // Store the session data for future sending of the next prompt
            syncNewlyDefinedVariables(response, player);
        } catch (GroovyException e) {
            // The player is given as much information as possible
            throw new OperationPerformException(e);
        }
    }

    /**
     * Runs the rule script by setting up a Groovy session and executing the Groovy script
     * @param player The player's information about the operation they are preparing
     * @throws OperationPerformException If there are any errors processing the scripts
     */
    private void executePreConditionScript(OperationPlayer player) throws OperationPerformException {
        if (player.getOperation().getPreConditionScript().isBlank()) {
            return;
        }

        try {
            final GroovyRuleScriptExecutor groovyRuleScriptExecutor = GroovyRuleScriptExecutor
                    .start(player.getOperation().getPreConditionScript());

            attachScriptExecutionData(groovyRuleScriptExecutor, player);
            final GroovyScriptResponse<RuleScriptResponse> response = groovyRuleScriptExecutor.execute();
            syncNewlyDefinedVariables(response, player);

            final RuleScriptResponse result = response.result();
            // Only an explicit FALSE fails; a null success value lets the operation go ahead.
            if (Boolean.FALSE.equals(result.success())) {
                // The rule script's prompt request supplies both the message and the title shown
                // to the player.
                throw new OperationPerformException(
                        result.promptRequest().getMessage(),
                        result.promptRequest().getTitle()
                );
            }
        } catch (GroovyException e) {
            // The player is given as much information as possible
            throw new OperationPerformException(e);
        }
    }

    /**
     * Runs the price calculation script by setting up a Groovy session and executing the Groovy script
     * @param player The player's information about the operation they are preparing
     * @return the calculated price, or {@link Optional#empty()} if the script was blank or returned no price
     * @throws OperationPerformException if there is any problem calculating with the Groovy script
     */
    private Optional<Double> executePriceCalculationScript(OperationPlayer player) throws OperationPerformException {

        // Empty means the caller uses the operation's configured price.
        if (player.getOperation().getPriceCalculationScript().isBlank()) {
            return Optional.empty();
        }

        try {
            final GroovyStandardScriptExecutor groovyStandardScriptExecutor = GroovyStandardScriptExecutor
                    .start(player.getOperation().getPriceCalculationScript());

            attachScriptExecutionData(groovyStandardScriptExecutor, player);
            final GroovyScriptResponse<Number> response = groovyStandardScriptExecutor.execute();
            syncNewlyDefinedVariables(response, player);

            final Number price = response.result();
            if (price != null) {
                return Optional.of(price.doubleValue());
            }

            return Optional.empty();
        } catch (GroovyException e) {
            // The player is given as much information as possible
            throw new OperationPerformException(e);
        }
    }

    /**
     * Ensure the horse's owner has enough money to pay the calculated cost of the operation
     *
     * @param price                  The price to ensure is available
     * @param ownerOfSelectedHorse   The player to check if they have enough money. The player is the player who owns the horse
     * @throws OperationPerformException is they do not have enough money
     */
    private void ensureOwnerHasEnoughMoney(
            double price,
            ECPlayer ownerOfSelectedHorse
    ) throws OperationPerformException {
        // Only the owner's balance is checked; the performer's payment is not checked.
        if (!ownerOfSelectedHorse.getEconomy().hasBalance(price)) {
            throw new OperationPerformException(I18n.getLabel("operation.not-enough-money"));
        }
    }

    /**
     * Executes the risk calculation script
     * @param player The player's information about the operation they are preparing
     * @return the default blank operation risk if there is no script, otherwise the risk configured by the script
     */
    private OperationRisk executeRiskScript(OperationPlayer player) throws OperationPerformException {
        final String riskScript = player.getOperation().getRiskScript();

        if (riskScript.isBlank()) {
            // Without a risk script the default risk is used as the base for both the success roll
            // and the risk rolls.
            return OperationRisk.defaultBlank();
        }

        try {
            final OperationRiskFunction configurationFunction = new OperationRiskFunction();

            final GroovyStandardScriptExecutor groovyStandardScriptExecutor = GroovyStandardScriptExecutor
                    .start(riskScript)
                    .withVariable("risk", configurationFunction);

            attachScriptExecutionData(groovyStandardScriptExecutor, player);
            final GroovyScriptResponse<Object> response = groovyStandardScriptExecutor.execute();

            syncNewlyDefinedVariables(response, player);
            // The risk comes from what the script set on the "risk" object, not from its return
            // value.
            return configurationFunction.getOperationRisk();
        } catch (GroovyException e) {
            throw new OperationPerformException(e);
        }
    }

    /**
     * Executes the processing script
     * @param player The player's information about the operation they are performing
     * @return The operation response object, which contains information to determine if it was successful or not
     */
    private OperationResponse executeProcessingScript(OperationPlayer player) throws OperationPerformException {
        // Horses are wrapped in API objects before being handed to the script.
        final List<APIHorseDtoImpl> additionalHorses = player.getAdditionalHorses().stream()
                .map(APIHorseDtoImpl::new)
                .toList();

        try {
            final OperationResponseFunction responseFunction = new OperationResponseFunction();

            final GroovyStandardScriptExecutor groovyStandardScriptExecutor = GroovyStandardScriptExecutor
                    .start(player.getOperation().getProcessingScript())
                    .withVariable("additionalHorses", additionalHorses)
                    .withVariable("response", responseFunction);

            attachScriptExecutionData(groovyStandardScriptExecutor, player);
            final GroovyScriptResponse<Object> response = groovyStandardScriptExecutor.execute();

            syncNewlyDefinedVariables(response, player);
            // The outcome comes from what the script set on the "response" object, not from its
            // return value.
            return responseFunction.getOperationResponse();
        } catch (GroovyException e) {
            throw new OperationPerformException(e);
        }
    }

    /**
     * Attaches arguments and raw data (the horse etc.) ready for the scripts
     * @param executor parent executor, used to attach variables and data
     * @param player The player's information about the operation they are preparing
     */
    private void attachScriptExecutionData(GroovyScriptExecutor<?> executor, OperationPlayer player) {
        final APIHorseDtoImpl horse = new APIHorseDtoImpl(player.getSelectedOperationHorse());
        final APIPlayerDtoImpl playerDto = new APIPlayerDtoImpl(player.getCorePlayer());
        final APIOperationDto operation = operationTransformer.toDto(player.getOperation());
        executor.withHorse(horse);
        executor.withPlayer(playerDto);
        executor.withGlobal(new APIGlobalDtoImpl());
        executor.withConfig(new APIConfigDtoImpl());
        // Scripts see the operation under the name "operation"; callers should not reuse that name
        // for their own variables.
        executor.withVariable("operation", operation);
        executor.withSessionData(player.getGroovyScriptSessionData());
        // Saved session variables are also exposed at the root level so scripts can read earlier
        // values by name.
        for (Map.Entry<String, Object> data : player.getGroovyScriptSessionData().data().entrySet()) {
            executor.withRootVariable(data.getKey(), data.getValue());
        }
    }

    /**
     * Syncs variables defined in the Groovy scripts and retrieved after execution with the persistent player value
     * @param response  The Groovy script response to extract the data from
     * @param player    The player's information about the operation they are preparing
     * @param <T>       The type of the response
     */
    public <T> void syncNewlyDefinedVariables(GroovyScriptResponse<T> response, OperationPlayer player) {
        final GroovySessionData variableData = player.getGroovyScriptSessionData().data();
        // New values replace existing keys of the same name.
        variableData.putAll(response.extraDefinedVariables());
    }

    /**
     * Takes money from the owner and gives money to the player performing the operation
     * @param operation                  The operation being performed
     * @param priceToCharge              The price to charge the owner
     * @param playerPerformingOperation  The player performing the operation
     * @param ownerOfSelectedHorse       The owner of the horse
     */
    private void transferMoney(
            Operation operation,
            double priceToCharge,
            ECPlayer playerPerformingOperation,
            ECPlayer ownerOfSelectedHorse
    ) {
        try {
            // The owner is charged before the performer is paid; both run inside the caller's
            // transaction.
            if (priceToCharge > 0) {
                ownerOfSelectedHorse.getEconomy().withdraw(
                        priceToCharge,
                        operation.getName(),
                        "Operation"
                );
            }
            if (operation.getBasePayment() > 0) {
                int percentageBoost = playerJobSession.getPlayersMoneyBoostPercentageForCurrentJob(playerPerformingOperation);
                // For example, a base payment of 100 with a 10% boost gives 110.
                double payment = PercentageUtils.increaseByPercentage(operation.getBasePayment(), percentageBoost);
                playerPerformingOperation.getEconomy().deposit(payment, operation.getName(),"Operation");
            }
        } catch (EconomyException e) {
            // This shouldn't have happened, we already checked if they could pay
            throw new IllegalArgumentException("This shouldn't have happened");
        }
    }

    /**
     * Gives the player Experience and job experience as necessary
     * @param player    The player's information about the operation they performed
     * @param operation The operation the player has performed
     */
    private void giveXp(OperationPlayer player, Operation operation) {
        // Performers who are not in a job get no XP of either kind.
        if (player.getOperationAccessInformation().inJob()) {
            if (operation.getPlayerXpReward() > 0) {
                int percentageBoost = playerJobSession.getPlayersXpBoostPercentageForCurrentJob(player);
                int xpReward = PercentageUtils.increaseByPercentage(operation.getPlayerXpReward(), percentageBoost);
                player.getProgression().giveXp(xpReward);
            }

            // If they are in a job and the operation is a job operation
            if (operation.getJobXpReward() > 0) {
                // Job XP
                playerJobXpService.givePlayerJobXp(player, operation.getJobXpReward());
            }
        }
    }

    /**
     * Represents a risk of an Illness being given to a horse. Some risks are identified by ID, and some are given
     * as identifiers. This class is capable of resolving the real ID of the Illness
     */
    private class IllnessRiskResolve {
        // ID of the illness
        private final int illnessId;
        // The identifier which may be used to look up an illness otherwise
        private final String illnessIdentifier;

        /**
         * Constructs a resolver based on the Illness ID and identifier
         * @param illnessId             The ID of the illness, 0 if unknown
         * @param illnessIdentifier     The identifier of the illness
         */
        public IllnessRiskResolve(int illnessId, String illnessIdentifier) {
            this.illnessId = illnessId;
            this.illnessIdentifier = illnessIdentifier;
        }

        /**
         * Retrieves the real ID of the illness by either using the ID or fetching by the identifier
         *
         * @return the actual, resolved illness ID
         */
        public int resolveId() {
            // Use the ID if we got it
            if (illnessId != 0) {
                // An ID of 0 means the ID is unknown and the identifier is used instead.
                return this.illnessId;
            }

            // Otherwise look it up by identifier
            final Optional<Illness> illness = illnessRepository.findByIdentifier(this.illnessIdentifier);
            // An unknown identifier throws here, which rolls back the whole operation.
            return illness.orElseThrow().getId();
        }

    }

    /**
     * Work out all the illness/death risks from the operation. If death is rolled the horse is killed, otherwise
     * the rolled illnesses are given to the horse through the {@link IllnessHorseEngine}.
     * @param player The player's information about the operation they performed
     */
    private void applyRisks(OperationPlayer player, OperationRisk operationRisk) {
        final Operation operation = player.getOperation();
        final EQHorse horse = player.getSelectedOperationHorse();

        // Determine what risk we should be using by looking at the type of risk that comes with the player's operation access
        double adjustmentPercentage = determineAdjustmentPercentage(operation, player.getOperationAccessInformation());

        // If death roll is successful, kill them
        double deathChance = PercentageUtils.increaseByPercentage(operationRisk.getDeathPercentage().doubleValue(), adjustmentPercentage);
        if (ProbabilityUtils.testPercentageProbability(deathChance)) {
            try {
                // An already-dead horse is ignored; the death roll still stops any illness rolls.
                horse.getDeath().kill(I18n.getLabel("operation.cause-of-death", operation.getName()));
            } catch (HorseDeadException ignored) {
            }
            return;
        }

        // Aha we aren't dead, lucky! Proceed to see if they get an illness in a roulette
        final List<Integer> illnessIdsToGive = operationRisk.getIllnessRisks().stream()
                .filter(illness -> {
                    // Each illness is rolled on its own, so several illnesses can be given at
                    // once.
                    double illnessProbability = PercentageUtils.increaseByPercentage(illness.getValue().doubleValue(), adjustmentPercentage);
                    return ProbabilityUtils.testPercentageProbability(illnessProbability);
                })
                .map(ir -> new IllnessRiskResolve(ir.getIllnessId(), ir.getIllnessIdentifier()))
                .map(IllnessRiskResolve::resolveId)
                .toList();

        // Called even when no illness was rolled, so the engine receives an empty list.
        illnessHorseEngine.giveIllnessesToHorse(horse, illnessIdsToGive);
    }

    /**
     * Determines the risk adjustment percentage based on whether the player is in a job, has a degree or is unqualified
     *
     *
     * @param operation                     the operation that had risks associated with it
     * @param operationAccessInformation    the info about the player regarding how much risk they should be exposed to
     * @return the operation's risk percentage matching the player's qualification
     */
    private double determineAdjustmentPercentage(
        Operation operation,
        OperationAccessInformation operationAccessInformation
    ) {
        // Job status comes before degree status; a player with both gets the professional
        // percentage.
        if (operationAccessInformation.inJob()) {
            return operation.getProfessionalRiskPercentage();
        }

        if (operationAccessInformation.inDegree()) {
            return operation.getDegreeRiskPercentage();
        }

        return operation.getUnqualifiedRiskPercentage();
    }

    @Override
    public void cancelOperation(ECPlayer player) {
        final OperationPlayer data = player.require(OperationPlayer.class);
        // Cancelling with no active operation does nothing.
        if (data.isActiveOperation()) {
            data.reset();
        }
    }

}
