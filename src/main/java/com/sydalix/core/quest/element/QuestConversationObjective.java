/*
 * Holds the settings of a quest objective that runs a conversation with one NPC. The NPC is
 * resolved lazily from its id through a shared static NPCRepository and cached. The conversation
 * elements are attached after construction and looked up either by id or by their starting flag.
 * Per-player progress is a QuestConversationObjectiveLifecycle from getLifecycle or
 * getNewLifecycle.
 */
package com.sydalix.core.quest.element;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.QuestElementType;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.conversation.QuestConversationElement;
import com.sydalix.core.quest.element.lifecycle.QuestConversationObjectiveLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.List;
import java.util.UUID;

public class QuestConversationObjective extends QuestObjective {
    
    private final Integer npcId;
    private final boolean playFirstElement;
    
    private List<QuestConversationElement> elements;

    /**
     * This static field is shared by every instance and must be set before any instance is
     * constructed. The bound method reference npcRepository::getDurationSinceLastLoad in the
     * initializer below reads it at construction time and throws NullPointerException if it is
     * null.
     */
    @Service
    private static NPCRepository npcRepository;
    /**
     * The supplier calls npcRepository.findByKey(getNpcId()) whenever the cache loads, and the
     * expiry duration comes from the repository's getDurationSinceLastLoad.
     */
    private final CachedValue<NPC> npc = CachedValue.build(() -> npcRepository.findByKey(getNpcId())).expiredIfOlderThanDuration(npcRepository::getDurationSinceLastLoad).complete();

    public QuestConversationObjective(UUID id,
                                      String name,
                                      String nameKey,
                                      Quest quest,
                                      String startMessage,
                                      String hint,
                                      boolean silent,
                                      boolean showTitle,
                                      boolean showOnCompass,
                                      Integer npcId,
                                      boolean playFirstElement) {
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
        this.playFirstElement = playFirstElement;
    }

    public Integer getNpcId() {
        return npcId;
    }

    public NPC getNpc() {
        return npc.get();
    }

    public boolean isPlayFirstElement() {
        return playFirstElement;
    }

    public List<QuestConversationElement> getElements() {
        return elements;
    }

    /**
     * Needs setElements to have run, because elements starts as null. Throws
     * NoSuchElementException when no element has the id.
     */
    public QuestConversationElement getElementById(UUID id) {
        return getElements().stream().filter((e) -> e.getId().equals(id)).findFirst().orElseThrow();
    }

    public QuestConversationElement getFirstElement() {
        // Picks the first element in list order that is flagged as starting, so if several are
        // flagged only the earliest is used. If none is flagged it throws NoSuchElementException.
        return getElements().stream().filter(QuestConversationElement::isStartingElement).findFirst().orElseThrow();
    }

    public void setElements(List<QuestConversationElement> elements) {
        this.elements = elements;
    }

    @Override
    public QuestElementType getQuestElementType() {
        return QuestElementType.CONVERSATION;
    }

    @Override
    public QuestConversationObjectiveLifecycle getLifecycle(QuestPlayer player) {
        return player.getTrackedQuestState().requireElementLifecycle(this);
    }

    @Override
    public QuestConversationObjectiveLifecycle getNewLifecycle(QuestPlayer player) {
        return new QuestConversationObjectiveLifecycle(this, player);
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
