/*
 * Process-wide singleton that passes conversation action responses from any thread to one
 * background consumer, in arrival order. queueAction wraps the player and the response in an entry
 * on an unbounded blocking queue. consumeActions starts the single daemon thread, which takes
 * entries one by one and gives each to the consumer. shutdown stops intake and ends that thread;
 * the queue cannot be restarted, because the thread field stays set.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

public class QuestConversationActionProcessQueue {

  private static final QuestConversationActionProcessQueue instance = new QuestConversationActionProcessQueue();

  public static QuestConversationActionProcessQueue getInstance() {
    return instance;
  }

  private final BlockingQueue<QuestConversationActionProcessQueueEntry> conversationActions;
  private Thread thread;
  private boolean running;

  private QuestConversationActionProcessQueue() {
    this.conversationActions = new LinkedBlockingQueue<>();
    this.thread = null;
    this.running = true;
  }

  public void queueAction(QuestPlayer player, QuestConversationActionResponse actionResponse) {
    if (!running) {
      throw new IllegalStateException("Queue is not running");
    }
    QuestConversationActionProcessQueueEntry entry = new QuestConversationActionProcessQueueEntry(player, actionResponse);
    conversationActions.add(entry);
  }

  public void consumeActions(Consumer<QuestConversationActionProcessQueueEntry> consumer) {
    if (thread != null) {
      throw new IllegalStateException("Already started");
    }
    thread = new Thread(() -> {
      while (running) {
        try {
          QuestConversationActionProcessQueueEntry nextAction = conversationActions.take();
          consumer.accept(nextAction);
        } catch (InterruptedException ex) {
          Thread.currentThread().interrupt();
          return;
        } catch (RuntimeException ex) {
          Thread current = Thread.currentThread();
          current.getUncaughtExceptionHandler().uncaughtException(current, ex);
        }

      }
    }, "Quest conversation action processor");
    // A daemon thread, so a consumer blocked in take() does not keep the JVM alive.
    thread.setDaemon(true);
    thread.start();
  }

  public void shutdown() {
    running = false;
    if (thread != null) {
      thread.interrupt();
    }
  }
}
