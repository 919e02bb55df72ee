package com.sydalix.redis;

import com.sydalix.logging.Log;

import io.lettuce.core.ClientOptions;
import io.lettuce.core.RedisClient;

public final class RedisConnection {

  private static final Log log = Log.getLogger(RedisConnection.class.getName());

  private static final RedisConnection instance = new RedisConnection();

  static RedisConnection get() {
    return instance;
  }

  private final RedisConnectionHandler redisConnectionHandler = RedisConnectionHandler.getInstance();

  private final RedisClient redisClient;

  private RedisConnection() {
    // The URL comes only from EC_REDIS_HOST. A missing or blank value makes construction throw.
    redisClient = start(System.getenv("EC_REDIS_HOST"));
  }

  private RedisClient start(String url) {
    if (url == null || url.isBlank()) {
      throw new IllegalArgumentException("Missing Redis URL");
    }

    RedisClient client = RedisClient.create(url);

    try {
      ClientOptions clientOptions = ClientOptions.builder()
          .autoReconnect(true)
          .pingBeforeActivateConnection(true)
          .build();
      client.setOptions(clientOptions);

      RequestHandler.setUp(client);

      // Starts the watchdog, which pings every registered connection every five seconds.
      this.redisConnectionHandler.start();

      // On JVM shutdown the watchdog is stopped before the client is shut down.
      Runtime.getRuntime().addShutdownHook(new Thread(this::close));
    } catch (Exception ex) {
      log.error("Error connecting to redis", ex);
      throw new IllegalStateException("Error connecting to redis", ex);
    }

    return client;
  }

  /**
   * @return Gets the raw redis client. Use with care. While this can be used to create your own
   * connections, each connection needs to be started with {@link RedisKeepAliveConnection} so they
   * are watchdogged and reconnected if they die for some reason.
   */
  RedisClient getRedisClient() {
    return redisClient;
  }

  private void close() {
    log.info("Closing Redis connection");
    redisConnectionHandler.stop();
    redisClient.shutdown();
  }
}
