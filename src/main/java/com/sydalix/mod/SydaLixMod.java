package com.sydalix.mod;

import com.sydalix.base.database.Database;
import com.sydalix.base.eventbus.ECEventHandlerCache;
import com.sydalix.base.healthcheck.HealthCheckController;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.base.thread.ThreadChecker;
import com.sydalix.cdi.ServiceInit;
import com.sydalix.cdi.Services;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.version.BuildInformation;
import com.sydalix.core.Context;
import com.sydalix.core.dataload.DataLoadController;
import com.sydalix.core.entityload.EntityLoadController;
import com.sydalix.core.repeatingtask.RepeatingTaskManager;
import com.sydalix.core.system.SubSystemController;
import com.sydalix.core.system.SubSystemStartupException;
import com.sydalix.logging.Log;
import com.sydalix.mod.client.i18n.ClientI18n;
import com.sydalix.mod.i18n.ServerI18n;
import com.sydalix.mod.network.PacketHandler;
import com.sydalix.mod.player.ModPlayerJoinLeaveService;
import com.sydalix.mod.scheduler.ModTaskScheduler;

import java.sql.SQLException;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A common (client and server) set of *mod* configuration.
 *
 * Registers event handler methods for server start/stop.
 */
@Mod("sydalix")
public class SydaLixMod {

//-----------------------------------------------------------------------------

    private static final Log log = Log.getLogger(SydaLixMod.class.getName());

//-----------------------------------------------------------------------------

    public SydaLixMod() {

        // Classes under the client package are excluded from ReflectionHelper.
        ReflectionHelper.addExclusion( "com.sydalix.mod.client" );

        //reg self to get server start/stop events
        MinecraftForge.EVENT_BUS.register(this);

        // Listeners and deferred registers go on the mod bus; game events such as server start and
        // stop arrive through the EVENT_BUS registration above.
        final IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(this::onCommonSetup);

        EntityInit.ENTITIES.register(bus);
        BlockInit.register(bus);
    }

    /**
     * Context must be set before setI18n, because setI18n chooses server or client translation by
     * reading Context.isServer().
     */
    private void onCommonSetup(final FMLCommonSetupEvent evt) {
        ModChunkGenerators.registerCodecs();
        ModDimensions.register();
        PacketHandler.initPacketHandler();
        setContext();
        BuildInformation.printBuildInformation("SydaLix");
        setI18n();
    }

    private void setContext() {
        // Anything other than a dedicated server, including single player, gets the client context
        // 1.
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            // server context
            Context.setContext(0);
        }
        else {
            // client context
            Context.setContext(1);
        }
    }

    private static void setI18n() {
        if (Context.isServer()) {
            // The server translation comes from Services, while the client one is built directly.
            I18n.setI18n(Services.getService(ServerI18n.class));
        } else {
            I18n.setI18n(new ClientI18n());
        }
    }

//-----------------------------------------------------------------------------
// Methods registered with Minecraft server start and stop events.

    /**
     * event handler for Minecraft server starting.
     *
     * @param event server starting event.
     */
    @SubscribeEvent
    public void onServerStartup(ServerAboutToStartEvent event) {

        // The state file is marked as starting before any service starts, so it reflects a failed
        // startup too.
        ServerStateFile.setStarting();

        //set the server reference
        Server.setServer(event.getServer());

        //init any other services
        TaskScheduler.setAsyncTaskScheduler(new ModTaskScheduler());

        // Service setup runs in dependency order: services first, then the event handler cache,
        // data load, entity loader and subsystems, and only then the monitors and checkers that
        // rely on them.
        try {

            ServiceInit.initServices();

            ECEventHandlerCache.getInstance().loadEventHandlerCache();

            Services.getService(DataLoadController.class).initialize();

            EntityLoadController.initEntityLoader();

            SubSystemController.startUpSubSystems();

            StatusChecker.getInstance().start();

            RepeatingTaskManager.getInstance().start();

            HealthCheckController.getInstance().init();

            ThreadChecker.setReportServerThreadWarnings(true);

            // Thread warnings and the state monitor start last, once all subsystems are up.
            ServerStatusHandler.getInstance().startSystemStateMonitor();


        } catch (SubSystemStartupException ex) {
            //todo is there a different way to shutdown that communicates such that mgmt tools shouldn't attempt to restart?
            ServerLifecycleHooks.getCurrentServer().m_7570_(false);
        }
    }

    /**
     * Runs after the server has fully started, which is later than onServerStartup.
     */
    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        ServerStatusHandler.getInstance().serverStarted();
        ServerStateFile.setStarted();
        log.info("Server started fully");
    }

    /**
     * event handler for Minecraft server stopping.
     *
     * @param event server stopping event.
     * @throws SQLException if closing the database fails.
     */
    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) throws SQLException {
        log.info("Shutting down SydaLix Server");

        // Status and state file are updated before subsystems shut down. The database is closed
        // last because subsystems may still use it while stopping.
        ServerStatusHandler.getInstance().serverStopped();

        ServerStateFile.setStopped();

        // The host disconnects the players still online only after this event, so their leave is
        // processed here, while the subsystems and the database are still up.
        event.getServer().m_6846_().m_11314_().forEach(Services.getService(ModPlayerJoinLeaveService.class)::processPlayerLeave);

        SubSystemController.shutDownSubSystems();

        //shut down the database connection manager.
        Services.getService(Database.class).close();

    }
}
