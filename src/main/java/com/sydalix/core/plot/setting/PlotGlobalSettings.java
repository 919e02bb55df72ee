/*
 * Immutable holder for the plot system's global configuration values, keyed by its integer id for
 * the repository layer. The static get reaches the first settings entity through a statically
 * injected repository. Callers anywhere can therefore read values such as the minimap range
 * without injecting anything themselves.
 */
package com.sydalix.core.plot.setting;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;

public class PlotGlobalSettings implements RepositoryEntity<Integer> {

    private final int id;
    private final double pricePerSquare;
    private final int plotGap;
    private final int minimumPlotRadius;
    private final DirectionalCoordinate spawnPoint;
    private final int spawnPointProtectionRadius;
    private final int minimapRange;
    private final double gridPrice;

    /**
     * This field is static so the static get method can use it; get works only after this field
     * has been injected.
     */
    @Service
    private static PlotGlobalSettingsRepository plotGlobalSettingsRepository;

    public PlotGlobalSettings(int id, double pricePerSquare, int plotGap, int minimumPlotRadius, DirectionalCoordinate spawnPoint, int spawnPointProtectionRadius, int minimapRange, double gridPrice) {
        this.id = id;
        this.pricePerSquare = pricePerSquare;
        this.plotGap = plotGap;
        this.minimumPlotRadius = minimumPlotRadius;
        this.spawnPoint = spawnPoint;
        this.spawnPointProtectionRadius = spawnPointProtectionRadius;
        this.minimapRange = minimapRange;
        this.gridPrice = gridPrice;
    }

    @Override
    public Integer getKey() {
        // The repository key is the settings id, boxed to Integer.
        return getId();
    }

    public int getId() {
        return id;
    }

    public double getPricePerSquare() {
        return pricePerSquare;
    }

    public int getPlotGap() {
        return plotGap;
    }

    public int getMinimumPlotRadius() {
        return minimumPlotRadius;
    }

    public DirectionalCoordinate getSpawnPoint() {
        return spawnPoint;
    }

    public int getSpawnPointProtectionRadius() {
        return spawnPointProtectionRadius;
    }

    public int getMinimapRange() {
        return minimapRange;
    }

    public double getGridPrice() {
        return gridPrice;
    }

    /**
     * @return The global settings object.
     */
    public static PlotGlobalSettings get() {
        // Delegates to getSettings, which takes the first entity the repository holds.
        return plotGlobalSettingsRepository.getSettings();
    }

}
