// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level {
    private final Set<String> reportedErrors = new HashSet<>();
    private int clearWeatherTime, weatherTime;
    private boolean raining, thundering;

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    /** Forge lets listeners refuse an entity joining the level. */
    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        return super.m_7967_(entity);
    }

    public void addPlayer(ServerPlayer player) { m_7967_(player); }
    public void removePlayer(ServerPlayer player) { removeEntity(player); }

    public void m_8606_(int clearWeatherTime, int weatherTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearWeatherTime;
        this.weatherTime = weatherTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    public boolean m_46471_() { return raining; }
    public boolean m_46470_() { return thundering; }

    /** One game tick: time and weather move on, living entities get their update event, other entities tick. */
    public void tick() {
        m_8615_(m_46468_() + 1);
        // Weather only runs out here. Unlike the game, none ever starts by itself.
        if (clearWeatherTime > 0) clearWeatherTime--;
        else if (weatherTime > 0 && --weatherTime == 0) { raining = false; thundering = false; }
        for (Entity e : m_8583_()) {
            try {
                if (e instanceof LivingEntity living && MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(living))) continue;
                if (!(e instanceof ServerPlayer)) e.m_8119_();
            } catch (RuntimeException ex) {
                // The game would crash here, but this logs each kind of error once and goes on.
                if (reportedErrors.add(e.getClass().getName() + ex)) {
                    System.err.println("Error ticking entity " + e.m_142081_() + " in " + m_46472_());
                    ex.printStackTrace();
                }
            }
        }
    }
}
