/*
 * Runs packet handlers as queued work on the side they target. Each helper queues its work with
 * enqueueWork, limits it to the dedicated server or the client through DistExecutor, catches and
 * logs any exception, and marks the packet handled. The server helpers first resolve the sender to
 * its ECPlayer in OnlinePlayerCache. They then run the handler inside Context.wrapInContext with
 * that player's OnlinePlayer. The Async helpers hand the handler to TaskScheduler instead of
 * running it in place.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.logging.Log;
import com.sydalix.mod.context.Context;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PacketUtil {
	
	public static boolean handleServerPacket(Supplier<NetworkEvent.Context> context, Consumer<OnlinePlayer> handler) {
		AtomicBoolean success = new AtomicBoolean(false);
		NetworkEvent.Context eventContext = context.get();
		 eventContext.enqueueWork(
				() -> DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> () -> {
					try {
						// A packet with no sender makes requireNonNull throw. The catch below logs
						// that exception instead of letting it propagate.
						ServerPlayer player = Objects.requireNonNull(eventContext.getSender());
						ECPlayer onlinePlayer = OnlinePlayerCache
								.getInstance()
								.requirePlayer(player.m_142081_());
						// The handler receives the OnlinePlayer required from the cached ECPlayer
						// and runs inside Context.wrapInContext for that same player.
						Context.wrapInContext(onlinePlayer, () -> handler.accept(onlinePlayer.require(OnlinePlayer.class)));
						success.set(true);
					} catch (Exception ex) {
						log.error("Error", ex);
						success.set(false);
					}
				})
		);
		// Set to true whatever the outcome of the queued work.
		eventContext.setPacketHandled(true);
		return success.get();
	}
	
	public static boolean handleServerPacketAsync(Supplier<NetworkEvent.Context> context, Consumer<OnlinePlayer> handler) {
		AtomicBoolean success = new AtomicBoolean(false);
		NetworkEvent.Context eventContext = context.get();
		 eventContext.enqueueWork(
				() -> DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> () -> {
					try {
						ServerPlayer serverPlayer = Objects.requireNonNull(eventContext.getSender());
						ECPlayer player = OnlinePlayerCache
								.getInstance()
								.requirePlayer(serverPlayer.m_142081_());
						// Only the player lookup runs in the queued work. The handler and its
						// context wrapping go to TaskScheduler.executeAsyncTask, so this try
						// covers just the lookup and the scheduling call.
						TaskScheduler.executeAsyncTask(() -> Context.wrapInContext(player, () -> handler.accept(player.require(OnlinePlayer.class))));
						success.set(true);
					} catch (Exception ex) {
						log.error("Error", ex);
						success.set(false);
					}
				})
		);
		eventContext.setPacketHandled(true);
		return success.get();
	}

	public static boolean handleClientPacket(Supplier<NetworkEvent.Context> context, Runnable handler) {
		AtomicBoolean success = new AtomicBoolean(false);
		NetworkEvent.Context eventContext = context.get();
		 eventContext.enqueueWork(
				() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
					try {
						handler.run();
						success.set(true);
					} catch (Exception ex) {
						log.error("Error", ex);
						success.set(false);
					}
				})
		);
		eventContext.setPacketHandled(true);
		return success.get();
	}
	
	public static boolean handleClientPacketAsync(Supplier<NetworkEvent.Context> context, Runnable handler) {
		AtomicBoolean success = new AtomicBoolean(false);
		NetworkEvent.Context eventContext = context.get();
		 eventContext.enqueueWork(
				() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
					try {
						// The client async helper schedules the handler as given, with no player
						// lookup or context wrapping.
						TaskScheduler.executeAsyncTask(handler);
						success.set(true);
					} catch (Exception ex) {
						log.error("Error", ex);
						success.set(false);
					}
				})
		);
		eventContext.setPacketHandled(true);
		return success.get();
	}
	
	private PacketUtil() {
		
	}
	
	/**
	 * Used by all four helpers to log the exceptions they catch.
	 */
	private static final Log log = Log.getLogger(PacketUtil.class.getName());
}
