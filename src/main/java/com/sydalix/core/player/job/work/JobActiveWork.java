package com.sydalix.core.player.job.work;

import com.sydalix.core.job.Job;
import com.sydalix.core.player.ECPlayer;

/**
 * Immutable record of one piece of work a player is doing for a job with another player.
 */
public class JobActiveWork {

    private final ECPlayer playerPerforming;
    private final ECPlayer otherPlayer;
    private final Job job;
    private final String title;
    private final String description;
    /**
     * Stored as a double, so it is subject to floating-point rounding if used for money
     * arithmetic.
     */
    private final double estimatedPrice;

    public JobActiveWork(ECPlayer playerPerforming, ECPlayer otherPlayer, Job job, String title, String description, double estimatedPrice) {
        this.playerPerforming = playerPerforming;
        this.otherPlayer = otherPlayer;
        this.job = job;
        this.title = title;
        this.description = description;
        this.estimatedPrice = estimatedPrice;
    }

    /**
     * Get the player that is performing the work
     *
     * @return the player that is performing the work
     */
    public ECPlayer getPlayerPerforming() {
        return playerPerforming;
    }

    /**
     * Get the other player involved in the work
     *
     * @return the other player involved in the work
     */
    public ECPlayer getOtherPlayer() {
        return otherPlayer;
    }

    /**
     * Get the job the work is for
     *
     * @return the job the work is for
     */
    public Job getJob() {
        return job;
    }

    /**
     * Get the title of the work
     *
     * @return the title of the work
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get the description of the work
     *
     * @return the description of the work
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the estimated price for the work
     *
     * @return the estimated price for the work
     */
    public double getEstimatedPrice() {
        return estimatedPrice;
    }
}
