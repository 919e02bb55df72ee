/*
 * Resolves dimensions between the forms the code uses. Entities and Levels give an identifier
 * string, and ECLevel.getByIdentifier turns it into an ECLevel. getWorldsResourceKey maps that to
 * a vanilla or mod dimension key, and getServerLevel fetches the matching ServerLevel from the
 * running server. The single-dimension getters and getServerLevels all go through getServerLevel
 * by identifier.
 */
package com.sydalix.mod.util;

import com.sydalix.common.ECLevel;
import com.sydalix.mod.ModDimensions;
import com.sydalix.mod.Server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevelUtil {

    public static String getEntitiesServerLevelIdentifier(Entity entity) {
        return entity.m_20193_().m_46472_().m_135782_().m_135815_();
    }

    /**
     * Takes the entity's identifier and looks the level up on the server again, rather than
     * returning the entity's own level object.
     */
    public static ServerLevel getEntitiesServerLevel(Entity entity) {
        String identifier = getEntitiesServerLevelIdentifier(entity);
        return getServerLevel(identifier);
    }

    public static ECLevel getEntitiesECLevel(Entity entity) {
        String identifier = getEntitiesServerLevelIdentifier(entity);
        return ECLevel.getByIdentifier(identifier);
    }

    public static ECLevel getECLevel(Level level) {
        String identifier = level.m_46472_().m_135782_().m_135815_();
        return ECLevel.getByIdentifier(identifier);
    }

    /**
     * The identifier is read back from the resolved ECLevel, not taken straight from the level's
     * key.
     */
    public static String getLevelIdentifier(Level level) {
        return getECLevel(level).getIdentifier();
    }

    public static ServerLevel getServerLevel(String name) {
        return Server.getServer().m_129880_(getWorldsResourceKey(name));
    }

    /**
     * The switch expression has no default, so it must list every ECLevel constant, and a new
     * constant needs a case here. A null from getByIdentifier makes the switch throw
     * NullPointerException.
     */
    public static ResourceKey<Level> getWorldsResourceKey(String world) {
        return switch (ECLevel.getByIdentifier(world)) {
            case OVERWORLD -> Level.f_46428_;
            case NETHER -> Level.f_46429_;
            case END -> Level.f_46430_;
            case EXPLORE -> ModDimensions.EC_EXPLORE_DIM_KEY;
            case PLOT_GRID -> ModDimensions.EC_PLOT_GRID_DIM_KEY;
            case PLOT_NATURAL -> ModDimensions.EC_PLOT_NATURAL_DIM_KEY;
        };
    }

    /**
     * Six levels in fixed order: overworld, nether, end, explore, plot grid, plot natural.
     */
    public static ServerLevel[] getServerLevels() {
        return new ServerLevel[] {
                getOverworld(), getNether(), getEnd(), getExplore(), getPlotGrid(), getPlotNatural()
        };
    }

    public static ServerLevel getOverworld() {
        return getServerLevel(ECLevel.OVERWORLD.getIdentifier());
    }

    public static ServerLevel getNether() {
        return getServerLevel(ECLevel.NETHER.getIdentifier());
    }

    public static ServerLevel getEnd() {
        return getServerLevel(ECLevel.END.getIdentifier());
    }

    public static ServerLevel getExplore() {
        return getServerLevel(ECLevel.EXPLORE.getIdentifier());
    }

    public static ServerLevel getPlotGrid() {
        return getServerLevel(ECLevel.PLOT_GRID.getIdentifier());
    }

    public static ServerLevel getPlotNatural() {
        return getServerLevel(ECLevel.PLOT_NATURAL.getIdentifier());
    }

    private ServerLevelUtil() {
    }
}
