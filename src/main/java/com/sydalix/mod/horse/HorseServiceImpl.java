/*
 * Implements HorseService by combining the horse repository, the lineage session, the speed
 * service and the entity session. Grooming and speed calls return a success Response in every
 * branch shown, including when nothing happens. The speed and walk commands share one lookup
 * chain: the player's selected horse, then its spawned entity. The lineage menu turns a repository
 * horse into a tree three levels deep, converts it recursively into menu items and sends it to the
 * client in one packet.
 */
package com.sydalix.mod.horse;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.lineage.LineageSession;
import com.sydalix.core.horse.lineage.TreeNode;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.item.HoofCleaningTool;
import com.sydalix.mod.client.item.HorseBrush;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.horse.speed.HorseSpeedService;
import com.sydalix.mod.packet.ClientBoundLineageMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ComponentUtil;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class HorseServiceImpl implements HorseService {

    @Service
    private HorseRepository horseRepository;

    @Service
    private LineageSession lineageSession;

    @Service
    private HorseSpeedService horseSpeedService;

    @Service
    private StandardHorseEntitySession standardHorseEntitySession;

    @Override
    public List<String> getPlayersHorseNames(ECPlayer player) {
        // Only living horses are listed. Null names are dropped and duplicate names are collapsed,
        // so two living horses both named "Star" give one entry. Stream.toList returns an
        // unmodifiable list.
        return player.getHorses().getLiving().stream()
            .map(EQHorse::getName)
            .filter(Objects::nonNull)
            .distinct()
            .toList();
    }

    @Override
    public void showLineageMenu(OnlinePlayer player, int horseId) {
        EQHorse horse = horseRepository.findByKey(horseId);

        // The depth argument is 3; transform walks whatever depth the returned tree has.
        TreeNode node = lineageSession.buildHorsesLineageTree(horse, 3);
        LineageNodeMenuItem nodeItem = transform(node);
        ClientBoundLineageMenuOpenPacket packet = new ClientBoundLineageMenuOpenPacket(nodeItem);
        player.sendPacket(packet);
    }

    private LineageNodeMenuItem transform(TreeNode node) {
        // Parents stay null on a node with no next level, which marks the edge of the tree for the
        // menu.
        LineageNodeMenuItem mother = null;
        LineageNodeMenuItem father = null;

        // Both parents are recursed together, so each node has either two parent items or none.
        if (node.hasNextLevel()) {
            mother = transform(node.mother());
            father = transform(node.father());
        }

        // The coefficient of relationship is sent only for an unlocked lineage; a locked one sends
        // null.
        Float corValue = node.horse().getLineage().isUnlocked()
            ? node.horse().getLineage().getCoefficientOfRelationship()
            : null;

        return new LineageNodeMenuItem(
            node.horse().getId(),
            node.horse().getName(),
            !node.horse().isDead(),
            corValue,
            mother,
            father
        );
    }

    @Override
    public Response giveHoofCleaningTool(OnlinePlayer player) {
        // Builds a new stack of the hoof cleaning tool item and labels it through ComponentUtil.
        // The stack is passed to the server player's m_150109_().m_36054_, and success is returned
        // without checking that result.
        HoofCleaningTool item = ModItems.getHoofCleaningTool();
        ItemStack tool = new ItemStack(item);
        tool.m_41714_(ComponentUtil.buildColoredTextComponent("Hoof Cleaning Tool"));
        player.serverPlayer().m_150109_().m_36054_(tool);
        return ResponseFactory.success();
    }

    @Override
    public Response processHoofCleanToolUse(OnlinePlayer player, EQHorse horse) {
        // Only marks the hooves as cleaned on the horse's care data; the horse argument is used as
        // given, and the player argument is unused.
        horse.getCare().cleanHooves();
        return ResponseFactory.success(I18n.getLabel("horse.hoof-cleaning-tool.used"));
    }

    @Override
    public Response giveHorseBrush(OnlinePlayer player) {
        // Same steps as giveHoofCleaningTool, with the brush item and its own label.
        HorseBrush item = ModItems.getHorseBrush();
        ItemStack tool = new ItemStack(item);
        tool.m_41714_(ComponentUtil.buildColoredTextComponent("Horse Brush"));
        player.serverPlayer().m_150109_().m_36054_(tool);
        return ResponseFactory.success();
    }

    @Override
    public Response processHorseBrushUse(OnlinePlayer player, EQHorse horse) {
        // Records the brushing on the horse's care data and returns the localized confirmation.
        horse.getCare().brush();
        return ResponseFactory.success(I18n.getLabel("horse.brush.used"));
    }

    @Override
    public Response increaseSelectedHorseSpeed(OnlinePlayer player) {
        // With no selected horse, or a selected horse with no spawned entity, the Optional is
        // empty, nothing changes and success is still returned.
        Optional<EntityHorse> h = player.getHorses().getSelected().flatMap(standardHorseEntitySession::findEntityForHorse);
        h.ifPresent(entityHorse -> horseSpeedService.incrementHorseGait(entityHorse, player));
        return ResponseFactory.success();
    }

    @Override
    public Response decreaseSelectedHorseSpeed(OnlinePlayer player) {
        // Mirrors increaseSelectedHorseSpeed, but steps the gait down through the speed service.
        Optional<EntityHorse> h = player.getHorses().getSelected().flatMap(standardHorseEntitySession::findEntityForHorse);
        h.ifPresent(entityHorse -> horseSpeedService.decrementHorseGait(entityHorse, player));
        return ResponseFactory.success();
    }

    @Override
    public Response walkSelectedHorseStraight(OnlinePlayer player) {
        Optional<EntityHorse> h = player.getHorses().getSelected().flatMap(standardHorseEntitySession::findEntityForHorse);
        // Toggles the entity's walk-straight goal, so a second call undoes the first.
        h.map(EntityHorse::getWalkStraightGoal).ifPresent(HorseWalkStraightGoal::toggle);
        return ResponseFactory.success();
    }
}
