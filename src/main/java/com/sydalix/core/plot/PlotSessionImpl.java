/*
 * Runs the plot rules for grid and natural plots: buying, free assignment, growing a natural plot
 * by extra areas, merging grid plots, selling, stepping down as owner, deleting with a refund, and
 * finding which plot covers a point. Grid plots sit on a lattice of PlotCoordinate cells and are
 * looked up cell by cell. Natural plots are square areas around a centre and are checked against
 * every stored natural plot for overlap, gap and nearness to spawn. Purchases hold one of two
 * per-instance locks so that the free-space check and the repository add are not interleaved with
 * another purchase of the same kind. Where several players share a cost, every payer's balance is
 * checked before anything is withdrawn, and all prices are read from PlotGlobalSettings at call
 * time.
 */
package com.sydalix.core.plot;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.AreaUtility;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.blockedphrase.BlockedPhraseException;
import com.sydalix.core.blockedphrase.BlockedPhraseService;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.SingleAccountEconomyResponse;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.plot.access.PlotPlayerAccessSession;
import com.sydalix.core.plot.setting.PlotGlobalSettings;
import com.sydalix.logging.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Plot session with no state of its own beyond the injected services and the two purchase locks,
 * so every rule is evaluated against repository contents at call time.
 */
public class PlotSessionImpl implements PlotSession
{
    @Service
    private PlotRepository plotRepository;

    @Service
    private PlotPlayerAccessSession plotPlayerAccessSession;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private PlayerTransformer playerTransformer;

    @Service
    private PlotAreaSession plotAreaSession;

    @Service
    private BlockedPhraseService blockedPhraseService;

    /**
     * Serialises the three grid methods so that two callers cannot both see the same cell as free
     * and then both add a plot for it. It only covers calls made through this instance.
     */
    private final ReentrantLock gridPlotPurchaseLock = new ReentrantLock();
    /**
     * Separate from the grid lock, so natural purchases never wait on grid purchases. The overlap
     * and gap checks plus the add run under it as one step.
     */
    private final ReentrantLock naturalPlotPurchaseLock = new ReentrantLock();

    @Override
    public PlotPurchaseResponse purchaseNewGridPlot(ECPlayer player,
                                                    DirectionalCoordinate directionalCoordinate,
                                                    String name)
            throws PlotException
    {
        // Resolved before the lock is taken, so an InvalidPlotLocationException leaves the lock
        // untouched and the finally block never unlocks a lock that was not held.
        PlotCoordinate plotCoordinate = PlotCoordinateUtility.getPlotCoordinate(directionalCoordinate)
                .orElseThrow(InvalidPlotLocationException::new);

        //Ensure only one plot is being bought at a time
        gridPlotPurchaseLock.lock();

        try
        {
            // Looks up only the exact cell, so a cell that belongs to a merged plot also counts as
            // owned.
            Optional<GridPlot> existing = plotRepository.findGridPlotByCoordinate(plotCoordinate);
            if (existing.isPresent())
            {
                throw new PlotAlreadyOwnedException();
            }

            // Spaces are normalised first so that the blocked-phrase check and the stored name
            // both see the same text.
            name = StringUtils.removeExtraSpaces(name);
            blockedPhraseService.ensureNoBlockedPhrases(name);
            List<PlotCoordinate> areas = createSingletonGridAreaList(plotCoordinate);
            List<Integer> owners = createSingletonOwnerList(player);
            // Id 0 is passed for a plot that is not yet stored; the instance returned by add is
            // the one given back to the caller. The location stored is the player's own position,
            // not the cell centre.
            GridPlot plot = new GridPlot(0, name, directionalCoordinate, owners, areas);

            double gridPrice = PlotGlobalSettings.get().getGridPrice();
            // Money is withdrawn before the plot is stored, so a failed withdrawal leaves no plot
            // behind.
            SingleAccountEconomyResponse economyResponse = player.getEconomy()
                    .withdraw(gridPrice,
                            I18n.getLabel("plot.purchase.economy-line", name),
                            "Plot");

            //Add plot to repository
            plot = (GridPlot) plotRepository.add(plot);

            return new PlotPurchaseResponse(economyResponse, plot);
        }
        catch (EconomyException ex)
        {
            //Throw economy exception as a plot exception
            throw new PlotException(ex.getMessage());
        }
        catch (BlockedPhraseException ex)
        {
            // Wrapped with its cause, whereas economy failures above keep only their message text.
            throw new PlotException(ex);
        }
        finally
        {
            gridPlotPurchaseLock.unlock();
        }
    }

    /**
     * Same steps as purchaseNewGridPlot, except that the cell is the first free one from
     * getAvailablePlot and the stored location is that cell's centre.
     */
    @Override
    public PlotPurchaseResponse autoPurchaseGridPlot(ECPlayer player,
                                                     String name)
            throws PlotException
    {
        gridPlotPurchaseLock.lock();
        try
        {
            // Called while the grid lock is held, so the returned cell is still free when add
            // runs.
            PlotCoordinate freeCoordinate = getAvailablePlot();
            List<PlotCoordinate> areas = createSingletonGridAreaList(freeCoordinate);
            List<Integer> owners = createSingletonOwnerList(player);
            DirectionalCoordinate plotCenter = PlotCoordinateUtility.getPlotCenter(freeCoordinate);

            //Ensure name does not contain any blocked phrases
            name = StringUtils.removeExtraSpaces(name);
            blockedPhraseService.ensureNoBlockedPhrases(name);

            //Create plot instance
            GridPlot plot = new GridPlot(0, name, plotCenter, owners, areas);

            //Charge player price
            double gridPrice = PlotGlobalSettings.get().getGridPrice();
            // If this throws, nothing has been stored yet, because the repository add comes after
            // it.
            SingleAccountEconomyResponse economyResponse = player.getEconomy()
                    .withdraw(gridPrice,
                            I18n.getLabel("plot.purchase.economy-line", name),
                            "Plot");

            //Add plot to repository
            plot = (GridPlot) plotRepository.add(plot);

            return new PlotPurchaseResponse(economyResponse, plot);
        }
        catch (EconomyException ex)
        {
            //Throw economy exception as a plot exception
            throw new PlotException(ex.getMessage());
        }
        catch (BlockedPhraseException ex)
        {
            throw new PlotException(ex);
        }
        finally
        {
            gridPlotPurchaseLock.unlock();
        }
    }

    /**
     * Gives a free grid plot without charging and without a name check, using a translated default
     * name. No checked exception can arise, so only the finally block is needed.
     */
    @Override
    public Plot autoGiveGridPlot(ECPlayer player)
    {
        gridPlotPurchaseLock.lock();

        try
        {
            PlotCoordinate freeCoordinate = getAvailablePlot();
            List<PlotCoordinate> areas = createSingletonGridAreaList(freeCoordinate);
            List<Integer> owners = createSingletonOwnerList(player);
            DirectionalCoordinate plotCenter = PlotCoordinateUtility.getPlotCenter(freeCoordinate);

            //Create plot instance
            GridPlot plot = new GridPlot(0, I18n.getLabel("plot.my-first-plot"), plotCenter, owners, areas);

            //Add plot to repository
            plot = (GridPlot) plotRepository.add(plot);

            return plot;
        }
        finally
        {
            gridPlotPurchaseLock.unlock();
        }
    }

    /**
     * Returns the first cell not used by any area of any grid plot, scanning x from 1000 to 1100
     * and, for each x, z from 1000 to 2000, both inclusive. That is 101 × 1001 = 101101
     * candidates, so with cells (1000,1000) and (1000,1001) taken the result is (1000,1002). If
     * every candidate is used, an IllegalArgumentException is thrown.
     */
    private PlotCoordinate getAvailablePlot()
    {
        //Load all plots
        List<GridPlot> allPlots = plotRepository.findAllGridPlots();

        //Create list of coordinates currently used
        List<PlotCoordinate> usedCoordinates = allPlots
                .stream()
                .flatMap(p -> p.getAreas().stream())
                .toList();

        // Counts only cells found to be used; every 10000th one logs a warning.
        int checked = 0;

        for (int x = 1000; x <= 1100; x++)
        {
            for (int z = 1000; z <= 2000; z++)
            {
                //Create coordinate for location
                PlotCoordinate coordinate = new PlotCoordinate(x, z);
                if (!usedCoordinates.contains(coordinate))
                {
                    //Found a free plot, use it
                    return coordinate;
                }

                checked++;
                if (checked % 10000 == 0)
                {
                    //Log progress for performance tracking
                    log.warn("Have already checked {} plot locations for plot auto", checked);
                }
            }
        }

        //No plots available
        log.error("Could not find a suitable plot for auto plot, all possible plots have been exhausted");
        throw new IllegalArgumentException("Plots exhausted");
    }

    /**
     * A mutable one-element list, so later code such as a merge can still add areas to it.
     */
    private List<PlotCoordinate> createSingletonGridAreaList(PlotCoordinate plotCoordinate)
    {
        List<PlotCoordinate> coordinates = new ArrayList<>(1);
        coordinates.add(plotCoordinate);
        return coordinates;
    }

    /**
     * The buyer becomes the only owner, stored by player id.
     */
    private List<Integer> createSingletonOwnerList(ECPlayer player)
    {
        List<Integer> owners = new ArrayList<>(1);
        owners.add(player.getId());
        return owners;
    }

    /**
     * Buys a square natural plot centred on the player's position. The radius is validated, the
     * name is cleaned and screened, the space is checked against other natural plots and spawn,
     * and then the player is charged for every square before the plot is stored.
     */
    @Override
    public PlotPurchaseResponse purchaseNewNaturalPlot(ECPlayer player,
                                                       DirectionalCoordinate directionalCoordinate,
                                                       String name,
                                                       int radius)
            throws PlotException
    {
        //Ensure only one plot is being bought at a time
        naturalPlotPurchaseLock.lock();

        try
        {
            // Runs first, so a too-small radius is reported before any repository reads.
            ensureValidRadiusSize(radius);

            NaturalPlotArea area = createNaturalPlotArea(directionalCoordinate, radius);
            List<NaturalPlotArea> plotAreas = new ArrayList<>(1);
            plotAreas.add(area);
            List<Integer> owners = createSingletonOwnerList(player);
            name = StringUtils.removeExtraSpaces(name);
            blockedPhraseService.ensureNoBlockedPhrases(name);
            NaturalPlot plot = new NaturalPlot(0, name, directionalCoordinate, owners, plotAreas);

            //Make sure there is space for the new plot
            ensureSpaceIsAvailable(area, null);

            // Charged for the full square with no overlap discount, e.g. radius 2 gives 25
            // squares.
            double totalCost = calculateCost(area);

            // Only economy failures are caught here; PlotExceptions from the space checks
            // propagate unchanged through the outer try, and the lock is still released.
            try
            {
                SingleAccountEconomyResponse economyResponse = player.getEconomy()
                        .withdraw(totalCost,
                                I18n.getLabel("plot.purchase.economy-line", name),
                                "Plot");

                //Add plot to repository
                plotRepository.add(plot);

                return new PlotPurchaseResponse(economyResponse, plot);
            }
            catch (EconomyException ex)
            {
                //Throw economy exception as a plot exception
                throw new PlotException(ex.getMessage());
            }
        }
        catch (BlockedPhraseException ex)
        {
            throw new PlotException(ex);
        }
        finally
        {
            naturalPlotPurchaseLock.unlock();
        }
    }

    /**
     * The centre is taken from the x and z of the position; the int casts drop any fractional part
     * toward zero, so -3.7 becomes -3. Height is ignored.
     */
    private NaturalPlotArea createNaturalPlotArea(DirectionalCoordinate directionalCoordinate, int radius)
    {
        int x = (int) directionalCoordinate.x();
        int z = (int) directionalCoordinate.z();
        return new NaturalPlotArea(0, x, z, radius);
    }

    /**
     * Only the lower bound is checked here; the error message includes the configured minimum.
     */
    private void ensureValidRadiusSize(int radius)
            throws PlotException
    {
        PlotGlobalSettings settings = PlotGlobalSettings.get();
        if (radius < settings.getMinimumPlotRadius())
        {
            throw new PlotException(I18n.getLabel("plot.purchase.radius-too-small",
                    settings.getMinimumPlotRadius()));
        }
    }

    /**
     * The plot check comes before the spawn check, so a location that fails both reports the plot
     * conflict.
     */
    private void ensureSpaceIsAvailable(NaturalPlotArea plotArea, Integer excludePlotId)
            throws PlotException
    {
        Area2D plot2DArea = toArea2D(plotArea);
        ensureNoNearbyPlots(plot2DArea, excludePlotId);
        ensureNotNearSpawn(plot2DArea);
    }

    /**
     * Each area of every other natural plot is compared. Overlap is tested before the gap, so a
     * true overlap always gets the conflict message rather than the too-close message.
     */
    private void ensureNoNearbyPlots(Area2D plot2DArea, Integer excludePlotId)
            throws PlotException
    {
        PlotGlobalSettings settings = PlotGlobalSettings.get();
        List<NaturalPlot> allPlots = plotRepository.findAllNaturalPlots();
        for (NaturalPlot otherPlot : allPlots)
        {
            // Skips the plot that is being extended; its own areas must overlap the new one, so
            // they cannot count as conflicts.
            if (excludePlotId != null && excludePlotId == otherPlot.getId())
            {
                continue;
            }

            for (NaturalPlotArea otherPlotArea : otherPlot.getPlotAreas())
            {
                Area2D otherPlot2DArea = toArea2D(otherPlotArea);
                if (plot2DArea.overlapsWith(otherPlot2DArea))
                {
                    //Plot overlaps with an existing plot, cannot be created
                    throw new PlotException(I18n.getLabel("plot.conflict.detected"));
                }
                else if (plot2DArea.withinDistanceOf(settings.getPlotGap(), otherPlot2DArea))
                {
                    //Plot is too close to another plot
                    throw new PlotException(I18n.getLabel("plot.proximity.too-close"));
                }
            }
        }
    }

    /**
     * Spawn protection is a square around the spawn point's truncated x and z with the configured
     * radius. Only overlap is rejected; the plot gap does not apply here.
     */
    private void ensureNotNearSpawn(Area2D plot2DArea)
            throws PlotException
    {
        PlotGlobalSettings settings = PlotGlobalSettings.get();
        DirectionalCoordinate spawnPoint = settings.getSpawnPoint();
        int radius = settings.getSpawnPointProtectionRadius();
        Area2D spawnArea = AreaUtility.createAreaFromPointAndRadius(new Point2D((int) spawnPoint.x(), (int) spawnPoint.z()),
                radius);

        if (plot2DArea.overlapsWith(spawnArea))
        {
            //Plot overlaps with spawn area
            throw new PlotException(I18n.getLabel("plot.conflict.in-spawn"));
        }
    }

    private double calculateCost(NaturalPlotArea plotArea)
    {
        return calculateCost(plotArea.getRadius());
    }

    /**
     * Price for a fresh square plot, e.g. radius 3 gives length 7, 49 squares, so 49 times the
     * price per square.
     */
    @Override
    public double calculateCost(int radius)
    {
        double size = calculateSize(radius);
        double pricePerSquare = PlotGlobalSettings.get().getPricePerSquare();
        return size * pricePerSquare;
    }

    //returns total amount of square chunks for a square plot with side size of (radius * 2 + 1)
    private double calculateSize(int radius)
    {
        // The centre square plus the radius on each side, e.g. radius 0 is 1×1 and radius 2 is
        // 5×5.
        int length = (radius * 2) + 1;
        return Math.pow(length, 2.0);
    }

    /**
     * Grows an existing natural plot by another square area that must overlap it. Owners pay only
     * for squares not already inside the plot, split evenly, and the total is returned.
     */
    @Override
    public double addAreaToPlot(int plotId, int x, int z, int radius)
            throws PlotException
    {
        // Cast directly to NaturalPlot, so this is only meant for ids of natural plots.
        NaturalPlot plot = (NaturalPlot) plotRepository.findByKey(plotId);
        NaturalPlotArea newPlotArea = new NaturalPlotArea(0, x, z, radius);

        //Make sure the new area overlaps with the plot already, add area does not allow for plot extension
        boolean overlaps = doesAreaOverlapWithPlot(plot, newPlotArea);
        if (!overlaps)
        {
            throw new PlotException(I18n.getLabel("plot.add-area.no-overlap"));
        }

        //Make sure the plot will fit at the desired location
        ensureSpaceIsAvailable(newPlotArea, plotId);

        //Calculate total cost
        double cost = calculateNewAreaCost(plot, newPlotArea);
        // Zero means the new area lies wholly inside existing areas, so nothing would be added.
        if (cost <= 0)
        {
            throw new PlotException(I18n.getLabel("plot.add-area.no-new-blocks"));
        }

        //Evenly divide costs per owner
        List<CorePlayer> owners = plot.getOwners();
        // Even split, e.g. a cost of 60 with 3 owners charges 20 each.
        double costPerPlayer = cost / owners.size();

        //Validate that all the owners have enough money in their account
        ensureOwnersHaveEnough(owners, costPerPlayer);

        //All players have enough money, withdraw it from them
        withdrawMoneyFromOwners(plot, owners, costPerPlayer);

        //Add area to repository
        plotRepository.addAreaToPlot(plot, newPlotArea);

        return cost;
    }

    /**
     * Existing areas come from plotAreaSession here, while the cost calculation reads
     * plot.getPlotAreas(). True if the new area overlaps at least one of them.
     */
    private boolean doesAreaOverlapWithPlot(NaturalPlot plot, NaturalPlotArea plotArea)
    {
        Area2D newPlotArea2D = toArea2D(plotArea);

        List<Area2D> existingAreas = plotAreaSession.retrieveAreasForPlot(plot);
        return existingAreas
                .stream()
                .anyMatch(newPlotArea2D::overlapsWith);
    }

    /**
     * Charges only new squares, e.g. a 9-square area of which 3 squares already lie in the plot
     * costs 6 times the price per square.
     */
    @Override
    public double calculateNewAreaCost(NaturalPlot plot, NaturalPlotArea newPlotArea)
    {
        //Find the new square chunks not in an existing area
        int newSquares = countNewSquaresNotInExistingAreas(newPlotArea, plot.getPlotAreas());

        double pricePerSquare = PlotGlobalSettings.get().getPricePerSquare();
        return newSquares * pricePerSquare;
    }

    /**
     * Collects the squares of the new area that lie in each overlapping existing area, keeps each
     * distinct point once so squares shared by two existing areas are not subtracted twice, and
     * takes that count from the new area's size. The result is floored at 0.
     */
    private int countNewSquaresNotInExistingAreas(NaturalPlotArea newPlotArea, List<NaturalPlotArea> existingAreas)
    {
        Area2D newArea = toArea2D(newPlotArea);
        long countOfSquaresWithOverlap = existingAreas
                .stream()
                .map(this::toArea2D)
                .filter(newArea::overlapsWith)
                .map(a -> AreaUtility.createIntersection(a, newArea))
                .flatMap(intersection -> AreaUtility.listOfPointsInArea(intersection).stream())
                .distinct()
                .count();

        return Math.max((int) (newArea.size() - countOfSquaresWithOverlap), 0);
    }

    private void ensureOwnersHaveEnough(List<CorePlayer> owners,
                                        double costPerPlayer)
            throws PlotException
    {
        // Owners without enough money are collected by in-game name, so one error lists all of
        // them, comma separated.
        List<String> ignsNotEnoughMoney = new ArrayList<>(owners.size());
        for (CorePlayer owner : owners)
        {
            if (!owner.getEconomy().hasBalance(costPerPlayer))
            {
                ignsNotEnoughMoney.add(owner.getIgn());
            }
        }

        if (!ignsNotEnoughMoney.isEmpty())
        {
            throw new PlotException(I18n.getLabel("plot.owner-money-check.some-owners-not-enough",
                    String.join(", ", ignsNotEnoughMoney)));
        }
    }

    /**
     * Owners are charged one at a time; an EconomyException on any owner stops the loop and is
     * rethrown as a PlotException carrying its message.
     */
    private void withdrawMoneyFromOwners(Plot plot,
                                         List<CorePlayer> owners,
                                         double costPerPlayer)
            throws PlotException
    {
        for (CorePlayer owner : owners)
        {
            try
            {
                owner.getEconomy().withdraw(costPerPlayer,
                        I18n.getLabel("plot.add-area.economy-line", plot.getName()),
                        "Plot");
            }
            catch (EconomyException ex)
            {
                throw new PlotException(ex.getMessage());
            }
        }
    }

    /**
     * Order matters: buyers are checked and charged first, then the current owners are paid, and
     * only then are the owner ids replaced. payCurrentOwners reads plot.getOwners(), so running it
     * after transferPlot would pay the buyers instead.
     */
    @Override
    public void sellPlot(Plot plot,
                         List<ECPlayer> playersSellingTo,
                         double price)
            throws PlotException
    {
        ensureNotSellingToAnExistingOwner(playersSellingTo, plot);
        withdrawFromNewOwners(plot, playersSellingTo, price);
        payCurrentOwners(plot, price, I18n.getLabel("plot.sell.economy-line", plot.getName()));
        transferPlot(playersSellingTo, plot);
    }

    @Override
    public void mergePlotIntoPlot(GridPlot targetPlot, GridPlot sourcePlot)
            throws PlotException
    {
        // Exactly one source owner is required, so get(0) below always exists.
        if (sourcePlot.getOwnerIds().size() != 1)
        {
            throw new PlotException(I18n.getLabel("plot.merge.source-only-one-owner"));
        }

        // That single owner must also be an owner of the target, so a merge never moves land
        // between unrelated owners.
        if (!targetPlot.getOwnerIds().contains(sourcePlot.getOwnerIds().get(0)))
        {
            throw new PlotException(I18n.getLabel("plot.merge.source-target-owner-must-match"));
        }

        //Move all the areas from source plot to the target plot
        targetPlot.getAreas().addAll(sourcePlot.getAreas());

        //Remove source plot from database
        plotRepository.remove(sourcePlot);

        //Remove source plot from online players
        removePlotFromPlayers(sourcePlot);

        //Save target plot
        targetPlot.save();
    }

    @Override
    public void removePlotFromPlayers(Plot plot)
    {
        // Clears the selected plot of each player in the repository whose current plot equals the
        // given one, so no player keeps a reference to a removed plot.
        for (CorePlayer player : playerRepository)
        {
            Optional<Plot> p = player.getPlots().getCurrentPlot();
            if (p.isPresent() && p.get().equals(plot))
            {
                player.getPlots().setCurrentPlot(null);
            }
        }
    }

    private void ensureNotSellingToAnExistingOwner(List<ECPlayer> playersSellingTo, Plot plot)
            throws PlotException
    {
        for (ECPlayer player : playersSellingTo)
        {
            if (plot.getOwnerIds().contains(player.getId()))
            {
                throw new PlotException(I18n.getLabel("plot.sell.cannot-sell-to-same-player"));
            }
        }
    }

    private void withdrawFromNewOwners(Plot plot, List<ECPlayer> playersSellingTo, double totalPrice)
            throws PlotException
    {
        // Even split among buyers, e.g. a price of 100 for 4 buyers charges 25 each.
        double pricePerPlayer = totalPrice / playersSellingTo.size();

        // Every buyer is checked first, so a buyer who is short stops the sale before anyone is
        // charged.
        ensureNewOwnersHaveEnoughMoney(playersSellingTo, pricePerPlayer);

        String transactionMessage = I18n.getLabel("plot.sell.economy-line", plot.getName());
        for (ECPlayer player : playersSellingTo)
        {
            try
            {
                player.getEconomy().withdraw(pricePerPlayer, transactionMessage, "Plot");
            }
            catch (EconomyException ex)
            {
                throw new PlotException(ex.getMessage());
            }
        }
    }

    private void ensureNewOwnersHaveEnoughMoney(List<ECPlayer> playersSellingTo,
                                                double pricePerPlayer)
            throws PlotException
    {
        List<String> ignsNotEnoughMoney = new ArrayList<>(playersSellingTo.size());
        for (ECPlayer player : playersSellingTo)
        {
            if (!player.getEconomy().hasBalance(pricePerPlayer))
            {
                ignsNotEnoughMoney.add(player.getIgn());
            }
        }

        if (!ignsNotEnoughMoney.isEmpty())
        {
            throw new PlotException(I18n.getLabel("plot.sell.not-enough-money"));
        }
    }

    /**
     * Splits the amount evenly over the plot's current owners, e.g. 90 among 3 owners deposits 30
     * each. It is used both for sale proceeds and for delete refunds.
     */
    private void payCurrentOwners(Plot plot, double price, String transactionMessage)
    {
        List<CorePlayer> currentOwners = plot.getOwners();
        double paymentPerPlayer = price / currentOwners.size();
        for (CorePlayer player : currentOwners)
        {
            player.getEconomy().deposit(paymentPerPlayer, transactionMessage, "Plot");
        }
    }

    private void transferPlot(List<ECPlayer> playersSellingTo, Plot plot)
    {
        // Buyers fully replace the previous owners; nobody from the old owner list is kept.
        List<Integer> newOwnerIds = playersSellingTo
                .stream()
                .map(ECPlayer::getId)
                .toList();
        plot.setOwnerIds(newOwnerIds);
        plot.save();
    }

    @Override
    public Optional<Plot> getPlotAtPoint(PlotType plotType, Point2D point2D)
    {
        // Optional.ofNullable(x.orElse(null)) turns the subtype Optional into Optional<Plot>,
        // because Optional is not covariant.
        return switch (plotType)
        {
            case GRID ->
            {
                Optional<GridPlot> gridPlot = getGridPlotAtPoint(point2D);
                yield Optional.ofNullable(gridPlot.orElse(null));
            }
            case NATURAL ->
            {
                Optional<NaturalPlot> naturalPlot = getNaturalPlotAtPoint(point2D);
                yield Optional.ofNullable(naturalPlot.orElse(null));
            }
        };
    }

    /**
     * Resolves the cell under the point and whether the point is on the plot itself or on the
     * south, east or corner path of that cell. A path square belongs to the cell's plot only if
     * that plot also owns the neighbour across the path.
     */
    private Optional<GridPlot> getGridPlotAtPoint(Point2D point)
    {
        PlotCoordinate coordinate = PlotCoordinateUtility.getPlotCoordinate(point);
        PlotBlockType position = coordinate.getTypeAtAbsolutePoint(point);
        // Looked up before the branch, because both the plot case and the path case need the
        // cell's plot.
        Optional<GridPlot> plot = plotRepository.findGridPlotByCoordinate(coordinate);
        if (position == PlotBlockType.PLOT)
        {
            //Position is plot, return plot if it exists
            return plot;
        }
        else if (plot.isPresent())
        {
            //Check if the plot owns this path piece
            List<PlotCoordinate> areas = plot.get().getAreas();

            //Check if plot owns relevant areas
            boolean containsSouthArea = areas.contains(coordinate.south());
            boolean containsEastArea = areas.contains(coordinate.east());
            boolean containsSouthEastArea = areas.contains(coordinate.south().east());

            //In the ascii diagram below, if the current plot (*) is owned by someone, then these are the values of the conditions
            //  +---+---+
            //  | * | A |
            //  +---+---+
            //  | B | C |
            //  +---+---+
            //position == PATH_SOUTH && containsSouthArea == perspective of B
            //position == PATH_EAST && containsEastArea == perspective of A
            //position == PATH_CORNER && containsSouthArea && containsSouthEastArea && containsEastArea == perspective of C
            if ((position == PlotBlockType.PATH_SOUTH && containsSouthArea)
                    || (position == PlotBlockType.PATH_EAST && containsEastArea)
                    || (position == PlotBlockType.PATH_CORNER && containsSouthArea && containsSouthEastArea
                    && containsEastArea))
            {
                //Player owns this part of the path
                return plot;
            }
        }
        return Optional.empty();
    }

    /**
     * Linear scan of every natural plot and area; the first area containing the point decides the
     * result.
     */
    private Optional<NaturalPlot> getNaturalPlotAtPoint(Point2D point2D)
    {
        List<NaturalPlot> allPlots = plotRepository.findAllNaturalPlots();

        //Loop through every possibility to see if any of them contain this point
        for (NaturalPlot plot : allPlots)
        {
            for (NaturalPlotArea plotArea : plot.getPlotAreas())
            {
                Area2D plotArea2D = toArea2D(plotArea);
                if (plotArea2D.containsPoint(point2D))
                {
                    //Found a plot that exists at this location
                    return Optional.of(plot);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Converts a stored area into its square of side radius × 2 + 1 around the centre; every
     * overlap, containment and cost check goes through it.
     */
    private Area2D toArea2D(NaturalPlotArea plotArea)
    {
        Point2D centerPoint = new Point2D(plotArea.getX(), plotArea.getZ());
        return AreaUtility.createAreaFromPointAndRadius(centerPoint, plotArea.getRadius());
    }

    /**
     * Owned plots come first, then plots the player can edit through access grants; both lists are
     * kept as they are and joined in that order.
     */
    @Override
    public List<PlotInfo> retrievePlotsForPlayersList(ECPlayer player)
    {
        //Retrieve plots the player owns
        List<Plot> ownedPlots = plotRepository.findByOwner(player.getId());
        List<PlotInfo> ownedPlotInfos = ownedPlots
                .stream()
                .map(this::createInfoForPlot)
                .toList();

        //Retrieve plots the player can edit
        List<Integer> accessPlotIds = plotPlayerAccessSession.retrievePlotsPlayerHasAccessTo(player);
        // The ids come from the access session, and the plots are then loaded from the repository
        // in one call.
        List<Plot> accessPlots = plotRepository.findByKeys(accessPlotIds);
        List<PlotInfo> accessPlotInfos = accessPlots
                .stream()
                .map(this::createInfoForPlot)
                .toList();

        //Combine the lists
        List<PlotInfo> plots = new ArrayList<>(ownedPlotInfos.size() + accessPlotInfos.size());

        plots.addAll(ownedPlotInfos);
        plots.addAll(accessPlotInfos);

        return plots;
    }

    /**
     * For each cell of the plot, looks at the four direct neighbours. Other plots are collected
     * once each, while the plot itself and repeats are skipped with equals, so a neighbour
     * touching several cells is listed only once.
     */
    @Override
    public List<PlotInfo> retrieveNeighbouringPlots(GridPlot plot)
    {
        List<Plot> neighbouringPlots = new ArrayList<>();
        for (PlotCoordinate area : plot.getAreas())
        {
            //Check North
            Optional<GridPlot> northPlot = plotRepository.findGridPlotByCoordinate(area.north());
            if (northPlot.isPresent()
                    && !northPlot.get().equals(plot)
                    && !neighbouringPlots.contains(northPlot.get()))
            {
                neighbouringPlots.add(northPlot.get());
            }

            //Check South
            Optional<GridPlot> southPlot = plotRepository.findGridPlotByCoordinate(area.south());
            if (southPlot.isPresent()
                    && !southPlot.get().equals(plot)
                    && !neighbouringPlots.contains(southPlot.get()))
            {
                neighbouringPlots.add(southPlot.get());
            }

            //Check East
            Optional<GridPlot> eastPlot = plotRepository.findGridPlotByCoordinate(area.east());
            if (eastPlot.isPresent()
                    && !eastPlot.get().equals(plot)
                    && !neighbouringPlots.contains(eastPlot.get()))
            {
                neighbouringPlots.add(eastPlot.get());
            }

            //Check West
            Optional<GridPlot> westPlot = plotRepository.findGridPlotByCoordinate(area.west());
            if (westPlot.isPresent()
                    && !westPlot.get().equals(plot)
                    && !neighbouringPlots.contains(westPlot.get()))
            {
                neighbouringPlots.add(westPlot.get());
            }
        }

        return neighbouringPlots
                .stream()
                .map(this::createInfoForPlot)
                .toList();
    }

    /**
     * Owners are turned into simple player views, so the info object does not carry full player
     * instances.
     */
    @Override
    public PlotInfo createInfoForPlot(Plot plot)
    {
        List<PlayerSimple> ownerInfoList = plot.getOwners()
                .stream()
                .map(playerTransformer::toSimple)
                .toList();
        return new PlotInfo(plot.getId(), plot.getName(), plot.getPlotType(), ownerInfoList);
    }

    @Override
    public void sendNotificationToPlotOwners(Plot plot, String message)
    {
        plot.getOwners()
                .forEach(owner -> owner.notify(message));
    }

    /**
     * Steps the player down while keeping their ability to edit. The check runs before removal so
     * a plot can never end up without owners.
     */
    @Override
    public void removePlayerAsOwner(Plot plot, ECPlayer player)
            throws PlotException
    {
        //Ensure the plot has more than one user, otherwise plot will be left with no owners
        ensureNotOnlyOwner(plot);

        //Player is not the only owner, remove them
        plot.getOwnerIds().removeIf(o -> o == player.getId());
        // Saved before access is granted, so the new owner list is stored even if granting access
        // fails.
        plot.save();

        //Allow player who was originally owner to edit the plot
        plotPlayerAccessSession.grantPlayerEditAccessToPlot(player, plot);

        //Send notification to all plot owners
        sendNotificationToPlotOwners(plot,
                I18n.getLabel("plot.step-down-as-owner.notification",
                        player.getIgn(),
                        plot.getName()));
    }

    private void ensureNotOnlyOwner(Plot plot)
            throws PlotException
    {
        // Compares against 1 only; whether the player is an owner at all is not checked here.
        if (plot.getOwnerIds().size() == 1)
        {
            //Player is attempting to step down from plot with only 1 owner
            throw new PlotException(I18n.getLabel("plot.step-down-as-owner.you-are-only-owner"));
        }
    }

    @Override
    public void deletePlot(Plot plot)
    {
        //Check if any money should be refunded to player
        double price = calculateRefundForPlotDelete(plot);

        //Delete plot from repository
        plotRepository.remove(plot);

        payCurrentOwners(plot, price, I18n.getLabel("plot.delete.economy-line", plot.getName()));
    }

    /**
     * Refund at current settings, not at the price actually paid. Grid: grid price times number of
     * cells, e.g. 3 cells at 100 refund 300. Natural: e.g. a radius 1 area gives 9 squares, and a
     * second radius 1 area sharing 6 squares with it adds 3, so 12 squares are refunded. Any other
     * plot type throws IllegalArgumentException.
     */
    private double calculateRefundForPlotDelete(Plot plot)
    {
        if (plot instanceof GridPlot gridPlot)
        {
            double price = PlotGlobalSettings.get().getGridPrice();
            return price * gridPlot.getAreas().size();
        }
        else if (plot instanceof NaturalPlot naturalPlot)
        {
            // Each area counts only the squares it adds to the areas before it, as purchase and
            // add-area charge them, at the current price per square.
            List<NaturalPlotArea> countedAreas = new ArrayList<>();
            int squares = 0;
            for (NaturalPlotArea area : naturalPlot.getPlotAreas())
            {
                squares += countNewSquaresNotInExistingAreas(area, countedAreas);
                countedAreas.add(area);
            }
            return squares * PlotGlobalSettings.get().getPricePerSquare();
        }
        else
        {
            throw new IllegalArgumentException(String.format("Invalid plot type %s for plot %s",
                    plot.getClass().getName(),
                    plot.getId()));
        }
    }

    /**
     * Static, so it is set up at class load even though it is declared last; only getAvailablePlot
     * writes to it.
     */
    private static final Log log = Log.getLogger(PlotSessionImpl.class.getName());
}
