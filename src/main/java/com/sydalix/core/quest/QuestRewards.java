/*
 * Holds a quest's XP and money rewards, with one pair for the first completion and another for
 * replays; all four values are fixed at construction.
 */
package com.sydalix.core.quest;

public class QuestRewards {

    private final int firstXp;
    private final double firstMoney;
    private final int replayXp;
    private final double replayMoney;

    /**
     * Argument order is first XP, first money, replay XP, replay money; swapping the two ints or
     * the two doubles still compiles.
     */
    public QuestRewards(int firstXp, double firstMoney, int replayXp, double replayMoney) {
        this.firstXp = firstXp;
        this.firstMoney = firstMoney;
        this.replayXp = replayXp;
        this.replayMoney = replayMoney;
    }

    public int getFirstXp() {
        return firstXp;
    }

    public double getFirstMoney() {
        return firstMoney;
    }

    public int getReplayXp() {
        return replayXp;
    }

    public double getReplayMoney() {
        return replayMoney;
    }

}
