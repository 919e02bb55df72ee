package com.sydalix.redis;

import com.sydalix.common.util.ThreadUtils;
import com.sydalix.logging.Log;

import io.lettuce.core.RedisClient;
import io.lettuce.core.api.async.RedisAsyncCommands;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Represents a keep alive redis connection.
 * <p>A connection to redis (Publishing or subscribing to a channel for example) does not send data very often which means it can sometimes die.
 * In this case, we need to re-establish the connection in order to receive meaningful data again.
 * <p>By extending this class, a keep alive can be established which regularly pings the connection to ensure its alive and
 * reconnects as appropriate
 * @param <V> The type of the data sent through the connection
 */
public abstract class RedisKeepAliveConnection<V> {

  private static final Timer reconnectTimer = new Timer(ThreadUtils.threadName("redis-reconnect"));

  private final AtomicInteger failedConnectionAttempts = new AtomicInteger();

  /**
   * Fetching the client initializes RedisConnection, which throws if EC_REDIS_HOST is unset.
   */
  protected final RedisClient redisClient = RedisConnection.get().getRedisClient();
  protected RedisAsyncCommands<String, V> commands = null;

  protected final Lock lock = new ReentrantLock();

  protected abstract String getName();

  /**
   * Subclasses call this from their constructors after setting the fields that connect uses.
   */
  protected final void start() {
    // Registered before the first connect, so the watchdog also retries connections whose first
    // attempt failed.
    RedisConnectionHandler.getInstance().addConnection(this);
    reconnect();
  }

  /**
   * Reconnects to the redis connection
   */
  protected final void reconnect() {
    try {
      connect();
      failedConnectionAttempts.set(0);
    } catch (Exception ex) {
      int failed = failedConnectionAttempts.incrementAndGet();
      // Every fifth failure in a row logs an error, e.g. at 5, 10 and 15; the others log at info.
      if (failed % 5 == 0) {
        log.error("Redis connection {} has failed {} times in a row", getName(), failed);
      } else {
        log.info("Redis connection {} has failed", getName());
      }
      // Retries every five seconds until connect succeeds; a success resets the count to zero.
      reconnectTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          reconnect();
        }
      }, Duration.ofSeconds(5).toMillis());
    }
  }

  /**
   * The implementation to connect to redis.
   */
  protected abstract void connect();

  /**
   * Pings the connection to ensure its alive. This calls {@link RedisAsyncCommands#ping()} to ensure the connection is still alive.
   * <p>This will lock the lock to ensure that the connection doesn't get reset in the middle of a ping
   * @return If the connection is still alive
   */
  protected final boolean isAlive() {
    // Null commands means no connect has succeeded yet, which is reported as dead so the watchdog
    // reconnects.
    if (commands == null) {
      return false;
    }

    try {
      lock.lock();
      try {
        // Waits at most the connection timeout, which both subclasses set to two seconds.
        commands.ping().get(commands.getStatefulConnection().getTimeout().toMillis(), TimeUnit.MILLISECONDS);
      } finally {
        lock.unlock();
      }
    } catch (Exception ex) {
      return false;
    }

    return true;
  }

  private static final Log log = Log.getLogger(RedisKeepAliveConnection.class.getName());

}
