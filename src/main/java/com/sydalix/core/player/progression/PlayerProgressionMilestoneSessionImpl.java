/*
 * Gathers milestone definitions from all injected providers and marks each one as unlocked or not
 * for one player.
 */
package com.sydalix.core.player.progression;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.List;

public class PlayerProgressionMilestoneSessionImpl implements PlayerProgressionMilestoneSession {

    @Service
    private ServiceInstance<PlayerProgressionMilestoneProvider> playerProgressionMilestoneProviders;

    @Override
    public List<PlayerProgressionMilestoneInfo> getAllPlayerProgressionMilestones(ECPlayer player) {

        // XP is read once so every milestone is judged against the same total; reaching the
        // required XP exactly unlocks a milestone.
        int playerXp = player.getProgression().getXp();
        return playerProgressionMilestoneProviders.stream()
                .flatMap(PlayerProgressionMilestoneProvider::getProgressionMilestones)
                .map(m -> new PlayerProgressionMilestoneInfo(
                        m.getName(),
                        m.getGroup(),
                        m.getXpRequired(),
                        playerXp >= m.getXpRequired(),
                        m.isAnnounce())
                )
                .sorted(Comparator.comparing(PlayerProgressionMilestoneInfo::unlocked)
                        .thenComparingInt(PlayerProgressionMilestoneInfo::xpRequired))
                .toList();
    }
}
