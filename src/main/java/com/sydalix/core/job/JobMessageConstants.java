/*
 * Holds the message keys used for job feedback to players, such as promotion and demotion prompts,
 * manager-only refusals, membership errors, XP grants and induction completion. The values are
 * lookup keys, not display text.
 */
package com.sydalix.core.job;

public class JobMessageConstants
{
    /**
     * Private so the class serves only as a holder for constants.
     */
    private JobMessageConstants()
    {
    }

    /**
     * The prompt-title keys are used for prompt headers, while the other keys name message bodies.
     */
    public static final String MESSAGE_JOB_COULD_NOT_PROMOTE_PROMPT_TITLE     = "job.could-not-promote.prompt.title";
    public static final String MESSAGE_JOB_COULD_NOT_DEMOTE_PROMPT_TITLE      = "job.could-not-demote.prompt.title";
    public static final String MESSAGE_JOB_PROMOTED_PROMPT_TITLE              = "job.promoted.prompt.title";
    public static final String MESSAGE_JOB_DEMOTED_PROMPT_TITLE               = "job.demoted.prompt.title";
    public static final String MESSAGE_JOB_MANAGERS_ONLY                      = "job.managers-only";
    public static final String MESSAGE_JOB_PLAYER_PROMOTED                    = "job.player-promoted";
    public static final String MESSAGE_JOB_PLAYER_DEMOTED                     = "job.player-demoted";
    public static final String MESSAGE_JOB_PLAYER_ALREADY_IN_JOB              = "job.player-already-in-job";
    /**
     * A separate pair of keys covers moving a player into or out of the manager role, apart from
     * rank changes.
     */
    public static final String MESSAGE_JOB_PLAYER_PROMOTED_MANAGER            = "job.player-promoted-manager";
    public static final String MESSAGE_JOB_PLAYER_DEMOTED_MANAGER            = "job.player-demoted-manager";
    public static final String MESSAGE_JOB_XP_GIVEN                           = "job.xp-given";
    public static final String MESSAGE_JOB_NOT_IN_JOB                         = "job.not-in-job";
    public static final String MESSAGE_JOB_NOT_IN_ANY_JOB                     = "job.not-in-any-job";
    /**
     * Unlike the other keys, this one sits under the job.induction group.
     */
    public static final String MESSAGE_JOB_PLAYER_INDUCTION_COMPLETE          = "job.induction.player-completed";

}
