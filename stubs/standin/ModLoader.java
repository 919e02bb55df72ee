// Stand-in for the game host (Forge mod loader and dedicated server start-up): not game code, shared by the example and the tests.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Does the host's part for a dedicated server: loads the mods found on the classpath (each root holding
 * META-INF/mods.toml), starts the server, and lets players join, type, send packets and leave.
 */
public final class ModLoader {
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static ModLoader loaded;

    private final IEventBus modBus = new EventBus();
    private final List<Object> mods = new ArrayList<>();
    private final Set<ResourceLocation> dimensions = new LinkedHashSet<>();
    private MinecraftServer server;

    private ModLoader() { }

    /**
     * Builds each @Mod class, registers its @Mod.EventBusSubscriber classes, fires the registry and setup events.
     * Like a game process, a JVM loads its mods once: later calls hand back the same loader.
     */
    public static synchronized ModLoader load() throws IOException {
        if (loaded != null) return loaded;
        // The side here is always the dedicated server, whereas Forge sets it from how the game
        // was launched.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        LuckPermsStandIn.register();
        ModLoader loader = new ModLoader();
        List<String> modClasses = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml")))
            loader.scan(url, modClasses, subscribers);
        Collections.sort(modClasses);
        Collections.sort(subscribers);
        for (String name : modClasses) loader.construct(load(name), subscribers);
        IEventBus bus = loader.modBus;
        // Only these four registry events fire, in this order, whereas Forge fires one for every
        // registry.
        bus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
        bus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        bus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCK_ENTITIES));
        bus.post(new RegistryEvent.Register<>(ForgeRegistries.ENTITIES));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        bus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        bus.post(new FMLCommonSetupEvent());
        loaded = loader;
        return loader;
    }

    private void construct(Class<?> modClass, List<String> subscribers) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) return;
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        try {
            mods.add(modClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Failed to create mod instance. ModID: " + mod.value() + ", class " + modClass.getName(), ex);
        } finally {
            FMLJavaModLoadingContext.set(null);
        }
        for (String name : subscribers) {
            Class<?> cls = load(name);
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().isEmpty() && !sub.modid().equals(mod.value())) continue;
            if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Reads the class files of one mod root (a jar or a folder) and the dimensions its data pack declares. */
    private void scan(URL modsToml, List<String> modClasses, List<String> subscribers) throws IOException {
        if (modsToml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (var e : Collections.list(jar.entries())) {
                    try (InputStream in = jar.getInputStream(e)) { visit(e.getName(), in, modClasses, subscribers); }
                }
            }
            return;
        }
        Path root;
        try {
            root = Path.of(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException ex) {
            throw new IOException(ex);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                try (InputStream in = Files.newInputStream(p)) {
                    visit(root.relativize(p).toString().replace('\\', '/'), in, modClasses, subscribers);
                }
            }
        }
    }

    private void visit(String entry, InputStream in, List<String> modClasses, List<String> subscribers) throws IOException {
        String[] parts = entry.split("/");
        if (parts.length == 4 && parts[0].equals("data") && parts[2].equals("dimension") && parts[3].endsWith(".json")) {
            dimensions.add(new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5)));
            return;
        }
        if (!entry.endsWith(".class") || entry.endsWith("module-info.class")) return;
        String bytes = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        String name = entry.substring(0, entry.length() - 6).replace('/', '.');
        // Classes are picked when the annotation descriptor appears in their bytes, whereas Forge
        // reads annotations from its scan data.
        if (bytes.contains(MOD_DESC)) modClasses.add(name);
        if (bytes.contains(SUBSCRIBER_DESC)) subscribers.add(name);
    }

    public MinecraftServer getServer() { return server; }

    /** Creates the server's levels (the three vanilla ones and those of the mods' data packs) and starts it; a running server is handed back. */
    public synchronized MinecraftServer startServer() {
        if (server != null && server.isRunning()) return server;
        List<ResourceKey<Level>> keys = new ArrayList<>(List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_));
        for (ResourceLocation d : dimensions) {
            ResourceKey<Level> key = ResourceKey.m_135785_(Registry.f_122819_, d);
            if (!keys.contains(key)) keys.add(key);
        }
        server = new MinecraftServer(keys);
        server.start();
        return server;
    }

    /** Stops the server (players are disconnected) and waits for it. */
    public void stopServer() { server.m_7570_(true); }

    /** The UUID an offline-mode server gives a name. */
    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A player logs in as Minecraft does it: permissions loaded, the same player still online kicked, the new one placed
     * in the overworld, then the login event.
     */
    public ServerPlayer join(String name) {
        UUID uuid = offlineUuid(name);
        LuckPermsStandIn.get().loadUser(uuid, name);
        ServerPlayer[] joined = new ServerPlayer[1];
        server.executeBlocking(() -> {
            ServerPlayer old = server.m_6846_().m_11259_(uuid);
            if (old != null) old.f_8906_.m_9942_(new TextComponent("You logged in from another location"));
            ServerLevel overworld = server.m_129783_();
            ServerPlayer player = new ServerPlayer(server, overworld, uuid, name);
            // New players always start at this fixed spot, whereas Minecraft places them at their
            // saved position or the world spawn.
            player.m_6034_(0.5D, 64.0D, 0.5D);
            server.m_6846_().placeNewPlayer(player, "127.0.0.1");
            joined[0] = player;
        });
        return joined[0];
    }

    /** The online player of that name, or null. */
    public ServerPlayer player(String name) { return server.m_6846_().m_11255_(name); }

    /** The player's client closes the connection. */
    public void leave(ServerPlayer player) { server.executeBlocking(player.f_8906_::clientDisconnected); }

    /** The player types a line: "/command args" runs a command, anything else is chat. */
    public void type(ServerPlayer player, String line) { server.executeBlocking(() -> player.f_8906_.handleChat(line)); }

    /**
     * The player's client sends a message of the mod: encoded and decoded on its channel and handed to its handler,
     * which runs on this thread as on the network thread; the work it queues has run when this returns.
     */
    public boolean send(ServerPlayer player, Object packet) {
        SimpleChannel channel = NetworkRegistry.findChannel(packet.getClass());
        if (channel == null) throw new IllegalArgumentException("No channel handles " + packet.getClass().getName());
        boolean result = channel.receiveFromClient(player, packet);
        server.executeBlocking(() -> { });
        return result;
    }
}
