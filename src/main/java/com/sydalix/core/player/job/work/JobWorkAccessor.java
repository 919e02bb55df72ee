package com.sydalix.core.player.job.work;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.Optional;

/**
 * Holds at most one piece of active work per player, in memory only; it is not saved with the
 * player.
 */
public class JobWorkAccessor extends AbstractPlayerAccessor {

    private JobActiveWork activeWork;

    public JobWorkAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * Set the player's active job work
     * @param activeWork the active work to set
     */
    public void setActiveWork(JobActiveWork activeWork) {
        // Replaces any current work without a check; pass null to clear it.
        this.activeWork = activeWork;
    }

    /**
     * Get the player's active job work
     * @return the active work
     */
    public Optional<JobActiveWork> getActiveWork() {
        return Optional.ofNullable(activeWork);
    }

    /**
     * Get the player's active job work
     * @return the active work
     * @throws JobActiveWorkException if the player does not have any active work
     */
    public JobActiveWork requireActiveWork() throws JobActiveWorkException {
        // Throws a checked exception with a localised message instead of returning empty, for
        // callers that need the work to exist.
        return getActiveWork().orElseThrow(() -> new JobActiveWorkException(I18n.getLabel("job.active-work.no-work-being-performed")));
    }

    /**
     * Does the player have any active work
     * @return true if the player has active work
     */
    public boolean hasActiveWork() {
        return activeWork != null;
    }

}
