/*
 * Runs a horse AI goal that sends an unridden horse to a nearby known feed or water container,
 * then has it eat or drink there. The goal starts only when the feature flag is on and the horse
 * is on a plot level, and it rolls hunger and thirst chances at most once per check interval. Once
 * started, it moves through three phases: searching picks the first reachable non-empty container,
 * travelling paths the horse to it, and consuming waits out the consume time. The phases share
 * containerTarget and the two search priorities, and the goal ends whenever changePhase(null)
 * clears activePhase.
 */
package com.sydalix.mod.horse.feeding;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.gait.Canter;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.core.horse.provision.ProvisionContainerInfo;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.AbstractHorseGoal;
import com.sydalix.mod.provision.ProvisionContainer;
import com.sydalix.mod.provision.ProvisionContainerContentType;
import com.sydalix.mod.util.BlockPosUtil;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.common.MinecraftForge;

public class HorseProvisionContainerConsumeGoal
    extends AbstractHorseGoal {

    /**
     * Minimum gap between two rolls in shouldProcess while no phase is active.
     */
    private static final int PROVISION_CHECK_SECONDS_INTERVAL = 20;

    private static final int CONSUME_DURATION_SECONDS = 3;

    private EQHorse horse = null;
    private HorseKnownProvisionContainers knownProvisionContainers = null;
    private long lastProvisionCheckTime = 0;
    /**
     * Each priority is 0 when that need was not rolled, 1 when it was, and 2 when it was rolled
     * and is also the lower of the two meters.
     */
    private int foodSearchPriority = 0;
    private int drinkSearchPriority = 0;
    /**
     * Set by the searching phase, read by travelling and consuming, and cleared when the container
     * empties on the way.
     */
    private ContainerTarget containerTarget = null;

    private final ProvisionGoalPhase searchingPhase = new SearchingPhase();
    private final ProvisionGoalPhase travellingToPhase = new TravellingToPhase();
    private final ProvisionGoalPhase consumingPhase = new ConsumingPhase();

    /**
     * Null means idle, so shouldContinueToUse stops the goal as soon as a phase change passes
     * null.
     */
    private ProvisionGoalPhase activePhase = null;

    private final HorseKnownProvisionContainerManager horseKnownProvisionContainerManager;

    public HorseProvisionContainerConsumeGoal(EntityHorse horse) {
        super(horse);
        horseKnownProvisionContainerManager = HorseKnownProvisionContainerManager.getInstance();
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET));
    }

    @Override
    public boolean shouldRun() {
        return FeatureFlag.FEED_CONTAINER.isEnabled() && isValidLevel() && !entityHorse.m_20160_() && shouldProcess();
    }

    @Override
    public boolean shouldContinueToUse() {
        return activePhase != null && !entityHorse.m_20160_();
    }

    private boolean isValidLevel() {
        ECLevel level = ServerLevelUtil.getEntitiesECLevel(entityHorse);
        return level == ECLevel.PLOT_GRID || level == ECLevel.PLOT_NATURAL;
    }

    private boolean shouldProcess() {
        if (this.activePhase != null) {
            return true;
        }

        // lastProvisionCheckTime starts at 0, so the first check is never throttled.
        if (DateUtils.secondsSince(lastProvisionCheckTime) < PROVISION_CHECK_SECONDS_INTERVAL) {
            return false;
        }

        // The horse data is loaded here, before startGoal, because SearchingPhase.onStart already
        // reads it through updateSearchPriorities.
        this.horse = entityHorse.getHorseData();
        updateSearchPriorities();
        lastProvisionCheckTime = System.currentTimeMillis();

        // Starting the goal depends on a dice roll, so a horse at 0.5 fullness may still skip this
        // check and wait for the next interval.
        return foodSearchPriority > 0 || drinkSearchPriority > 0;
    }

    private void updateSearchPriorities() {
        float fullness = horse.getProvision().getFullness();
        float hydration = horse.getProvision().getHydration();

        foodSearchPriority = 0;
        drinkSearchPriority = 0;

        if (shouldSearchBasedOnValue(fullness)) {
            foodSearchPriority = 1;
        }

        if (shouldSearchBasedOnValue(hydration)) {
            drinkSearchPriority = 1;
        }

        // For example, fullness 0.3 and hydration 0.6 with both rolls passing gives food 2 and
        // drink 1; if the food roll had failed, food would stay 0. Equal meters leave both
        // priorities at their rolled 0 or 1.
        if (fullness < hydration) {
            foodSearchPriority = foodSearchPriority == 1 ? 2 : 0;

        } else if (hydration < fullness) {
            drinkSearchPriority = drinkSearchPriority == 1 ? 2 : 0;
        }
    }

    /**
     * A horse never searches above 70%; at or below that, the chance of searching is one minus the meter value.
     *
     * @param value current meter value
     * @return returns true if they should look else false
     */
    private boolean shouldSearchBasedOnValue(float value) {
        if (value > 0.7f) {
            return false;
        }

        float f = this.entityHorse.m_21187_().nextFloat();

        // With value 0.3 this is true when the drawn float is at most 0.7, so emptier meters
        // search more often.
        return 1 - value >= f;
    }

    @Override
    public void startGoal() {
        this.entityHorse.m_21573_().m_26573_();
        // Searching starts before knownProvisionContainers is assigned, but its onStart only
        // recomputes priorities, and the first tick comes after the assignment below.
        changePhase(searchingPhase);

        this.horse = entityHorse.getHorseData();
        this.knownProvisionContainers = horseKnownProvisionContainerManager.getKnownContainersForHorse(this.entityHorse.getInternalId());
    }

    @Override
    public void tickGoal() {
        this.activePhase.tick();
    }

    @Override
    public void stopGoal() {
        this.entityHorse.m_21573_().m_26573_();
        this.entityHorse.setGait(Halt.DEFAULT);
    }

    private void changePhase(ProvisionGoalPhase nextPhase) {
        // Phases don't override equals, so this is an identity check, and re-entering the current
        // phase neither stops nor restarts it.
        if (Objects.equals(this.activePhase, nextPhase)) {
            return;
        }

        // The old phase stops before the new one starts, so ConsumingPhase.onStop sets its Walk
        // gait before any following phase sets its own.
        if (this.activePhase != null) {
            this.activePhase.onStop();
        }

        if (nextPhase != null) {
            nextPhase.onStart();
        }

        this.activePhase = nextPhase;
    }

    private interface ProvisionGoalPhase {

        default void onStart() {
        }

        void tick();

        default void onStop() {
        }
    }

    private class SearchingPhase
        implements ProvisionGoalPhase {

        private int failedSearchAttempts = 0;

        @Override
        public void onStart() {
            updateSearchPriorities();
        }

        @Override
        public void tick() {
            try {
                // Priorities are rolled again on every tick, so the list order and contents can
                // change between attempts.
                updateSearchPriorities();

                final BlockCoordinate coordinateOfHorse = BlockPosUtil.toBlockCoordinate(entityHorse.m_142538_(), entityHorse.m_183503_());
                final List<ProvisionContainer<? extends Entity>> containers = knownProvisionContainers.findNearbyNonEmptyContainers(
                    entityHorse,
                    coordinateOfHorse,
                    buildPriorityList());

                // Each container gets its own path, and the first one with a reachable path wins
                // in the order the lookup returned.
                final Optional<ContainerTarget> targets = containers.stream()
                    .map(this::buildTarget)
                    .filter(ContainerTarget::canReach)
                    .findFirst();

                if (targets.isPresent()) {
                    containerTarget = targets.get();
                    changePhase(travellingToPhase);

                } else {
                    failedSearchAttempts++;
                }
            } finally {
                // This runs even when the lookup throws. Moving to travelling resets the count in
                // onStop, so only failures in a row within one searching phase reach the setting.
                if (failedSearchAttempts == HorseSettings.getFailedProvisionFindAttemptNotification()) {
                    TaskScheduler.executeAsyncTask(() -> horse.getOwner()
                        .notify(I18n.getLabel("horse.provision.couldnt-find-provision.notification",
                            horse.getName())));

                    horse.getFrustration().increment(determineFrustrationIncrease());
                    // Ending with null rather than returning to searching hands the horse back to
                    // the throttled checks in shouldProcess.
                    changePhase(null);
                }
            }
        }

        private float determineFrustrationIncrease() {
            // Fullness 0.25 adds 0.75 frustration, and a full horse adds none.
            return 1 - horse.getProvision().getFullness();
        }

        @Override
        public void onStop() {
            failedSearchAttempts = 0;
        }

        private List<ProvisionContainerContentType> buildPriorityList() {
            final List<ProvisionContainerContentType> list = new ArrayList<>();

            // Drink 2 and food 1 give WATER then FEED. Drink 1 and food 0 give WATER alone. Ties,
            // including both at 0, fall to the last branch and search FEED then WATER.
            if (drinkSearchPriority > foodSearchPriority) {
                list.add(ProvisionContainerContentType.WATER);
                if (foodSearchPriority > 0) {
                    list.add(ProvisionContainerContentType.FEED);
                }
            } else if (foodSearchPriority > drinkSearchPriority) {
                list.add(ProvisionContainerContentType.FEED);
                if (drinkSearchPriority > 0) {
                    list.add(ProvisionContainerContentType.WATER);
                }

            } else {
                list.add(ProvisionContainerContentType.FEED);
                list.add(ProvisionContainerContentType.WATER);

            }

            return list;
        }

        private ContainerTarget buildTarget(ProvisionContainer<? extends Entity> c) {
            final Path path = entityHorse.m_21573_().m_6570_(c.asEntity(), 1);
            return new ContainerTarget(c, path);
        }
    }

    private class TravellingToPhase
        implements ProvisionGoalPhase {

        @Override
        public void onStart() {
            navigateToContainer();
        }

        @Override
        public void tick() {
            // Checked first so that a container emptied by another horse sends this one back to
            // search instead of consuming from it.
            if (containerTarget.container().isEmpty()) {
                containerTarget = null;
                changePhase(searchingPhase);
                return;
            }

            if (entityHorse.m_21573_().m_26571_()) {
                entityHorse.m_21573_().m_26573_();
                changePhase(consumingPhase);

            } else if (entityHorse.m_21573_().m_26577_()) {
                entityHorse.m_21573_().m_26573_();
                changePhase(searchingPhase);

            } else {
                final Path path = entityHorse.m_21573_().m_26570_();
                if (path != null) {
                    float distance = path.m_77407_();

                    // Paths longer than 20 use Canter.WORKING, and shorter ones switch to
                    // Canter.EXTENDED.
                    if (distance > 20) {
                        entityHorse.setGait(Canter.WORKING);
                    } else {
                        entityHorse.setGait(Canter.EXTENDED);
                    }
                }
            }
        }

        private void navigateToContainer() {
            // The highest available gait is only the starting gait, because tick replaces it with
            // a canter once a current path exists.
            HorseSubGait gait = entityHorse.getHorseData().getGait().getHighestAvailable();
            entityHorse.setGait(gait);

            entityHorse.m_21573_()
                .m_26536_(containerTarget.pathToContainer(), HorseSettings.getProvisionContainerConsumeDistance());
        }
    }

    private class ConsumingPhase
        implements ProvisionGoalPhase {

        private long consumingStartTime = 0;

        @Override
        public void onStart() {
            consumingStartTime = System.currentTimeMillis();
            entityHorse.setConsumingFromProvisionContainer(true);
            entityHorse.setGait(Halt.DEFAULT);
        }

        @Override
        public void tick() {
            // The comparison is strict, so consumption lasts more than CONSUME_DURATION_SECONDS,
            // measured from onStart.
            if (DateUtils.secondsSince(consumingStartTime) > CONSUME_DURATION_SECONDS) {
                changePhase(null);
                // The target is copied into a local so the async task keeps this container even if
                // the field is reassigned by a later run of the goal.
                final ContainerTarget container = containerTarget;
                TaskScheduler.executeAsyncTask(() -> processConsumeFinished(container.container()));
            }
        }

        private void processConsumeFinished(ProvisionContainer<? extends Entity> container) {
            final ProvisionContainerInfo info = container.getProvisionInfo();
            // The same 0.2 amount is posted in the event and taken from the container, and a
            // listener that cancels the event leaves the quantity unchanged.
            HorseConsumeFromContainerEvent event = new HorseConsumeFromContainerEvent(entityHorse, info, 0.2f);
            boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
            if (!cancelled) {
                container.setQuantity(container.getQuantity() - 0.2f);
            }
        }

        @Override
        public void onStop() {
            entityHorse.setConsumingFromProvisionContainer(false);
            // The horse is left at a working walk rather than halted, while stopGoal halts it
            // right after this when the goal ends.
            entityHorse.setGait(Walk.WORKING);
        }
    }

    private record ContainerTarget(
        ProvisionContainer<? extends Entity> container,
        Path pathToContainer) {

        /**
         * A null path from buildTarget counts as unreachable, and otherwise the result of m_77403_
         * on the path decides.
         */
        boolean canReach() {
            return pathToContainer != null && pathToContainer.m_77403_();
        }
    }
}
