/*
 * Holds the settings of a quest objective that follows an NPC: the NPC id, a minimum and a maximum
 * follow distance, messages for being too close or too far, and a list of waypoints. The NPC is
 * resolved lazily from its id through a shared static NPCRepository and cached. The waypoints are
 * attached after construction, and per-player progress is a QuestFollowNpcObjectiveLifecycle.
 */
package com.sydalix.core.quest.element;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.QuestElementType;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestFollowObjectiveWaypoint;
import com.sydalix.core.quest.element.lifecycle.QuestFollowNpcObjectiveLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.List;
import java.util.UUID;

public class QuestFollowNpcObjective extends QuestObjective {
    
    private final Integer npcId;
    /**
     * Primitive ints, unlike the boxed npcId, so these two distances are never null.
     */
    private final int followMinimumDistance;
    private final int followMaximumDistance;
    private final String followTooCloseMessage;
    private final String followTooFarMessage;
    
    /**
     * The constructor does not set this, so it stays null until setWaypoints runs.
     */
    private List<QuestFollowObjectiveWaypoint> waypoints;

    /**
     * This static field must be set before the first instance is constructed. The bound method
     * reference in the initializer below evaluates it immediately and throws NullPointerException
     * if it is null.
     */
    @Service
    private static NPCRepository npcRepository;
    /**
     * The supplier reads getNpcId() when it runs and passes the id to findByKey. The expiry
     * duration is supplied by npcRepository::getDurationSinceLastLoad.
     */
    private final CachedValue<NPC> npc = CachedValue.build(() -> npcRepository.findByKey(getNpcId())).expiredIfOlderThanDuration(npcRepository::getDurationSinceLastLoad).complete();

    public QuestFollowNpcObjective(UUID id,
                                   String name,
                                   String nameKey,
                                   Quest quest,
                                   String startMessage,
                                   String hint,
                                   boolean silent,
                                   boolean showTitle,
                                   boolean showOnCompass,
                                   Integer npcId,
                                   int followMinimumDistance,
                                   int followMaximumDistance,
                                   String followTooCloseMessage,
                                   String followTooFarMessage) {
        super(id,
              name,
              nameKey,
              quest,
              startMessage,
              hint,
              silent,
              showTitle,
              showOnCompass);
        
        this.npcId = npcId;
        this.followMinimumDistance = followMinimumDistance;
        this.followMaximumDistance = followMaximumDistance;
        this.followTooCloseMessage = followTooCloseMessage;
        this.followTooFarMessage = followTooFarMessage;
    }

    public Integer getNpcId() {
        return npcId;
    }

    public NPC getNpc() {
        // Returns whatever the cached value yields, because the repository is queried by the
        // supplier above and not here.
        return npc.get();
    }

    public int getFollowMinimumDistance() {
        return followMinimumDistance;
    }

    public int getFollowMaximumDistance() {
        return followMaximumDistance;
    }

    public String getFollowTooCloseMessage() {
        return followTooCloseMessage;
    }

    public String getFollowTooFarMessage() {
        return followTooFarMessage;
    }

    public List<QuestFollowObjectiveWaypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<QuestFollowObjectiveWaypoint> waypoints) {
        this.waypoints = waypoints;
    }

    @Override
    public QuestElementType getQuestElementType() {
        return QuestElementType.FOLLOW_NPC;
    }

    @Override
    public QuestFollowNpcObjectiveLifecycle getLifecycle(QuestPlayer player) {
        // Fetches the existing lifecycle from the player's tracked quest state, while
        // getNewLifecycle constructs a new one on every call.
        return player.getTrackedQuestState().requireElementLifecycle(this);
    }

    @Override
    public QuestFollowNpcObjectiveLifecycle getNewLifecycle(QuestPlayer player) {
        return new QuestFollowNpcObjectiveLifecycle(this, player);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
}
