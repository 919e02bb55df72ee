/*
 * Holds the settings of a quest objective tied to a world area and a location change mode, with an
 * NPC given by id and a speed. The NPC is resolved lazily through a shared static NPCRepository
 * and cached. Unlike the other objectives here, no list is attached after construction, so every
 * field is fixed once the constructor returns. Per-player progress is a
 * QuestLocationChangeObjectiveLifecycle.
 */
package com.sydalix.core.quest.element;

import com.sydalix.base.worldarea.WorldArea;
import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.QuestElementType;
import com.sydalix.common.QuestLocationChangeMode;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.lifecycle.QuestLocationChangeObjectiveLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestLocationChangeObjective extends QuestObjective {
    
    private final WorldArea locationChangeArea;
    private final QuestLocationChangeMode locationChangeMode;
    /**
     * Boxed Integer and Double, so both may be null. The cached supplier passes the id to
     * findByKey unchanged, null included.
     */
    private final Integer followingNpcId;
    private final Double followingNpcSpeed;

    /**
     * This static field must be non-null before any instance is created. The initializer below
     * binds npcRepository::getDurationSinceLastLoad at construction, and that throws
     * NullPointerException on a null field.
     */
    @Service
    private static NPCRepository npcRepository;
    /**
     * The supplier looks the NPC up by getFollowingNpcId() each time the cache loads, with the
     * expiry duration taken from the repository.
     */
    private final CachedValue<NPC> followingNpc = CachedValue.build(() -> npcRepository.findByKey(getFollowingNpcId())).expiredIfOlderThanDuration(npcRepository::getDurationSinceLastLoad).complete();

    public QuestLocationChangeObjective(UUID id,
                                        String name,
                                        String nameKey,
                                        Quest quest,
                                        String startMessage,
                                        String hint,
                                        boolean silent,
                                        boolean showTitle,
                                        boolean showOnCompass,
                                        WorldArea locationChangeArea,
                                        QuestLocationChangeMode locationChangeMode,
                                        Integer followingNpcId,
                                        Double followingNpcSpeed) {
        super(id,
              name,
              nameKey,
              quest,
              startMessage,
              hint,
              silent,
              showTitle,
              showOnCompass);
        
        this.locationChangeArea = locationChangeArea;
        this.locationChangeMode = locationChangeMode;
        this.followingNpcId = followingNpcId;
        this.followingNpcSpeed = followingNpcSpeed;
    }

    public WorldArea getLocationChangeArea() {
        return locationChangeArea;
    }

    public QuestLocationChangeMode getLocationChangeMode() {
        return locationChangeMode;
    }

    public Integer getFollowingNpcId() {
        return followingNpcId;
    }

    public NPC getFollowingNpc() {
        // Goes through the cache rather than calling the repository directly.
        return followingNpc.get();
    }

    public Double getFollowingNpcSpeed() {
        return followingNpcSpeed;
    }

    @Override
    public QuestElementType getQuestElementType() {
        return QuestElementType.LOCATION_CHANGE;
    }

    @Override
    public QuestLocationChangeObjectiveLifecycle getLifecycle(QuestPlayer player) {
        // Returns the lifecycle already registered in the player's tracked quest state instead of
        // creating one.
        return player.getTrackedQuestState().requireElementLifecycle(this);
    }

    @Override
    public QuestLocationChangeObjectiveLifecycle getNewLifecycle(QuestPlayer player) {
        return new QuestLocationChangeObjectiveLifecycle(this, player);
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
