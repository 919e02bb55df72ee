/*
 * Handles player plot commands. Each request becomes either a client-bound packet that opens or
 * updates a menu, or a Response built from I18n labels; the purchase, sale, access, approval,
 * merge and delete rules themselves live in the injected sessions and repositories. Changing
 * actions mostly follow one order: look up the plot, ask one or more players to confirm, check
 * owner access, then apply the change. Sale, promotion and deletion pass that change to
 * executeWithApproval. PlotException and BlockedPhraseException become failed responses with a
 * title. A grid merge also works out the path blocks between the two plots and clears them in
 * scheduled synchronous batches.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.common.Range;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.AreaUtility;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.blockedphrase.BlockedPhraseException;
import com.sydalix.core.blockedphrase.BlockedPhraseService;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.namegenerator.NameGeneratorSession;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.settings.PlayerSettingsSession;
import com.sydalix.core.plot.GridPlot;
import com.sydalix.core.plot.Plot;
import com.sydalix.core.plot.PlotAreaSession;
import com.sydalix.core.plot.PlotCoordinate;
import com.sydalix.core.plot.PlotException;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.core.plot.PlotNearbyAreaMapItem;
import com.sydalix.core.plot.PlotNearbyAreaType;
import com.sydalix.core.plot.PlotPermissionChecker;
import com.sydalix.core.plot.PlotPermissionException;
import com.sydalix.core.plot.PlotPurchaseResponse;
import com.sydalix.core.plot.PlotRepository;
import com.sydalix.core.plot.PlotSession;
import com.sydalix.core.plot.PlotType;
import com.sydalix.core.plot.access.PlotPlayerAccessSession;
import com.sydalix.core.plot.approval.PlotActionType;
import com.sydalix.core.plot.approval.PlotApprovalSession;
import com.sydalix.core.plot.map.grid.PlotGridMapItem;
import com.sydalix.core.plot.map.grid.PlotGridMapSession;
import com.sydalix.core.plot.map.natural.PlotNaturalMapItem;
import com.sydalix.core.plot.setting.PlotGlobalSettings;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.packet.ClientBoundGridPlotPurchaseMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundNaturalPlotPurchaseMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotAccessMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotListMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotMergeMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotMinimapUpdatePacket;
import com.sydalix.mod.packet.ClientBoundPlotNearbyAreasUpdatePacket;
import com.sydalix.mod.packet.ClientBoundPlotNearbyMapOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotPendingApprovalsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlotPriceCalculationUpdatePacket;
import com.sydalix.mod.packet.ClientBoundPlotPurchaseRandomNamePacket;
import com.sydalix.mod.packet.ClientBoundPlotSellMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.plot.worldgen.PlotWorldGenUtil;
import com.sydalix.mod.prompt.PlayerSearchPrompt;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class PlotServiceImpl implements PlotService {

  @Service private PlotSession plotSession;
  @Service private PlotPlayerAccessSession plotPlayerAccessSession;
  @Service private PlotRepository plotRepository;
  @Service private PlotPageService plotPageService;
  @Service private PlotAccessPageService plotAccessPageService;
  @Service private PlotApprovalSession plotApprovalSession;
  @Service private PlotPendingApprovalsPageService plotPendingApprovalsPageService;
  @Service private PlayerRepository playerRepository;
  @Service private PlayerTransformer playerTransformer;
  @Service private PlotGridResetSession plotGridResetSession;
  @Service private PlotGridMapSession plotGridMapSession;
  @Service private PlotGridWorldPurgeSession plotGridWorldPurgeSession;
  @Service private NameGeneratorSession nameGeneratorSession;
  @Service private PlotAreaSession plotAreaSession;
  @Service private PlayerSettingsSession playerSettingsSession;
  @Service private com.sydalix.core.plot.map.natural.PlotNaturalMapSession plotNaturalMapSession;
  @Service private BlockedPhraseService blockedPhraseService;

  @Override
  public Response showPurchaseMenu(OnlinePlayer player) {
    // The plot type comes from the level the player is in now. The switch below must cover every
    // PlotType, so a new type needs a case here and one in ensurePlotWorld.
    PlotType plotType = PlotType.requirePlotTypeForLevel(player.getECLevel());

    // Only natural plots depend on the flag; the grid purchase menu still opens while
    // NATURAL_PLOTS is disabled.
    if (FeatureFlag.NATURAL_PLOTS.isDisabled() && plotType == PlotType.NATURAL) {
      return ResponseFactory.fail(I18n.getLabel("plot.not-in-plot-world"));
    }

    // A player with no current location throws NoSuchElementException here instead of getting a
    // failed Response.
    DirectionalCoordinate coordinate = player.getLocation().getCurrent().orElseThrow();

    Object menuPacket =
        switch (plotType) {
          case GRID -> new ClientBoundGridPlotPurchaseMenuOpenPacket(coordinate);
          case NATURAL -> {
            // The minimum radius is read from the global settings each time the menu opens and
            // goes into the packet with the player's position.
            int minimumRadius = PlotGlobalSettings.get().getMinimumPlotRadius();
            yield new ClientBoundNaturalPlotPurchaseMenuOpenPacket(coordinate, minimumRadius);
          }
        };

    player.sendPacket(menuPacket);
    return ResponseFactory.success();
  }

  @Override
  public Response purchaseGrid(OnlinePlayer player, DirectionalCoordinate coordinate, String name) {
    try {
      // The session does the validation and the charge, and throws PlotException on refusal. In
      // that case there is no teleport, and the catch returns a titled failure.
      PlotPurchaseResponse response = this.plotSession.purchaseNewGridPlot(player, coordinate, name);
      // The player is moved only after the purchase succeeds, to the new plot's spawn point.
      player.getLocation().teleport(response.plot().getSpawnPoint());

      // The economy response supplies the two formatted values in the message: the amount charged
      // and the balance left.
      return ResponseFactory.success(
              I18n.getLabel("plot.purchase.title"),
              I18n.getLabel(
                      "plot.purchase.success.message",
                      response.economyResponse().amountFormatted(),
                      response.economyResponse().balanceFormatted()));
    } catch (PlotException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.purchase.title"), ex);
    }
  }

  @Override
  public Response purchaseNatural(
      OnlinePlayer player, DirectionalCoordinate coordinate, String name, int radius) {

    // feature flag
    if (FeatureFlag.NATURAL_PLOTS.isDisabled()) {
      return ResponseFactory.fail(I18n.getLabel("plot.not-in-plot-world"));
    }

    try {
      // The flag is checked again here, so a natural purchase is refused even when the menu step
      // was skipped. The radius the player chose goes straight to the session.
      PlotPurchaseResponse response =
          this.plotSession.purchaseNewNaturalPlot(player, coordinate, name, radius);
      player.getLocation().teleport(response.plot().getSpawnPoint());

      return ResponseFactory.success(
          I18n.getLabel("plot.purchase.title"),
          I18n.getLabel(
              "plot.purchase.success.message",
              response.economyResponse().amountFormatted(),
              response.economyResponse().balanceFormatted()));
    } catch (PlotException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.purchase.title"), ex);
    }
  }

  /**
   * Maps a plot type to the level that hosts it and throws when the player is elsewhere. For
   * example, GRID requires PLOT_GRID, and a player standing in PLOT_NATURAL gets
   * InvalidPlotWorldException.
   */
  private static void ensurePlotWorld(OnlinePlayer player, PlotType plotType)
      throws InvalidPlotWorldException {
    ECLevel world =
        switch (plotType) {
          case GRID -> ECLevel.PLOT_GRID;
          case NATURAL -> ECLevel.PLOT_NATURAL;
        };
    if (player.getECLevel() != world) {
      throw new InvalidPlotWorldException();
    }
  }

  @Override
  public void showPlayersPlotMenu(OnlinePlayer player, int pageNumber) {
    // Paging is handled by the page service; this method only wraps the page in a packet.
    PlotPage page = this.plotPageService.retrievePlotPageForPlayer(player, pageNumber);
    ClientBoundPlotListMenuOpenPacket packet = new ClientBoundPlotListMenuOpenPacket(page);
    player.sendPacket(packet);
  }

  @Override
  public Response showCurrentPlotMenu(OnlinePlayer player) {
    // Works only on the plot the player is in now. With no current plot it fails with the
    // not-in-a-plot label.
    Optional<Plot> plot = player.getPlots().getCurrentPlot();

    if (plot.isPresent()) {
      showMenuForPlot(player, plot.get());
      return ResponseFactory.success();
    }

    return ResponseFactory.fail(I18n.getLabel("plot.not-in-a-plot"));
  }

  @Override
  public void showPlotMenu(OnlinePlayer player, int plotId) {
    // Looks the plot up by id and shares showMenuForPlot with showCurrentPlotMenu, so both menus
    // carry the same kind of PlotInfo.
    Plot plot = this.plotRepository.findByKey(plotId);
    showMenuForPlot(player, plot);
  }

  private void showMenuForPlot(OnlinePlayer player, Plot plot) {
    // The session builds the PlotInfo the client menu displays.
    PlotInfo plotInfo = this.plotSession.createInfoForPlot(plot);
    ClientBoundPlotMenuOpenPacket packet = new ClientBoundPlotMenuOpenPacket(plotInfo);
    player.sendPacket(packet);
  }

  @Override
  public Response renamePlot(OnlinePlayer player, int plotId) {
    Plot plot = this.plotRepository.findByKey(plotId);

    try {
      // The owner check comes before the prompt, so a player without owner access never sees the
      // rename input.
      PlotPermissionChecker.ensureOwnerAccess(player, plot);

      Optional<String> name =
          TextInputPrompt.showTextInputPrompt(
              player,
              I18n.getLabel("plot.rename.title"),
              I18n.getLabel("plot.rename.enter-new-name"));

      // If the prompt gives back no value, the method ends with a bare fail() and no message.
      if (name.isPresent()) {
        // Extra spaces are removed before the blocked-phrase check, so the check and the saved
        // name see the same text.
        String n = StringUtils.removeExtraSpaces(name.get());
        // A blocked phrase throws before setName, so a rejected name is never written to the plot.
        this.blockedPhraseService.ensureNoBlockedPhrases(n);
        plot.setName(n);
        plot.save();
        return ResponseFactory.success(
            I18n.getLabel("plot.rename.title"), I18n.getLabel("plot.rename.success", n));
      }

      return ResponseFactory.fail();

    } catch (PlotException | BlockedPhraseException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.rename.title"), ex);
    }
  }

  @Override
  public void showPlotAccessMenu(OnlinePlayer player, int plotId, int pageNumber) {
    // The plot id goes into the packet next to the access page it belongs to.
    PlotAccessPage page = this.plotAccessPageService.retrieveAccessPage(plotId, pageNumber);
    ClientBoundPlotAccessMenuOpenPacket packet =
        new ClientBoundPlotAccessMenuOpenPacket(plotId, page);
    player.sendPacket(packet);
  }

  @Override
  public Response teleportToPlot(OnlinePlayer player, int plotId) {
    Plot plot = this.plotRepository.findByKey(plotId);
    // Teleports to the stored spawn point of the plot with the given id.
    player.getLocation().teleport(plot.getSpawnPoint());
    return ResponseFactory.success(I18n.getLabel("plot.teleport-to-plot.success"));
  }

  @Override
  public Response setSpawn(OnlinePlayer player) {
    Optional<Plot> plot = player.getPlots().getCurrentPlot();

    if (plot.isPresent()) {
      Plot p = plot.get();
      try {
        PlotPermissionChecker.ensureOwnerAccess(player, p);
        // The new spawn is the player's exact current position and facing, taken after the owner
        // check.
        DirectionalCoordinate playersLocation = player.getLocation().getCurrent().orElseThrow();
        p.setSpawnPoint(playersLocation);
        p.save();
        return ResponseFactory.success(
            I18n.getLabel("plot.set-spawn.success.title"),
            I18n.getLabel("plot.set-spawn.success.message"));
      } catch (PlotPermissionException ex) {
        // Unlike most failures in this class, this one carries no title label.
        return ResponseFactory.fail(ex);
      }
    }

    return ResponseFactory.fail(I18n.getLabel("plot.not-in-a-plot"));
  }

  @Override
  public Response grantAccessToPlot(OnlinePlayer player, int plotId) {
    try {
      Plot plot = this.plotRepository.findByKey(plotId);

      PlotPermissionChecker.ensureOwnerAccess(player, plot);

      // After the owner check, the owner picks the player to grant. If the search gives back
      // nothing, the method ends with a bare fail() at the end of the try.
      Optional<ECPlayer> playerToGrant = PlayerSearchPrompt.showPlayerSearchPrompt(player);

      if (playerToGrant.isPresent()) {

        ConfirmResponse editAccessResponse =
            player
                .getConfirmation()
                .confirm(
                    I18n.getLabel("plot.access.title"),
                    I18n.getLabel("plot.access.should-give-edit.message"));

        // Cancel and No differ. Cancel stops with nothing granted; No still grants plain access,
        // just without edit rights.
        if (editAccessResponse.isCancel()) {
          return ResponseFactory.fail();
        }

        boolean editAccess = editAccessResponse.isYes();

        if (editAccess) {
          this.plotPlayerAccessSession.grantPlayerEditAccessToPlot(playerToGrant.get(), plot);
        } else {
          this.plotPlayerAccessSession.grantPlayerAccessToPlot(playerToGrant.get(), plot);
        }

        return ResponseFactory.success(
            I18n.getLabel("plot.access.title"),
            I18n.getLabel(
                "plot.access.grant.success", playerToGrant.get().getIgn(), plot.getName()));
      }

      return ResponseFactory.fail();
    } catch (PlotPermissionException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.access.title"), ex);
    }
  }

  @Override
  public Response revokeAccessFromPlot(OnlinePlayer player, int plotId, int playerId) {
    // The repository lookup sits outside the try, so only the permission failure below becomes a
    // titled failure.
    Plot plot = this.plotRepository.findByKey(plotId);

    try {
      PlotPermissionChecker.ensureOwnerAccess(player, plot);
      CorePlayer playerToRevoke = this.playerRepository.findByKey(playerId);

      this.plotPlayerAccessSession.revokePlayersAccessToPlot(playerToRevoke, plot);

      // The player is loaded again by the same key after revocation, and this second copy supplies
      // the name in the success message.
      CorePlayer revokedPlayer = this.playerRepository.findByKey(playerId);

      return ResponseFactory.success(
          I18n.getLabel("plot.access.title"),
          I18n.getLabel("plot.access.revoke.success", revokedPlayer.getIgn(), plot.getName()));
    } catch (PlotPermissionException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.access.title"), ex);
    }
  }

  @Override
  public boolean shouldBlockInteraction(
      OnlinePlayer player, PlotType plotType, Point2D coordinates) {
    // Returns true to block. A point outside every plot gives an empty Optional, and orElse(true)
    // blocks it; inside a plot, the action is blocked unless the player has edit access there.
    Optional<Plot> plot = this.plotSession.getPlotAtPoint(plotType, coordinates);
    return plot.map(value -> !PlotPermissionChecker.hasEditAccess(player, value)).orElse(true);
  }

  @Override
  public Response startPlotSell(OnlinePlayer player, int plotId) {
    // Only picks the buyer and opens the sell menu with the plot id, the plot name and the buyer's
    // simple form. Price entry and the ownership check happen later, in sellPlot.
    Optional<ECPlayer> toPlayer = PlayerSearchPrompt.showPlayerSearchPrompt(player);
    if (toPlayer.isPresent()) {
      Plot plot = this.plotRepository.findByKey(plotId);

      PlotSellInfo info =
          new PlotSellInfo(
              plot.getId(),
              plot.getName(),
              this.playerTransformer.toSimple(toPlayer.get().getCorePlayer()));
      ClientBoundPlotSellMenuOpenPacket packet = new ClientBoundPlotSellMenuOpenPacket(info);
      player.sendPacket(packet);
      return ResponseFactory.success();
    }

    return ResponseFactory.fail();
  }

  @Override
  public Response sellPlot(OnlinePlayer player, int plotId, int sellToPlayerId, double price) {
    // The steps run in this order: the seller confirms, the buyer must be online, the seller is
    // told to wait, the buyer confirms, ownership is checked, and then the sale goes through the
    // approval session.
    Plot plot = this.plotRepository.findByKey(plotId);

    ConfirmResponse confirmResponse =
        player
            .getConfirmation()
            .confirm(
                I18n.getLabel("plot.sell.title"),
                I18n.getLabel(
                    "plot.sell.confirm", plot.getName(), EconomyUtilities.formatCurrency(price)));

    // Any answer other than Yes, Cancel included, ends the sale with a bare fail().
    if (!confirmResponse.isYes()) {
      return ResponseFactory.fail();
    }

    CorePlayer sellToPlayer = this.playerRepository.findByKey(sellToPlayerId);

    // The buyer must be online to answer the confirmation, so an offline buyer fails at once, with
    // their name in the message.
    if (!sellToPlayer.isOnline()) {
      return ResponseFactory.fail(I18n.getLabel("player.not-online", sellToPlayer.getIgn()));
    }

    player.sendMessage(I18n.getLabel("plot.sell.waiting-for-confirmation", sellToPlayer.getIgn()));

    ConfirmResponse newOwnerConfirmation =
        sellToPlayer
            .getConfirmation()
            .confirm(
                I18n.getLabel("plot.buy-from-player.title"),
                I18n.getLabel(
                    "plot.buy-from-player.message",
                    plot.getName(),
                    EconomyUtilities.formatCurrency(price)));

    // If the buyer declines, the seller gets a titled failure naming the buyer.
    if (!newOwnerConfirmation.isYes()) {
      return ResponseFactory.fail(
          I18n.getLabel("plot.sell.title"),
          I18n.getLabel("plot.sell.player-denied", sellToPlayer.getIgn()));
    }

    try {
      PlotPermissionChecker.ensureOwnerAccess(player, plot);

      // The lambda holds the actual sale. executeWithApproval decides whether to run it, and this
      // method returns that session's Response unchanged.
      return this.plotApprovalSession.executeWithApproval(
          PlotActionType.SELL,
          plot,
          player,
          () -> {
            // The buyer is wrapped in a one-element list because sellPlot takes a list of new
            // owners.
            this.plotSession.sellPlot(plot, Collections.singletonList(sellToPlayer), price);
            return ResponseFactory.success(
                I18n.getLabel("plot.sell.title"),
                I18n.getLabel("plot.sell.success", plot.getName(), sellToPlayer.getIgn()));
          });
    } catch (PlotException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.sell.title"), ex);
    }
  }

  @Override
  public void showPendingApprovalsMenuToPlayer(OnlinePlayer player) {
    // This overload always opens the first page.
    showPendingApprovalsMenuToPlayer(player, 1);
  }

  @Override
  public void showPendingApprovalsMenuToPlayer(OnlinePlayer player, int pageNumber) {
    PlotPendingApprovalsPage page =
        this.plotPendingApprovalsPageService.retrieveApprovalsPage(player, pageNumber);
    ClientBoundPlotPendingApprovalsMenuOpenPacket packet =
        new ClientBoundPlotPendingApprovalsMenuOpenPacket(page);
    player.sendPacket(packet);
  }

  @Override
  public Response acceptApproval(OnlinePlayer player, int plotId, PlotActionType actionType) {
    Plot plot = this.plotRepository.findByKey(plotId);
    try {
      // Accepting makes no owner check here. The acting player is passed to provideApproval, and
      // that call's Response is returned as is.
      return this.plotApprovalSession.provideApproval(plot, actionType, player);
    } catch (PlotException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.approval.fail.title"), ex);
    }
  }

  @Override
  public Response cancelAction(OnlinePlayer player, int plotId, PlotActionType actionType) {
    try {
      Plot plot = this.plotRepository.findByKey(plotId);
      // Only a plot owner may cancel a pending action of the given type.
      PlotPermissionChecker.ensureOwnerAccess(player, plot);
      return this.plotApprovalSession.cancelAction(plot, actionType);
    } catch (PlotException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.approval.fail.title"), ex);
    }
  }

  @Override
  public Response promoteToOwner(OnlinePlayer player, int plotId, int playerId) {
    try {
      Plot plot = this.plotRepository.findByKey(plotId);
      PlotPermissionChecker.ensureOwnerAccess(player, plot);

      CorePlayer playerToPromote = this.playerRepository.findByKey(playerId);
      // Promotion needs the target online, because they must confirm before anything changes.
      if (!playerToPromote.isOnline()) {
        return ResponseFactory.fail(
            I18n.getLabel("plot.promote-owner.title"),
            I18n.getLabel("player.not-online", playerToPromote.getIgn()));
      }
      player.sendMessage(
          I18n.getLabel("plot.prompt-owner.waiting-for-confirmation", playerToPromote.getIgn()));
      ConfirmResponse confirm =
          playerToPromote
              .getConfirmation()
              .confirm(
                  I18n.getLabel("plot.promote-owner.confirm.title"),
                  I18n.getLabel("plot.promote-owner.confirm.message", plot.getName()));

      // Any answer other than Yes from the target stops the promotion, and the owner gets a
      // message naming them.
      if (!confirm.isYes()) {
        return ResponseFactory.fail(
            I18n.getLabel("plot.promote-owner.title"),
            I18n.getLabel("plot.promote-owner.player-did-not-confirm", playerToPromote.getIgn()));
      }

      return this.plotApprovalSession.executeWithApproval(
          PlotActionType.PROMOTE_OWNER,
          plot,
          player,
          () -> {
            // remove access
            this.plotPlayerAccessSession.revokePlayersAccessToPlot(playerToPromote, plot);

            // Existing access is revoked first, then the player's id is added to the owner id list
            // in place and saved, so the player ends up listed as an owner.
            plot.getOwnerIds().add(playerToPromote.getId());
            plot.save();

            // The promoted player is told directly; the returned Response goes to the acting
            // owner.
            playerToPromote.notify(I18n.getLabel("plot.promote-owner.you-are-now-owner", plot.getName()));

            return ResponseFactory.success(
                I18n.getLabel("plot.promote-owner.title"),
                I18n.getLabel("plot.promote-owner.success", playerToPromote.getIgn(), plot.getName()));
          });
    } catch (PlotException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.promote-owner.title"), ex);
    }
  }

  @Override
  public Response stepDownAsOwner(OnlinePlayer player) {
    Optional<Plot> plot = player.getPlots().getCurrentPlot();

    if (plot.isPresent()) {
      Plot p = plot.get();
      try {
        // Stepping down also needs owner access on the current plot, and only a Yes answer removes
        // the player as an owner.
        PlotPermissionChecker.ensureOwnerAccess(player, p);
        ConfirmResponse confirm =
            player
                .getConfirmation()
                .confirm(
                    I18n.getLabel("plot.step-down-as-owner.title"),
                    I18n.getLabel("plot.step-down-as-owner.confirm", p.getName()));

        if (confirm.isYes()) {
          this.plotSession.removePlayerAsOwner(p, player);
          return ResponseFactory.success(
              I18n.getLabel("plot.step-down-as-owner.title"),
              I18n.getLabel("plot.step-down-as-owner.success", p.getName()));
        }

        return ResponseFactory.fail();
      } catch (PlotException ex) {
        return ResponseFactory.fail(I18n.getLabel("plot.step-down-as-owner.title"), ex);
      }
    }

    return ResponseFactory.fail(
        I18n.getLabel("plot.step-down-as-owner.title"), I18n.getLabel("plot.not-in-a-plot"));
  }

  @Override
  public Response autoPurchasePlot(OnlinePlayer player) {
    // With no name given, a generated random name is used and the named overload does the
    // purchase.
    String name = this.nameGeneratorSession.getRandomName();
    return autoPurchasePlot(player, name);
  }

  @Override
  public Response autoPurchasePlot(OnlinePlayer player, String name) {
    try {
      // The session picks the grid location. As with manual purchases, a failure skips the
      // teleport.
      PlotPurchaseResponse response = this.plotSession.autoPurchaseGridPlot(player, name);
      player.getLocation().teleport(response.plot().getSpawnPoint());
      return ResponseFactory.success(
              I18n.getLabel("plot.purchase.title"),
              I18n.getLabel(
                      "plot.purchase.success.message",
                      response.economyResponse().amountFormatted(),
                      response.economyResponse().balanceFormatted()));
    } catch (PlotException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.purchase.title"), ex);
    }
  }

  @Override
  public Response deletePlot(OnlinePlayer player) {
    Optional<Plot> plot = player.getPlots().getCurrentPlot();

    if (plot.isPresent()) {
      Plot p = plot.get();
      // In deletePlot, the confirmation is asked before the owner check, and the check runs only
      // after a Yes.
      ConfirmResponse confirm =
          player
              .getConfirmation()
              .confirm(
                  I18n.getLabel("plot.delete.title"),
                  I18n.getLabel("plot.delete.confirm", p.getName()));
      if (confirm.isYes()) {
        try {
          PlotPermissionChecker.ensureOwnerAccess(player, p);
          return this.plotApprovalSession.executeWithApproval(
              PlotActionType.DELETE,
              p,
              player,
              () -> {
                // The deletion runs in this order: delete the plot, reset the terrain only when it
                // is a GridPlot, then remove the plot from its players. Natural plots skip the
                // reset.
                plotSession.deletePlot(p);

                if (p instanceof GridPlot gridPlot) {
                  plotGridResetSession.resetPlot(gridPlot);
                }
                this.plotSession.removePlotFromPlayers(p);

                return ResponseFactory.success(
                    I18n.getLabel("plot.delete.title"), I18n.getLabel("plot.delete.success"));
              });
        } catch (PlotException ex) {
          return ResponseFactory.fail(I18n.getLabel("plot.delete.title"), ex);
        }
      }

      return ResponseFactory.fail();
    }

    return ResponseFactory.fail(
        I18n.getLabel("plot.delete.title"), I18n.getLabel("plot.not-in-a-plot"));
  }

  @Override
  public Response showMap(final OnlinePlayer player) {
    try {
      // The nearby map is offered only in the grid plot world.
      ensurePlotWorld(player, PlotType.GRID);

      DirectionalCoordinate position = player.getLocation().getCurrent().orElseThrow();
      // Only x, y, z and world are copied into a plain Coordinate, so the player's facing is
      // dropped.
      Coordinate coordinate = new Coordinate(position.x(), position.y(), position.z(), position.world());

      List<PlotGridMapItem> mapItems = this.plotGridMapSession.retrieveSurroundingMapData(coordinate, player);

      ClientBoundPlotNearbyMapOpenPacket packet = new ClientBoundPlotNearbyMapOpenPacket(mapItems);

      player.sendPacket(packet);
      return ResponseFactory.success();

    } catch (PlotException ex) {
      return ResponseFactory.fail(ex);
    }
  }

  @Override
  public Response showMergeMenu(OnlinePlayer player) {
    try {
      // The player must be in the grid world, be inside a plot, and own it; the plot itself must
      // also be of GRID type before the menu opens.
      ensurePlotWorld(player, PlotType.GRID);

      Optional<Plot> currentPlot = player.getPlots().getCurrentPlot();
      if (currentPlot.isPresent()) {
        PlotPermissionChecker.ensureOwnerAccess(player, currentPlot.get());

        // check if grid
        if (currentPlot.get().getPlotType() != PlotType.GRID) {
          return ResponseFactory.fail(
              I18n.getLabel("plot.merge.title"),
              I18n.getLabel("plot.merge.not-grid-world"));
        }

        // The cast follows the GRID type check above and relies on GRID-typed plots being GridPlot
        // instances.
        GridPlot gridPlot = (GridPlot) currentPlot.get();

        PlotInfo targetPlot = this.plotSession.createInfoForPlot(gridPlot);

        // The session supplies the neighbouring plots offered as merge sources, each as PlotInfo.
        List<PlotInfo> neighbouringPlots = plotSession.retrieveNeighbouringPlots(gridPlot);
        ClientBoundPlotMergeMenuOpenPacket packet = new ClientBoundPlotMergeMenuOpenPacket(targetPlot, neighbouringPlots);
        player.sendPacket(packet);
        return ResponseFactory.success();
      }

      return ResponseFactory.fail(
          I18n.getLabel("plot.merge.title"), I18n.getLabel("plot.not-in-a-plot"));

    } catch (PlotException ex) {
      return ResponseFactory.fail(I18n.getLabel("plot.merge.title"), ex);
    }
  }

  @Override
  public Response mergePlots(OnlinePlayer player, int targetPlotId, int sourcePlotId) {
    // Both ids must refer to grid plots, since the results are cast to GridPlot before the
    // confirmation is asked.
    GridPlot targetPlot = (GridPlot) this.plotRepository.findByKey(targetPlotId);
    GridPlot sourcePlot = (GridPlot) this.plotRepository.findByKey(sourcePlotId);

    ConfirmResponse confirmResponse = player.getConfirmation().confirm(
        I18n.getLabel("plot.merge.title"),
        I18n.getLabel("plot.merge.confirm", sourcePlot.getName(), targetPlot.getName())
    );

    if (confirmResponse.isYes()) {
      try {

        // The player must own both plots; either failed check leaves the plots unmerged.
        PlotPermissionChecker.ensureOwnerAccess(player, sourcePlot);
        PlotPermissionChecker.ensureOwnerAccess(player, targetPlot);

        // Path points are worked out before mergePlotIntoPlot runs, from the two plots' areas as
        // they stand at that moment.
        List<Point2D> pathsToRemove = getPathsBetweenPlots(targetPlot, sourcePlot);

        this.plotSession.mergePlotIntoPlot(targetPlot, sourcePlot);

        // Clearing is only scheduled here, so success is returned without waiting for the world
        // edits.
        this.clearBlocks(pathsToRemove);

        return ResponseFactory.success(
            I18n.getLabel("plot.merge.title"),
            I18n.getLabel("plot.merge.success")
        );

      } catch (PlotException ex) {
        return ResponseFactory.fail(
            I18n.getLabel("plot.merge.title"), ex
        );
      }
    }

    return ResponseFactory.fail();
  }

  /**
   * Each pass looks only south and east of its own cells, so both directions are needed. If
   * plot2's cell lies south of plot1's, the first pass finds the path; if it lies north, only the
   * second pass does.
   */
  private List<Point2D> getPathsBetweenPlots(GridPlot plot1, GridPlot plot2) {
    Set<Point2D> positions = new LinkedHashSet<>();

    // paths of plot1 bordering plot2
    positions.addAll(getPointsOfPathsToRemove(plot1, plot2));

    // paths of plot2 bordering plot1, no duplicates with set
    positions.addAll(getPointsOfPathsToRemove(plot2, plot1));

    // LinkedHashSet keeps first-seen order and drops points that both passes found.
    return new ArrayList<>(positions);
  }

  /**
   * For each grid cell of plot, checks whether otherPlot holds the cell to the south, east and
   * south-east. A south neighbour adds the path strip below the cell across the plot's x range,
   * and an east neighbour adds the strip beside it across the plot's z range.
   */
  private Set<Point2D> getPointsOfPathsToRemove(GridPlot plot, GridPlot otherPlot) {
    Set<Point2D> positions = new LinkedHashSet<>();

    for (PlotCoordinate area : plot.getAreas()) {

      boolean south = otherPlot.getAreas().contains(area.south());
      boolean east = otherPlot.getAreas().contains(area.east());
      boolean southEast = otherPlot.getAreas().contains(area.south().east());

      // south
      if (south) {
        positions.addAll(getPointsInRanges(
            Range.of(area.getPlotStartX(), area.getPlotEndX()),
            Range.of(area.getPathStartZ(), area.getPathEndZ())
        ));
      }

      // east
      if (east) {
        positions.addAll(getPointsInRanges(
            Range.of(area.getPathStartX(), area.getPathEndX()),
            Range.of(area.getPlotStartZ(), area.getPlotEndZ())
        ));
      }

      // corner
      if (south && southEast && east) {
        positions.addAll(getPointsInRanges(
            Range.of(area.getPathStartX(), area.getPathEndX()),
            Range.of(area.getPathStartZ(), area.getPathEndZ())
        ));
      }

    }

    return positions;
  }

  private Set<Point2D> getPointsInRanges(
      Range<Integer> xRange,
      Range<Integer> zRange
  ) {
    // The capacity is only a size hint. The loops include both bounds, so x from 0 to 4 and z from
    // 10 to 12 produce 5 times 3, that is 15 points.
    Set<Point2D> positions = new LinkedHashSet<>(xRange.getDistance().getIntDistance() * zRange.getDistance().getIntDistance());

    for (int x = xRange.getLowerBound(); x <= xRange.getUpperBound(); x++) {
      for (int z = zRange.getLowerBound(); z <= zRange.getUpperBound(); z++) {
        Point2D p = new Point2D(x, z);
        positions.add(p);
      }
    }
    return positions;
  }

  private void clearBlocks(List<Point2D> points) {
    // Points are split with ListUtils.batch at size 100, and each batch becomes its own
    // synchronous task that calls clearWall on every point in it.
    List<List<Point2D>> batches = ListUtils.batch(points, 100);
    for (List<Point2D> batch : batches) {
      TaskScheduler.executeSyncTask(() -> batch.forEach(PlotWorldGenUtil::clearWall));
    }
  }

  @Override
  public Response purgeWorld(OnlinePlayer player) {
    ConfirmResponse confirmResponse = player.getConfirmation().confirm(
        I18n.getLabel("plot.world-purge.title"),
        I18n.getLabel("plot.world-purge.confirm")
    );
    // Only a Yes starts the purge. The completed message is returned once purgePlotWorld returns
    // on this thread.
    if (confirmResponse.isYes()) {
        player.sendMessage(I18n.getLabel("plot.world-purge.started"));
        this.plotGridWorldPurgeSession.purgePlotWorld();
        return ResponseFactory.success(I18n.getLabel("plot.world-purge.completed"));
    }

    return ResponseFactory.fail();
  }

  @Override
  public void sendRandomPlotPurchaseName(OnlinePlayer player) {
    // A fresh name from the generator is sent to the client.
    String name = this.nameGeneratorSession.getRandomName();
    ClientBoundPlotPurchaseRandomNamePacket packet = new ClientBoundPlotPurchaseRandomNamePacket(name);
    player.sendPacket(packet);
  }

  @Override
  public Response sendPlayerToPlotWorld(OnlinePlayer player) {

    // With the flag off, this fails with no message at all.
    if (FeatureFlag.NATURAL_PLOTS.isDisabled()) {
      return ResponseFactory.fail();
    }

    // Only the natural plot world counts as already there; players anywhere else, the grid world
    // included, are sent to the global plot spawn point.
    if (player.getECLevel() == ECLevel.PLOT_NATURAL) {
      return ResponseFactory.fail(I18n.getLabel("plot.world.teleport.already-in"));
    }

    DirectionalCoordinate spawnPoint = PlotGlobalSettings.get().getSpawnPoint();
    player.getLocation().teleport(spawnPoint);

    return ResponseFactory.success(I18n.getLabel("plot.world.teleport.success"));
  }

  @Override
  public void sendPriceCalculationUpdate(OnlinePlayer player, int radius) {
    // The session turns the radius into a price, and the client receives only the formatted
    // currency text.
    double price = this.plotSession.calculateCost(radius);
    String formattedPrice = EconomyUtilities.formatCurrency(price);
    ClientBoundPlotPriceCalculationUpdatePacket packet = new ClientBoundPlotPriceCalculationUpdatePacket(formattedPrice);
    player.sendPacket(packet);
  }

  @Override
  public void sendNearbyAreasUpdate(OnlinePlayer player, int x, int z, int radius) {
    // The target area is built from the chosen centre and radius, and the session returns the plot
    // areas near it that conflict with it.
    Area2D targetArea = AreaUtility.createAreaFromPointAndRadius(new Point2D(x, z), radius);

    List<PlotNearbyAreaMapItem> nearbyPlots = this.plotAreaSession.retrieveNearbyConflictAreas(targetArea);

    // One extra slot holds the target area, which goes first with type TARGET and a false flag,
    // ahead of the conflict areas.
    List<PlotNearbyAreaMapItem> items = new ArrayList<>(nearbyPlots.size() + 1);
    items.add(new PlotNearbyAreaMapItem(Collections.singletonList(targetArea), PlotNearbyAreaType.TARGET, false));
    items.addAll(nearbyPlots);

    ClientBoundPlotNearbyAreasUpdatePacket packet = new ClientBoundPlotNearbyAreasUpdatePacket(items);

    player.sendPacket(packet);
  }

  @Override
  public void sendMinimapUpdate(OnlinePlayer player) {
    boolean shouldShow = this.playerSettingsSession.getSettingsForPlayer(player).showPlotMinimap();

    // items stays null when the player has hidden the minimap or is outside the natural world. The
    // packet is still sent in that case.
    List<PlotNaturalMapItem> items = null;

    if (shouldShow && player.getECLevel() == ECLevel.PLOT_NATURAL) {
      DirectionalCoordinate location = player.getLocation().getCurrent().orElseThrow();
      // The int casts cut off the fraction toward zero, so x = -3.7 becomes -3, not -4.
      Point2D point = new Point2D((int) location.x(), (int) location.z());
      items = this.plotNaturalMapSession.retrieveNaturalPlotMapItems(player, point);
    }

    ClientBoundPlotMinimapUpdatePacket packet = new ClientBoundPlotMinimapUpdatePacket(items);
    player.sendPacket(packet);
  }

  @Override
  public Response togglePlotChat(OnlinePlayer player) {
    // togglePlotChat gives back the new state, and that state picks the enabled or disabled label.
    boolean isActive = player.getPlots().togglePlotChat();

    String message = isActive ? I18n.getLabel("plot.chat.enabled") : I18n.getLabel("plot.chat.disabled");
    return ResponseFactory.success(message);
  }
}
