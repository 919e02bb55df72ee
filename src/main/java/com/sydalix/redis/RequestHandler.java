/*
 * Carries request/response calls between processes over Redis, where one side answers and the
 * other waits. A caller registers a future under a fresh UUID, stores the request in the channel's
 * hash under that UUID, and publishes a notification on the shared requests channel. The answering
 * instance reads and deletes that field, applies its function, stores the result under the same
 * field, and publishes on the responses channel. The caller then reads and deletes the response
 * and completes its future. setUp must run before any instance is built, since connect() relies on
 * the static client and the shared Pub/Sub connection.
 */
package com.sydalix.redis;

import com.sydalix.common.util.ThreadUtils;
import com.sydalix.logging.Log;

import io.lettuce.core.LettuceFutures;
import io.lettuce.core.RedisClient;
import io.lettuce.core.RedisException;
import io.lettuce.core.RedisFuture;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.api.async.RedisAsyncCommands;
import io.lettuce.core.pubsub.RedisPubSubAdapter;
import io.lettuce.core.pubsub.StatefulRedisPubSubConnection;

import java.io.Serializable;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

/**
 * Handle sending and receiving data over a Redis channel.
 * <p>A handler with a handler function set (see {@link #handle(Function)}) answers requests on its channel;
 * a handler without one sends requests with {@link #get(Serializable)} and waits for the response.</p>
 * <p>Request and response payloads are stored in Redis hashes keyed by the channel name, and a notification
 * carrying the request id is published on a shared Pub/Sub channel.</p>
 */
public class RequestHandler<T extends Serializable, R extends Serializable> {
  private static RedisClient redisClient = null;
  /**
   * A single Pub/Sub connection is shared by all instances and subscribed to both channels, so
   * every instance's listeners see every notification and must filter by channel name themselves.
   */
  private static StatefulRedisPubSubConnection<String, RequestPublishMessage>
    requestHandlerNotificationChannel = null;
  private static final String CHANNEL_REQUESTS = "requester-requests";
  private static final String CHANNEL_RESPONSES = "requester-responses";
  /**
   * Bounds connection timeouts, each hget wait, the awaited request delete, and the caller's wait
   * in get.
   */
  private static final int TIMEOUT_SECONDS = 5;
  /**
   * Listeners hand their work to this pool so that they return without waiting on Redis reads or
   * the handler function. At most 10 such tasks run at once across all instances.
   */
  private static final Executor handlerExecutor = Executors.newFixedThreadPool(10);
  /**
   * For example, "orders" becomes "requester-orders". This name is both the Redis hash key and the
   * name matched against incoming notifications.
   */
  private final String channel;

  protected static void setUp(RedisClient redisClient) {
    RequestHandler.redisClient = redisClient;
    RequestHandler.requestHandlerNotificationChannel = redisClient.connectPubSub(
      new ObjectSerializationCodec<>()
    );
    RequestHandler.requestHandlerNotificationChannel.setTimeout(Duration.ofSeconds(TIMEOUT_SECONDS));
    RequestHandler.requestHandlerNotificationChannel.async().subscribe(
      RequestHandler.CHANNEL_REQUESTS,
      RequestHandler.CHANNEL_RESPONSES
    );
  }

  private Function<T, R> handlerFunction = null;
  /**
   * Holds get's pending calls keyed by request id. get runs on caller threads and handleResponse
   * on pool threads, so every access goes through futuresLock.
   */
  private final Map<UUID, CompletableFuture<R>> futures = new HashMap<>();
  private final ReentrantLock futuresLock = new ReentrantLock();
  private RedisAsyncCommands<String, RequestObject<T>> requestCommands = null;
  private RedisAsyncCommands<String, R> responseCommands = null;
  /**
   * Once this count exceeds 10, each further failure is logged as an error instead of info.
   */
  private int failedConnectionAttempts = 0;

  /**
   * If connecting throws, retries happen on a timer, so the command fields may still be null after
   * construction returns.
   */
  protected RequestHandler(String requestChannel) {
    this.channel = prefix(requestChannel);
    RedisConnection.get();
    reconnect();
  }

  private static String prefix(String requestChannel) {
    return String.format("requester-%s", requestChannel);
  }

  /**
   * Each failure schedules exactly one retry on a new Timer, 5 seconds later. This repeats until
   * connect() completes.
   */
  private void reconnect() {
    try {
      connect();
    } catch (Exception ex) {
      failedConnectionAttempts += 1;
      if (failedConnectionAttempts > 10) {
        log.error("Redis connection {} has failed {} times in a row", this.channel, failedConnectionAttempts);
      } else {
        log.info("Connection failed for channel {}, will retry", this.channel);
      }

      new Timer().schedule(new TimerTask() {
        @Override
        public void run() {
          RequestHandler.this.reconnect();
        }
      }, Duration.ofSeconds(5).toMillis());
    }
  }

  /**
   * Requests and responses use separate connections because their codecs carry different value
   * types. handlerFunction is read when each message arrives, so handle() may be called after
   * connecting.
   */
  private void connect() {
    StatefulRedisConnection<String, RequestObject<T>> requestDataChannel = redisClient.connect(
      new ObjectSerializationCodec<>()
    );
    requestDataChannel.setTimeout(Duration.ofSeconds(TIMEOUT_SECONDS));
    this.requestCommands = requestDataChannel.async();

    StatefulRedisConnection<String, R> responseDataChannel = redisClient.connect(
      new ObjectSerializationCodec<>()
    );
    responseDataChannel.setTimeout(Duration.ofSeconds(TIMEOUT_SECONDS));
    this.responseCommands = responseDataChannel.async();

    RequestHandler.requestHandlerNotificationChannel.addListener(
      new RedisPubSubAdapter<String, RequestPublishMessage>() {
        @Override
        public void message(String channel, RequestPublishMessage message) {
          if (RequestHandler.this.handlerFunction == null) {
            return; // Time to bail, we're not a server for this connection
          }

          if (channel.equals(RequestHandler.CHANNEL_REQUESTS)) {
            RequestHandler.handlerExecutor.execute(() -> handleRequest(message));
          }
        }
      }
    );

    RequestHandler.requestHandlerNotificationChannel.addListener(
      new RedisPubSubAdapter<String, RequestPublishMessage>() {
        @Override
        public void message(String channel, RequestPublishMessage message) {
          if (RequestHandler.this.handlerFunction != null) {
            return; // Time to bail, we're the server for this connection
          }

          if (channel.equals(RequestHandler.CHANNEL_RESPONSES)) {
            RequestHandler.handlerExecutor.execute(() -> handleResponse(message));
          }
        }
      }
    );

    log.info("Channel {} has connected", this.channel);
  }

  /**
   * Runs on the pool. If getRequest or the handler function throws, no response is published and
   * the caller's get times out.
   */
  private void handleRequest(RequestPublishMessage message) {
    if (!this.channel.equals(message.getChannelName())) {
      return; // This message is for a different channel
    }

    RequestObject<T> request = getRequest(message.getRequestId());

    R r = this.handlerFunction.apply(request.t());

    this.responseCommands.hset(this.channel, request.requestUuid().toString(), r);
    // Short pause so the stored response is in Redis before the notification is published
    ThreadUtils.sleep(Duration.ofMillis(40L));

    RequestPublishMessage publishMessage = new RequestPublishMessage(this.channel, request.requestUuid());
    RequestHandler.requestHandlerNotificationChannel.async().publish(
      CHANNEL_RESPONSES,
      publishMessage
    );
  }


  /**
   * The RedisException at the end covers a hget that is not done within 5 seconds, an interrupt
   * (the flag is restored), and a failed command.
   */
  private RequestObject<T> getRequest(UUID requestId) {
    RedisFuture<RequestObject<T>> request = this.requestCommands.hget(this.channel, requestId.toString());

    try {
      if (request.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        // The response is stored under the same field on another connection, so the delete must land first
        LettuceFutures.awaitAll(Duration.ofSeconds(TIMEOUT_SECONDS), this.requestCommands.hdel(channel, requestId.toString()));
        return request.get();
      }
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
    } catch (ExecutionException ignore) {
    }

    throw new RedisException(String.format("Error getting request on %s channel", this.channel));
  }

  /**
   * The lock is held across getResponse, so responses for this instance are processed one at a
   * time and a concurrent get blocks on its put. An id not pending here, such as one sent by
   * another instance on the same channel, throws on the pool thread.
   */
  private void handleResponse(RequestPublishMessage message) {
    if (!this.channel.equals(message.getChannelName())) {
      return; // This message is for a different channel
    }

    futuresLock.lock();
    try {
      if (this.futures.containsKey(message.getRequestId())) {
        R data = getResponse(message.getRequestId());

        CompletableFuture<R> future = this.futures.remove(message.getRequestId());
        future.complete(data);
      } else {
        throw new RedisException(String.format("Error getting future handler on %s channel", this.channel));
      }
    } finally {
      futuresLock.unlock();
    }
  }

  private R getResponse(UUID requestId) {
    RedisFuture<R> response = this.responseCommands.hget(this.channel, requestId.toString());

    try {
      if (response.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        // Unlike the request side, this delete is not awaited before the value is returned.
        this.responseCommands.hdel(this.channel, requestId.toString());
        return response.get();
      }
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
    } catch (ExecutionException ignore) {
    }

    throw new RedisException("Error getting data on list");
  }

  /**
   * Blocks the calling thread. The future is registered before the request is stored and
   * published, so a fast response always finds it pending. One call takes at least the 40 ms pause
   * here plus the handler's own 40 ms pause.
   */
  public final R get(T data) {
    UUID uuid = UUID.randomUUID();

    RequestObject<T> requestObject = new RequestObject<>(uuid, data);
    CompletableFuture<R> future = new CompletableFuture<>();
    futuresLock.lock();
    try {
      this.futures.put(uuid, future);
    } finally {
      futuresLock.unlock();
    }
    this.requestCommands.hset(this.channel, uuid.toString(), requestObject);
    // Short pause so the stored request is in Redis before the notification is published
    ThreadUtils.sleep(Duration.ofMillis(40));

    RequestPublishMessage publishMessage = new RequestPublishMessage(this.channel, uuid);
    RequestHandler.requestHandlerNotificationChannel.async().publish(
      CHANNEL_REQUESTS,
      publishMessage
    );

    try {
      // A timeout or an exceptionally completed future becomes a RedisException. An interrupt
      // restores the flag and returns null.
      return future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    } catch (ExecutionException | TimeoutException ex) {
      throw new RedisException("Timed out sending data to the server");
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
    }
    return null;
  }

  /**
   * A non-null function switches this instance from waiting on responses to answering requests,
   * starting with the next notification.
   */
  public final void handle(Function<T, R> handler) {
    this.handlerFunction = handler;
  }

  private static final Log log = Log.getLogger(RequestHandler.class.getName());
}
