// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A dedicated server: its "Server thread" fires the lifecycle events, then ticks every 50 ms (tick events, levels)
 * and runs the work queued with execute between ticks.
 */
public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands;
    private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile boolean running = true;
    private Thread serverThread;

    /** The commands are built (and RegisterCommandsEvent fired) with the server's resources, before it starts. */
    public MinecraftServer(List<ResourceKey<Level>> dimensions) {
        for (ResourceKey<Level> key : dimensions) levels.put(key, new ServerLevel(key));
        commands = new Commands();
    }

    public void start() {
        serverThread = new Thread(this::runServer, "Server thread");
        serverThread.start();
        try { started.await(); } catch (InterruptedException ex) { Thread.currentThread().interrupt(); }
    }

    private void runServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        try {
            MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
            if (running) MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
            started.countDown();
            long nextTick = System.nanoTime();
            while (running) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
                for (ServerLevel level : levels.values()) level.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
                nextTick = Math.max(nextTick + 50_000_000L, System.nanoTime() - 2_000_000_000L);
                for (Runnable task; (task = tasks.poll()) != null; ) runTask(task);
                long wait;
                while (running && (wait = nextTick - System.nanoTime()) > 0) {
                    Runnable task = tasks.poll(wait, TimeUnit.NANOSECONDS);
                    if (task != null) runTask(task);
                }
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException ex) {
            // Only runtime exceptions are caught here, and they are just printed; the game catches
            // any Throwable, builds a crash report from it and hands that to its crash handling.
            System.err.println("Encountered an unexpected exception on the server thread");
            ex.printStackTrace();
        } finally {
            running = false;
            started.countDown();
            try {
                MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
                playerList.m_11302_();
                for (Runnable task; (task = tasks.poll()) != null; ) runTask(task);
            } catch (RuntimeException ex) {
                System.err.println("Exception stopping the server");
                ex.printStackTrace();
            } finally {
                ServerLifecycleHooks.setCurrentServer(null);
            }
        }
    }

    private static void runTask(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException ex) {
            System.err.println("Error executing task on Server");
            ex.printStackTrace();
        }
    }

    public boolean isSameThread() { return Thread.currentThread() == serverThread; }

    /** On the server thread the work runs at once; from any other thread it is queued. */
    @Override
    public void execute(Runnable task) {
        // Whether the server has stopped makes no difference here, unlike the game, which after
        // the server has stopped runs the work at once on the calling thread instead of queuing
        // it.
        if (isSameThread()) task.run(); else tasks.add(task);
    }

    public CompletableFuture<Void> submit(Runnable task) {
        if (isSameThread()) { task.run(); return CompletableFuture.completedFuture(null); }
        return CompletableFuture.runAsync(task, this);
    }

    public void executeBlocking(Runnable task) {
        if (isSameThread()) task.run(); else submit(task).join();
    }

    /** Stops the server; waits for the server thread to finish if asked and not called from it. */
    public void m_7570_(boolean waitForServer) {
        running = false;
        if (waitForServer && !isSameThread() && serverThread != null) {
            try { serverThread.join(); } catch (InterruptedException ex) { Thread.currentThread().interrupt(); }
        }
    }

    public boolean isRunning() { return running; }
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, null); }

    /** What is sent to the server console is logged. */
    public void m_6352_(Component message, UUID sender) { System.out.println("[Server] " + message.m_6111_()); }
}
