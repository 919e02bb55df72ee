package com.sydalix.redis;

import com.sydalix.common.util.ThreadUtils;
import com.sydalix.logging.Log;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.StampedLock;

/**
 * Handles lifecycle of redis connections such as detecting if a connection has died and reconnecting.
 */
public class RedisConnectionHandler {

  private static final RedisConnectionHandler instance = new RedisConnectionHandler();

  /**
   * @return This class instance
   */
  protected static RedisConnectionHandler getInstance() {
    return instance;
  }

  private final Timer keepAliveTimer = new Timer(ThreadUtils.threadName("redis-keep-alive"));

  private final List<RedisKeepAliveConnection<?>> connections = new ArrayList<>(0);
  private final StampedLock connectionsLock = new StampedLock();

  private RedisConnectionHandler() {
  }

  /**
   * Starts the lifecycle handling of redis connections.
   */
  public void start() {
    long duration = Duration.ofSeconds(5).toMillis();

    // The first sweep runs five seconds after start and then every five seconds. Exceptions are
    // logged so the timer thread keeps running.
    keepAliveTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        try {
          pingAllConnections();
        } catch (Exception ex) {
          log.error("Error pinging connections", ex);
        }
      }
    }, duration, duration);
  }

  public void stop() {
    // A cancelled Timer cannot be rescheduled, so start cannot be called again after stop.
    keepAliveTimer.cancel();
  }

  private void pingAllConnections() {
    // Reconnects run under the read lock on the timer thread, so addConnection blocks until the
    // sweep finishes.
    long stamp = connectionsLock.readLock();
    try {
      for (RedisKeepAliveConnection<?> connection : connections) {
        if (!connection.isAlive()) {
          log.warn("Redis connection {} has gone down, will reconnect", connection.getName());
          // A failed reconnect schedules its own retry, and the next sweep may also try again.
          connection.reconnect();
        }
      }
    } finally {
      connectionsLock.unlockRead(stamp);
    }
  }

  /**
   * Adds a connection for lifecycle handling
   * @param connection The connection to watchdog
   * @param <V> The value type
   */
  public <V> void addConnection(RedisKeepAliveConnection<V> connection) {
    long stamp = connectionsLock.writeLock();
    try {
      connections.add(connection);
    } finally {
      connectionsLock.unlockWrite(stamp);
    }
  }

  private static final Log log = Log.getLogger(RedisConnectionHandler.class.getName());

}
