/*
 * Decides whether a player may take a collectable, grants its rewards, logs the find and reports
 * whether that find completed the collectable's group. A find enters either by block location or
 * with a collectable already in hand. Both paths pair the collectable with its group and run the
 * same sequence: cool-down check, condition script, rewards, log entry, group completion. A
 * refusal is thrown as CannotGetCollectableException before any reward is granted or the find is
 * logged. Group completion and the progress queries are all judged by matching the find log
 * against every collectable in a group.
 */
package com.sydalix.core.collectable;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.collectable.group.CollectableGroup;
import com.sydalix.core.collectable.group.CollectableGroupRepository;
import com.sydalix.core.collectable.log.CollectableLogSession;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.item.ECItemRepository;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;

import java.util.List;
import java.util.Optional;

public class CollectableSessionImpl implements CollectableSession {

    @Service
    private CollectableRepository collectableRepository;
    @Service
    private CollectableLogSession collectableLogSession;
    @Service
    private CollectableGroupRepository collectableGroupRepository;
    @Service
    private ECItemRepository ecItemRepository;

    public CollectableSessionImpl() {

    }

    /**
     * Returns empty when no collectable sits at the block, so an empty block is not an error;
     * refusals still surface as the exception.
     */
    @Override
    public Optional<FoundCollectableResponse> processCollectableAtLocation(ECPlayer player, BlockCoordinate blockCoordinate) throws CannotGetCollectableException {
        Optional<CollectableInfo> collectable = findCollectableInfoForLocation(blockCoordinate);
        if(collectable.isPresent()) {
            return Optional.of(processCollectableForPlayer(player, collectable.get()));
        }
        return Optional.empty();
    }

    /**
     * Pairs a collectable with its group so the group is looked up once and reused for the
     * before-and-after completion checks.
     */
    private record CollectableInfo(Collectable collectable, CollectableGroup group) {}

    private Optional<CollectableInfo> findCollectableInfoForLocation(BlockCoordinate blockCoordinate) {
        Optional<Collectable> collectable = collectableRepository.findCollectableAtLocation(blockCoordinate);
        return collectable.map(this::buildCollectableInfo);
    }

    private CollectableInfo buildCollectableInfo(Collectable collectable) {
        // The group is resolved by the collectable's group id, so every collectable processed here
        // is expected to belong to a group.
        CollectableGroup group = collectableGroupRepository.findByKey(collectable.getGroupId());
        return new CollectableInfo(collectable, group);
    }

    @Override
    public FoundCollectableResponse processCollectable(ECPlayer player, Collectable collectable) throws CannotGetCollectableException {
        CollectableInfo collectableInfo = buildCollectableInfo(collectable);
        return processCollectableForPlayer(player, collectableInfo);
    }

    /**
     * The order is required: both checks run before rewards so a refusal grants nothing, and
     * completion is sampled before logging so the current find is excluded. For example, in a
     * group of 3 where the player already has 2, the first check is false, the third is logged,
     * and the second check turns true, so group rewards are paid and the name returned.
     */
    private FoundCollectableResponse processCollectableForPlayer(ECPlayer player, CollectableInfo collectable) throws CannotGetCollectableException {
        ensureCanBeFoundNow(player, collectable.collectable());
        processConditionScript(collectable.collectable(), player);
        processRewards(collectable.collectable(), player);
        boolean groupCompletedBefore = hasPlayerCompletedGroup(player, collectable.group());
        collectableLogSession.logCollectableAsFound(collectable.collectable(), player);
        // When the group was already complete, a repeat find of a cool-down collectable skips the
        // second check, so group rewards are never paid twice.
        Optional<String> completedGroupName = groupCompletedBefore ? Optional.empty() : checkGroupCompletion(player, collectable.group());
        // A null group name makes wasGroupCompleted false on the response.
        return FoundCollectableResponse.create(completedGroupName.orElse(null));
    }

    // Without a cool-down a collectable can only be found once; otherwise it is found again after the cool-down has passed.
    private void ensureCanBeFoundNow(ECPlayer player, Collectable collectable) throws CannotGetCollectableException {
        Optional<Long> mostRecent = collectableLogSession.findMostRecentTimePlayerFoundCollectable(player, collectable.getId());
        if(mostRecent.isPresent()) {
            if(collectable.getCoolDownHours() == null) {
                throw new CannotGetCollectableException(I18n.getLabel("collectable.already-found.prompt.message"), I18n.getLabel("collectable.already-found.prompt.title"));
            } else {
                // With a 24-hour cool-down and hoursSince giving 10, 10 < 24 refuses with the
                // must-wait prompt; at 24 or more the find proceeds.
                int hoursSinceFound = DateUtils.hoursSince(mostRecent.get());
                if(hoursSinceFound < collectable.getCoolDownHours()) {
                    throw new CannotGetCollectableException(I18n.getLabel("collectable.must-wait.prompt.message"), I18n.getLabel("collectable.must-wait.prompt.title"));
                }
            }
        }
    }

    private void processConditionScript(Collectable collectable, ECPlayer player) throws CannotGetCollectableException {
        // A collectable without a condition script has no extra requirement.
        if(collectable.getConditionScript() == null) return;
        RuleScriptResponse response = executeConditionScript(collectable, player);
        // Only an explicit false refuses; a null success lets the find continue, and the script's
        // own prompt text becomes the refusal message.
        if(Boolean.FALSE.equals(response.success())) {
            throw new CannotGetCollectableException(response.promptRequest().getMessage(), response.promptRequest().getTitle());
        }
    }

    private RuleScriptResponse executeConditionScript(Collectable collectable, ECPlayer player) throws CannotGetCollectableException {
        try {
            // The script sees the player, global and config DTOs, so conditions can only be built
            // from what those expose.
            APIPlayerDtoImpl playerDto = new APIPlayerDtoImpl(player.getCorePlayer());
            var groovyResponse = GroovyRuleScriptExecutor.start(collectable.getConditionScript())
                    .withPlayer(playerDto)
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .execute();
            return groovyResponse.result();

        } catch(GroovyException ex) {
            log.error(String.format("Error running condition script for collectable %s", collectable.getId()), ex);
            throw new CannotGetCollectableException("Error performing condition check", "Error");
        }
    }

    /**
     * Each reward is independent: XP and money are skipped when not positive, and the item is
     * given only when an item id is set, in the collectable's quantity.
     */
    private void processRewards(Collectable collectable, ECPlayer player) {
        if(collectable.getXpReward() > 0) {
            player.getProgression().giveXp(collectable.getXpReward());
        }
        if(collectable.getMoneyReward() > 0) {
            player.getEconomy().deposit(collectable.getMoneyReward(), collectable.getName(), "Collectable");
        }
        if(collectable.getItemId() != null) {
            ECItem ecItem = ecItemRepository.findByKey(collectable.getItemId());
            player.getInventory().addItem(ecItem, collectable.getItemQuantity());
        }
    }

    /**
     * Grants the group rewards when the group is complete. The caller only invokes this when
     * the group was not already complete before the current find.
     */
    private Optional<String> checkGroupCompletion(ECPlayer player, CollectableGroup collectableGroup) {
        // Group rewards cover XP and money only, each skipped when not positive.
        if(hasPlayerCompletedGroup(player, collectableGroup)) {
            if(collectableGroup.getXpReward() > 0) {
                player.getProgression().giveXp(collectableGroup.getXpReward());
            }
            if(collectableGroup.getMoneyReward() > 0) {
                player.getEconomy().deposit(collectableGroup.getMoneyReward(), collectableGroup.getName(), "Collectable Group");
            }
            return Optional.of(collectableGroup.getName());
        }
        return Optional.empty();
    }

    @Override
    public boolean hasPlayerCompletedGroup(ECPlayer player, CollectableGroup collectableGroup) {
        // Complete means the log shows every collectable currently in the group as found, so
        // adding a collectable to a group makes earlier completions no longer count.
        List<Collectable> collectablesInGroup = collectableRepository.findCollectablesByGroup(collectableGroup.getId());
        List<Integer> collectableIds = collectablesInGroup.stream().map(Collectable::getId).toList();
        return collectableLogSession.hasPlayerFoundCollectables(player, collectableIds);
    }

    @Override
    public CollectableGroupPlayerInfo retrieveGroupInfoForPlayer(int groupId, ECPlayer player) {
        CollectableGroup group = collectableGroupRepository.findByKey(groupId);
        List<Collectable> collectablesInGroup = collectableRepository.findCollectablesByGroup(groupId);

        // Runs one find-log lookup per collectable in the group.
        List<CollectablePlayerInfo> playerInfoList = collectablesInGroup.stream().map(c -> buildCollectablePlayerInfo(c, player)).toList();

        double percentage = calculateCompletionPercentage(playerInfoList);
        return new CollectableGroupPlayerInfo(group.getId(), group.getName(), percentage, playerInfoList);
    }

    @Override
    public List<Collectable> retrieveAllFoundCollectables(ECPlayer player) {

        // Ids come from the find log and are loaded in a single repository call.
        List<Integer> collectableIds = collectableLogSession.getIdsOfFoundCollectablesForPlayer(player);
        return collectableRepository.findByKeys(collectableIds);
    }

    private CollectablePlayerInfo buildCollectablePlayerInfo(Collectable collectable, ECPlayer player) {
        boolean found = collectableLogSession.hasPlayerFoundCollectable(player, collectable.getId());
        return new CollectablePlayerInfo(collectable.getId(), collectable.getName(), found);
    }

    /**
     * Returns the found share as 0 to 100, for example 2 of 5 found gives 0.4 × 100 = 40.0; with
     * an empty list the division is 0.0 / 0, which yields NaN.
     */
    private double calculateCompletionPercentage(List<CollectablePlayerInfo> playerInfoList) {
        int total = playerInfoList.size();
        long completed = playerInfoList.stream().filter(CollectablePlayerInfo::found).count();
        return ((double) completed / total) * 100;
    }

    /**
     * Used by the condition-script error path.
     */
    private static final Log log = Log.getLogger(CollectableSessionImpl.class.getName());
}
