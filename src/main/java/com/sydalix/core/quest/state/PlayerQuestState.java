/*
 * Holds one player's progress through one quest: reward amounts, one lifecycle per quest element,
 * conversation element lifecycles created on demand, and a Groovy script session shared by the
 * quest's scripts. The short constructor starts fresh state from the quest's rewards and elements.
 * deserialize rebuilds the state from bytes written by serialize, matching each stored lifecycle
 * back to its element by UUID. Stopwatches, timers and active objectives are not stored; each call
 * derives them by filtering the active element lifecycles. allowSave and allowPause need agreement
 * from every active lifecycle.
 */
package com.sydalix.core.quest.state;

import com.sydalix.common.Argb;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.QuestElement;
import com.sydalix.core.quest.element.QuestObjective;
import com.sydalix.core.quest.element.conversation.QuestConversationElement;
import com.sydalix.core.quest.element.conversation.lifecycle.QuestConversationElementLifecycle;
import com.sydalix.core.quest.element.lifecycle.QuestElementLifecycle;
import com.sydalix.core.quest.element.lifecycle.QuestElementLifecycleStatus;
import com.sydalix.core.quest.element.lifecycle.QuestStopwatchElementLifecycle;
import com.sydalix.core.quest.element.lifecycle.QuestTimerElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.groovy.GroovyScriptSessionData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Represents a single quest's state for a single player
 * This stores all the serializable state representation of that quest.
 */
public class PlayerQuestState {

   private final QuestPlayer player;

   private final Quest quest;

   /**
    * Will be set for the first start time of the quest for this player
    * When resuming from persisted data it will be the persisted value
   */
   private final Date startTime;

   /**
    * Reward amounts are copied from the quest when a fresh state is built. Afterwards they travel
    * with the serialized state, so a resumed quest keeps the stored values and ignores the quest's
    * current rewards.
    */
   private int firstXpReward;
   private int replayXpReward;
   private double firstMoneyReward;
   private double replayMoneyReward;

   /**
    * Fresh state fills this with Collectors.toSet, which gives no ordering guarantee; deserialized
    * state uses a LinkedHashSet in stored order.
    */
   private final Set<QuestElementLifecycle<?>> elementLifecycles;
   /**
    * Starts empty for a fresh quest and grows only through requireConversationElementLifecycle or
    * deserialize.
    */
   private final Set<QuestConversationElementLifecycle<?>> conversationElementLifecycles;

   //A shared groovy script session data for all scripts in this quest state
   private final GroovyScriptSessionData groovyScriptSessionData;

   /**
    * Starts a new run: the start time is now, and the Groovy session is brand new.
    */
   public PlayerQuestState(QuestPlayer player, Quest quest) {
      this(
          player,
          quest,
          new Date(),
          quest.getRewards().getFirstXp(),
          quest.getRewards().getReplayXp(),
          quest.getRewards().getFirstMoney(),
          quest.getRewards().getReplayMoney(),
          buildQuestElementLifecycles(player, quest.getElements()),
          new LinkedHashSet<>(0),
          GroovyScriptSessionData.createNewSession()
      );
   }

   private static Set<QuestElementLifecycle<?>> buildQuestElementLifecycles(QuestPlayer player, List<QuestElement> questElements) {
      return questElements.stream()
          .map(e -> e.getNewLifecycle(player))
          .collect(Collectors.toSet());
   }

   /**
    * The given sets are stored as they are, not copied, so conversation lifecycles added later go
    * into the caller's set.
    */
   public PlayerQuestState(QuestPlayer player, Quest quest, Date startTime, int firstXpReward, int replayXpReward, double firstMoneyReward, double replayMoneyReward, Set<QuestElementLifecycle<?>> elementLifecycles, Set<QuestConversationElementLifecycle<?>> conversationElementLifecycles, GroovyScriptSessionData groovyScriptSessionData) {
      this.player = player;
      this.quest = quest;
      this.startTime = startTime;
      this.firstXpReward = firstXpReward;
      this.replayXpReward = replayXpReward;
      this.firstMoneyReward = firstMoneyReward;
      this.replayMoneyReward = replayMoneyReward;
      this.elementLifecycles = elementLifecycles;
      this.conversationElementLifecycles = conversationElementLifecycles;
      this.groovyScriptSessionData = groovyScriptSessionData;
   }

   public QuestPlayer getPlayer() {
      return player;
   }

   public Quest getQuest() {
      return quest;
   }

   public Date getStartTime() {
      return startTime;
   }

   /**
    * Get the stopwatches currently active
    *
    * @return A Map of stopwatch IDs mapped to their current ActiveQuestStopwatch
    */
   public Map<String, ActiveQuestStopwatch> getStopwatches() {
      // Keyed by the element's name key; Collectors.toMap throws IllegalStateException if two
      // active stopwatches share a name key.
      return getActiveElementLifecycles()
          .filter(QuestStopwatchElementLifecycle.class::isInstance)
          .map(QuestStopwatchElementLifecycle.class::cast)
          .map(l -> new ActiveQuestStopwatch(l.getElement().getNameKey(), l.getStartTime(), l.getElement().isSilentStopwatch()))
          .collect(Collectors.toMap(ActiveQuestStopwatch::getIdentifier, Function.identity()));
   }

   /**
    * Get the Timers currently active
    *
    * @return A Map of timer IDs mapped to their current Active TImer data
    */
   public Map<String, ActiveQuestTimer> getTimers() {
      // The end colour is fixed to red whatever the element says, and duplicate name keys make
      // toMap throw as with stopwatches.
      return getActiveElementLifecycles()
          .filter(QuestTimerElementLifecycle.class::isInstance)
          .map(QuestTimerElementLifecycle.class::cast)
          .map(l -> new ActiveQuestTimer(l.getElement().getNameKey(), l.getEndTime(), Argb.ARGB_RED, l.getElement().isSilentTimer()))
          .collect(Collectors.toMap(ActiveQuestTimer::getIdentifier, Function.identity()));

   }

   public int getFirstXpReward() {
      return firstXpReward;
   }

   public void setFirstXpReward(int firstXpReward) {
      this.firstXpReward = firstXpReward;
   }

   public int getReplayXpReward() {
      return replayXpReward;
   }

   public void setReplayXpReward(int replayXpReward) {
      this.replayXpReward = replayXpReward;
   }

   public double getFirstMoneyReward() {
      return firstMoneyReward;
   }

   public void setFirstMoneyReward(double firstMoneyReward) {
      this.firstMoneyReward = firstMoneyReward;
   }

   public double getReplayMoneyReward() {
      return replayMoneyReward;
   }

   public void setReplayMoneyReward(double replayMoneyReward) {
      this.replayMoneyReward = replayMoneyReward;
   }

   public <T extends QuestElement> Stream<QuestElementLifecycle<T>> getElementLifecycles() {
      // Unchecked raw cast: the caller picks T and nothing checks it, so a wrong T only fails
      // later with a ClassCastException.
      return (Stream) elementLifecycles.stream();
   }

   public <T extends QuestElement> Stream<QuestElementLifecycle<T>> getActiveElementLifecycles()  {
      // Only lifecycles whose isActive returns true pass, and every derived view below is built on
      // this stream.
      return (Stream) elementLifecycles.stream().filter(QuestElementLifecycle::isActive);
   }

   public Stream<QuestObjective> getActiveObjectives() {
      return getActiveElementLifecycles()
          .map(QuestElementLifecycle::getElement)
          .filter(QuestObjective.class::isInstance)
          .map(QuestObjective.class::cast);
   }

   /**
    * An element counts as completed only when a lifecycle for an equal element has status
    * DEACTIVATED; an active or not yet started lifecycle gives false.
    */
   public boolean isElementCompleted(QuestElement element) {
      return elementLifecycles.stream()
          .filter(l -> l.getStatus() == QuestElementLifecycleStatus.DEACTIVATED)
          .anyMatch(l -> l.getElement().equals(element));
   }


   /**
    * Get the existing lifecycle for a quest element given the quest element, which may be provided by Quest directly
    * @return The Lifecycle implementation
    * @param <E> The specific quest element type
    * @param <L> The specific lifcycle type
    */
   public <E extends QuestElement, L extends QuestElementLifecycle<E>> L requireElementLifecycle(E questElement) {
      // orElseThrow raises NoSuchElementException when no lifecycle matches. The cast to L is
      // unchecked, so asking for the wrong lifecycle type fails where the caller uses the result.
      return (L) elementLifecycles.stream()
          .filter(s -> s.getElement().equals(questElement))
          .findFirst()
          .orElseThrow();
   }

   /**
    * Unlike the element lookup, a miss here never throws. It creates the lifecycle, adds it to the
    * set and returns it, so even a read on a new conversation element changes what serialize will
    * write.
    */
   public <E extends QuestConversationElement, L extends QuestConversationElementLifecycle<E>> L requireConversationElementLifecycle(E questElement) {
      return (L) conversationElementLifecycles.stream()
          .filter(s -> s.getConversationElement().equals(questElement))
          .findFirst()
          .orElseGet(() -> {
            //If we don't have a lifecycle for this conversation element, create one
            QuestConversationElementLifecycle<?> newElement = questElement.getNewLifecycle(player);
            conversationElementLifecycles.add(newElement);
            return newElement;
         });

   }

   public GroovyScriptSessionData getGroovyScriptSessionData() {
      return groovyScriptSessionData;
   }

   public boolean allowSave() {
      // allMatch is true on an empty stream, so a state with no active lifecycles can always be
      // saved; the same holds for pausing.
      return getActiveElementLifecycles().allMatch(QuestElementLifecycle::allowSaveWhenActive);
   }

   public boolean allowPause() {
      return getActiveElementLifecycles().allMatch(QuestElementLifecycle::allowPauseWhenActive);
   }

   /**
    * Serialize the PlayerQuestState
    */
   public byte[] serialize() throws IOException {
      // The byte layout is: start millis (8 bytes), first and replay XP (4 bytes each), first and
      // replay money (8 bytes each), which makes a 32-byte header. Then come element lifecycles,
      // conversation lifecycles and the Groovy session; deserialize must read them in exactly this
      // order.
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

      DataOutputStream outputStream = new DataOutputStream(byteArrayOutputStream);

      outputStream.writeLong(startTime.getTime());
      outputStream.writeInt(firstXpReward);
      outputStream.writeInt(replayXpReward);
      outputStream.writeDouble(firstMoneyReward);
      outputStream.writeDouble(replayMoneyReward);

      // Each section is a count followed by, for each entry, the UUID string (writeUTF) and the
      // lifecycle's own payload.
      outputStream.writeInt(elementLifecycles.size());
      for (QuestElementLifecycle<?> elementLifecycle : elementLifecycles) {
         // The element UUID is stored as text so deserialize can find the matching quest element
         // and make a fresh lifecycle for it.
         outputStream.writeUTF(elementLifecycle.getElement().getId().toString());
         elementLifecycle.serialize(outputStream);
      }

      outputStream.writeInt(conversationElementLifecycles.size());
      for (QuestConversationElementLifecycle<?> conversationElementLifecycle : conversationElementLifecycles) {
         outputStream.writeUTF(conversationElementLifecycle.getConversationElement().getId().toString());
         conversationElementLifecycle.serialize(outputStream);
      }

      // The Groovy session goes last, so it is read only after both lifecycle sections have been
      // consumed.
      groovyScriptSessionData.serialize(outputStream);

      return byteArrayOutputStream.toByteArray();
   }

   public static PlayerQuestState deserialize(QuestPlayer player, Quest quest, byte[] bytes) throws IOException {
      ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
      DataInputStream inputStream = new DataInputStream(byteArrayInputStream);

      long startTimeMillis = inputStream.readLong();
      Date startTime = new Date(startTimeMillis);

      int firstXpReward = inputStream.readInt();
      int replayXpReward = inputStream.readInt();
      double firstMoneyReward = inputStream.readDouble();
      double replayMoneyReward = inputStream.readDouble();

      int elementLifecycleCount = inputStream.readInt();
      // A LinkedHashSet sized to the stored count keeps the lifecycles in the order they were
      // written.
      Set<QuestElementLifecycle<?>> elementLifecycles = new LinkedHashSet<>(elementLifecycleCount);
      for (int i = 0; i < elementLifecycleCount; i++) {
         //TODO catch missing data? If we added elements or removed them then we get in a stuck state here
         UUID id = UUID.fromString(inputStream.readUTF());

         QuestElement element = quest.getElementById(id);

         // A new lifecycle is created and then filled from the stream. Each lifecycle must read
         // exactly the bytes its serialize wrote, or every later field is read misaligned.
         QuestElementLifecycle<?> lifecycle = element.getNewLifecycle(player);
         lifecycle.deserialize(inputStream);

         elementLifecycles.add(lifecycle);
      }

      int conversationElementLifecycleCount = inputStream.readInt();
      Set<QuestConversationElementLifecycle<?>> conversationElementLifecycles = new LinkedHashSet<>(conversationElementLifecycleCount);
      for (int i = 0; i < conversationElementLifecycleCount; i++) {
         //TODO catch missing data? If we added elements or removed them then we get in a stuck state here
         UUID id = UUID.fromString(inputStream.readUTF());

         //Conversation elements live inside conversation objectives, so we have to look through conversations here
         QuestConversationElement conversationElement = quest.getElements().stream()
             .filter(QuestConversationObjective.class::isInstance)
             .map(QuestConversationObjective.class::cast)
             .flatMap(o -> o.getElements().stream())
             .filter(ce -> ce.getId().equals(id))
             .findFirst()
             .orElseThrow();

         // Conversation lifecycles are rebuilt the same way, from an element found by searching
         // every conversation objective's elements; orElseThrow fails the whole load when none
         // matches.
         QuestConversationElementLifecycle<?> lifecycle = conversationElement.getNewLifecycle(player);
         lifecycle.deserialize(inputStream);

         conversationElementLifecycles.add(lifecycle);
      }

      GroovyScriptSessionData sessionData = GroovyScriptSessionData.deserialize(inputStream);

      // The rewards and start time come from the stored bytes, not from the quest's current
      // values.
      return new PlayerQuestState(player, quest, startTime, firstXpReward, replayXpReward, firstMoneyReward, replayMoneyReward, elementLifecycles, conversationElementLifecycles, sessionData);
   }
}
