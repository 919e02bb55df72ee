/*
 * Drives the loaded mod from standard input. Each line becomes a join, leave, chat line, command
 * or reflectively built packet, which is handed to the loader. A background thread polls every
 * joined player for what they were sent and prints it. Input ends at "stop" or end of stream; then
 * the server stops, one last print runs and the process exits.
 */
package example;

import net.minecraft.server.level.ServerPlayer;
import standin.ModLoader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's part for a dedicated server: loads the mod through the stand-in's loader, starts the server, then
 * reads lines from standard input and prints what each player is sent.
 * <pre>
 * join NAME | NAME /command args | NAME say text | NAME send ServerBoundXPacket arg... | leave NAME | stop
 * </pre>
 */
public final class DedicatedServer {

    /**
     * Joined players by name. The map is concurrent because the printer thread iterates it while
     * the input loop adds to it. Joining twice under one name replaces the earlier entry.
     */
    private static final Map<String, ServerPlayer> PLAYERS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        ModLoader loader = ModLoader.load();
        loader.startServer();
        // Polls every 100 ms and returns when interrupted. As a daemon it does not keep the JVM
        // alive on its own.
        Thread printer = new Thread(() -> {
            while (true) {
                PLAYERS.values().forEach(DedicatedServer::print);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }, "example-printer");
        printer.setDaemon(true);
        printer.start();
        System.out.println("ready");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // A null line (end of input) leaves the loop just as "stop" does, so the server is still
        // stopped.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // The line splits into at most three parts, so words[2] keeps the rest of the line
            // with its spaces: "ann say hi all" gives ["ann", "say", "hi all"].
            String[] words = line.trim().split(" ", 3);
            try {
                if (words[0].equals("stop")) {
                    break;
                } else if (words[0].equals("join") && words.length > 1) {
                    PLAYERS.put(words[1], loader.join(words[1]));
                } else if (words[0].equals("leave") && words.length > 1) {
                    loader.leave(player(loader, words[1]));
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    // The line is split again into two parts, so everything after the name, slash
                    // and all arguments, is typed as one string: "ann /give ann 3" types "/give
                    // ann 3".
                    loader.type(player(loader, words[0]), line.trim().split(" ", 2)[1]);
                } else if (words.length > 2 && words[1].equals("say")) {
                    loader.type(player(loader, words[0]), words[2]);
                } else if (words.length > 2 && words[1].equals("send")) {
                    // words[2] holds the class name and then its arguments: "P 5 true" names class
                    // P with values "5" and "true".
                    loader.send(player(loader, words[0]), packet(words[2].split(" ")));
                } else {
                    System.out.println("? " + line);
                }
            } catch (Exception ex) {
                // Any failure, such as an unknown player, a bad number or a missing class, is
                // printed after "!" and the loop reads the next line.
                System.out.println("! " + ex);
            }
        }
        loader.stopServer();
        // One last pass prints whatever was sent during shutdown.
        PLAYERS.values().forEach(DedicatedServer::print);
        // Ends the process even if other non-daemon threads are still running.
        System.exit(0);
    }

    /**
     * Asks the loader rather than PLAYERS, so only players the loader reports are accepted. An
     * unknown name throws, and the input loop prints the error.
     */
    private static ServerPlayer player(ModLoader loader, String name) {
        ServerPlayer player = loader.player(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /**
     * Synchronized so the final pass in main and a printer pass never print at the same time. Each
     * object takeSent returns is printed after what m_6302_ returns.
     */
    private static synchronized void print(ServerPlayer player) {
        for (Object sent : player.f_8906_.takeSent()) {
            System.out.println(player.m_6302_() + " <- " + sent);
        }
    }

    /** Builds the packet with the constructor whose parameter count matches the arguments. */
    private static Object packet(String[] words) throws Exception {
        // Only classes under this package prefix can be named; an unknown name throws
        // ClassNotFoundException.
        Class<?> type = Class.forName("com.sydalix.mod.packet." + words[0]);
        String[] values = Arrays.copyOfRange(words, 1, words.length);
        // Matches on parameter count alone and takes the first hit. getConstructors returns no
        // particular order, so when two constructors share a count either may be used.
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == values.length) {
                Object[] arguments = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    arguments[i] = value(types[i], values[i]);
                }
                // A value that value() could not convert stays a String, and newInstance then
                // throws IllegalArgumentException for the type mismatch.
                return constructor.newInstance(arguments);
            }
        }
        throw new IllegalArgumentException(words[0] + " has no constructor for " + values.length + " arguments");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(Class<?> type, String text) {
        // A parse failure throws NumberFormatException, which the input loop prints.
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        if (type == double.class || type == Double.class) return Double.parseDouble(text);
        if (type == float.class || type == Float.class) return Float.parseFloat(text);
        // Never fails: anything other than "true", in any case, gives false.
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        if (type == UUID.class) return UUID.fromString(text);
        // The text must be the constant's exact name.
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, text);
        return text;
    }
}
