/*
 * Defines player commands for horses, reachable as horse or h. Each command reads the calling
 * player from ModPlayerContext and hands the work to an injected service or to the horse itself.
 * Several subcommands come in pairs: without a name they act on the player's selected horse via
 * requiredSelected, and with a name they look the horse up via getHorseByName. Results return as
 * Response objects built by the services or by ResponseFactory. Most handlers are marked @Async;
 * the hoof-clean-tool, brush and lead commands are not.
 */
package com.sydalix.mod.horse;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.player.menus.HorseMenuService;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Commands;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.horse.access.HorseAccessGrantCommand;
import com.sydalix.mod.horse.access.HorseAccessRevokeCommand;
import com.sydalix.mod.horse.create.HorseCreateMenuService;
import com.sydalix.mod.horse.dead.DeathCertificateService;
import com.sydalix.mod.horse.details.HorseDetailsUpdateService;
import com.sydalix.mod.horse.list.HorseListService;
import com.sydalix.mod.horse.progression.HorseProgressionService;
import com.sydalix.mod.horse.sell.HorseSellService;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@Commands({@Command("horse"), @Command("h")})
public class HorseCommand {

    // These fields are filled by @Service injection; nothing in this class assigns them.
    @Service
    private HorseCreateMenuService horseCreateMenuService;

    @Service
    private HorseMenuService horseMenuService;

    @Service
    private HorseListService horseListService;

    @Service
    private HorseDetailsUpdateService horseDetailsUpdateService;

    @Service
    private HorseSellService horseSellService;

    @Service
    private DeathCertificateService deathCertificateService;

    @Service
    private HorseService horseService;

    @Service
    private HorseProgressionService horseProgressionService;

    @Async
    @Command("create")
    public Response createMenu() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return horseCreateMenuService.showHorseCreateMenuToPlayer(player);
    }

    // Looks the name up in the player's horse collection with getByName. A match becomes the
    // selected horse used by the no-name commands; otherwise the command fails with a not-selected
    // label.
    @Async
    @Command("select")
    public Response selectHorse(@Arg(name = "Name", suggestionProvider = HorseNameArgumentProvider.class) String name) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        Optional<EQHorse> horse = player.getHorses().getByName(name);
        if (horse.isPresent()) {
            player.getHorses().setSelected(horse.get());
            return ResponseFactory.success(I18n.getLabel("horse.selection.horse-selected"));
        }
        return ResponseFactory.fail(I18n.getLabel("horse.selection.not-selected"));
    }

    // Acts on the selected horse without a permission check, unlike the named variant below.
    @Async
    @Commands({@Command("tp"), @Command("call"), @Command("teleport")})
    public Response tpHorse() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        EQHorse horse = player.getHorses().requiredSelected();

        horse.getActions().processAction(
                new HorseRespondToCallAction(horse, player)
        );
        return ResponseFactory.success();
    }

    @Async
    @Commands({@Command("tp"), @Command("call"), @Command("teleport")})
    public Response tpHorse(@Arg(name = "Name", suggestionProvider = HorseNameArgumentProvider.class) String name) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        EQHorse horse = player.getHorses().getHorseByName(name);

        // Requires at least BASIC permission on the named horse, checked before the call action is
        // processed.
        HorsePermissionChecker.ensureHasPermissionLevel(player, horse, HorsePermissionLevel.BASIC);

        horse.getActions().processAction(
                new HorseRespondToCallAction(horse, player)
        );
        return ResponseFactory.success();
    }

    @Async
    @Command("view")
    public Response view() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        EQHorse selectedHorse = player.getHorses().requiredSelected();
        return horseMenuService.showMainMenu(player, selectedHorse);
    }

    @Async
    @Command("view")
    public Response view(@Arg(name = "Name", suggestionProvider = HorseNameArgumentProvider.class) String name) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        // Passes the raw name to the menu service instead of resolving the horse here.
        return horseMenuService.showMainMenu(player, name);
    }

    @Async
    @Commands({@Command("list"), @Command("ls")})
    public void list() {
        horseListService.showHorseListToPlayer(ModPlayerContext.getOnlinePlayer());
    }

    @Async
    @Command("set-name")
    public Response setName() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        EQHorse horse = player.getHorses().requiredSelected();
        return horseDetailsUpdateService.updateHorseName(player, horse);
    }

    @Async
    @Command("set-name")
    public Response setName(@Arg(name = "Name of horse to change", suggestionProvider = HorseNameArgumentProvider.class) String horseNameToChange) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        EQHorse horse = player.getHorses().getHorseByName(horseNameToChange);
        return horseDetailsUpdateService.updateHorseName(player, horse);
    }

    @Async
    @Command("set-current-value")
    public Response setCurrentValue() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        EQHorse horse = player.getHorses().requiredSelected();
        return horseDetailsUpdateService.updateHorseCurrentValue(player, horse);
    }

    @Async
    @Command("set-current-value")
    public Response setCurrentValue(@Arg(name = "Name", suggestionProvider = HorseNameArgumentProvider.class) String name) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        EQHorse horse = player.getHorses().getHorseByName(name);
        return horseDetailsUpdateService.updateHorseCurrentValue(player, horse);
    }

    @Async
    @Command("sell")
    public Response sell(
            @Arg(name = "Name", suggestionProvider = HorseNameArgumentProvider.class) String name,
            @Arg(name = "To Player", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String toPlayerIgn
    ) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        EQHorse horse = player.getHorses().getHorseByName(name);
        // The buyer is passed as a name string; resolving it is left to the sell service.
        return horseSellService.startHorseSellProcess(player, horse, toPlayerIgn);
    }

    @Async
    @Command("grant-access")
    public Response grantAccess(
            @Arg(name = "Name", suggestionProvider = HorseNameArgumentProvider.class) String name,
            @Arg(name = "To Player IGN", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String playerIgn
    ) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        EQHorse horse = player.getHorses().getHorseByName(name);
        // Access changes go through the horse's command executor, as a command object built with
        // the acting player and the target player's name.
        return horse.getCommandExecutor().execute(new HorseAccessGrantCommand(player, playerIgn));
    }

    @Async
    @Command("revoke-access")
    public Response revokeAccess(
            @Arg(name = "Name", suggestionProvider = HorseNameArgumentProvider.class) String name,
            @Arg(name = "From Player IGN", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String playerIgn
    ) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        EQHorse horse = player.getHorses().getHorseByName(name);
        return horse.getCommandExecutor().execute(new HorseAccessRevokeCommand(player, playerIgn));
    }

    @Async
    @Command("death-certificates")
    public Response deathCertificates() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return deathCertificateService.showDeathCertificateMenu(player);
    }

    @Async
    @Command("progression")
    public Response showProgressionMenu() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        // Uses getSelected rather than requiredSelected. With no selection it returns a plain
        // failure without a message label; otherwise it opens the menu by the horse's id.
        Optional<EQHorse> horse = player.getHorses().getSelected();
        if (horse.isPresent()) {
            return horseProgressionService.showHorseProgressionMenu(player, horse.get().getId());
        }

        return ResponseFactory.fail();
    }

    // No @Async here, unlike most handlers in this class.
    @Command("hoof-clean-tool")
    public Response onHoofCleanTool() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return horseService.giveHoofCleaningTool(player);
    }

    @Command("brush")
    public Response onHorseBrush() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return horseService.giveHorseBrush(player);
    }

    @Async
    @Command("speed-increase")
    public Response speedIncrease() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        // No horse is resolved here; only the player is passed to the service.
        return horseService.increaseSelectedHorseSpeed(player);
    }

    @Async
    @Command("speed-decrease")
    public Response speedDecrease() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return horseService.decreaseSelectedHorseSpeed(player);
    }

    @Async
    @Command("walk-straight")
    public Response walkStraight() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return horseService.walkSelectedHorseStraight(player);
    }

    @Command("lead")
    public Response lead() {
        ServerPlayer player = ModPlayerContext.getServerPlayer();
        ItemStack lead = new ItemStack(Items.f_42655_, 1);
        // The inventory call reports whether the stack fit. If it did not, the same stack goes to
        // m_36176_ and the reply says it is on the ground. Both paths answer with success.
        boolean added = player.m_150109_().m_36054_(lead);
        if (added) {
            return ResponseFactory.success(I18n.getLabel("horse-lead.added-to-inventory"));
        }

        player.m_36176_(lead, false);
        return ResponseFactory.success(I18n.getLabel("horse-lead.on-the-ground"));
    }

}
