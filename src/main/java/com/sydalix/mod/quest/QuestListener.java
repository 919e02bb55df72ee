/*
 * Routes dedicated-server game events to QuestService. For NPC interaction, movement and
 * right-clicked blocks it chooses between objective handling, when the player has a tracked quest,
 * and quest-start handling when not. Join builds a fresh QuestPlayer, loads its saved quest data
 * and restores tracking, while leave persists that data. Two listeners on the ECEventBus refresh
 * the quest info display and pass conversation responses on. All state is static: injected
 * services and the shared OnlinePlayerCache.
 */
package com.sydalix.mod.quest;

import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.quest.QuestConversationActionResponseEvent;
import com.sydalix.core.quest.QuestTrackStateUpdateEvent;
import com.sydalix.core.quest.menu.QuestMenuItem;
import com.sydalix.core.quest.menu.QuestMenuSession;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.PlayerQuestData;
import com.sydalix.core.quest.state.PlayerQuestState;
import com.sydalix.core.quest.state.QuestPlayerStateSession;
import com.sydalix.mod.movement.PlayerMoveEvent;
import com.sydalix.mod.npc.NPCInteractEvent;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.ECPlayerLeaveEvent;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.BlockPosUtil;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public final class QuestListener {

    @Service
    private static QuestService questService;

    @Service
    private static QuestMenuSession questMenuSession;

    @Service
    private static QuestPlayerStateSession questPlayerStateSession;

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event) {
        // Relies on the QuestPlayer that onPlayerJoin attached to this player through provideData.
        final QuestPlayer player = event.getOnlinePlayer().require(QuestPlayer.class);

        if (player.hasTrackedQuest()) {
            final boolean processed = questService.onObjectiveNpcInteract(player, event.getNpc());
            // The event is cancelled only when the objective handler reports it handled the
            // interaction; otherwise it carries on unchanged.
            if (processed) {
                event.setCanceled(true);
            }

        } else {
            // With no tracked quest, a quest action is offered only if this NPC has menu items for
            // the player. The lambda keeps this list, so a later click uses the items found now,
            // not a fresh lookup.
            final List<QuestMenuItem> sections = questMenuSession.retrieveQuestMenuItemsForNpc(player, event.getNpc());
            if (!sections.isEmpty()) {
                event.addAction(I18n.getLabel("npc.action.quest"), () -> questService.noActiveQuestInteract(event.getOnlinePlayer(), event.getNpc().getId(), sections));
            }
        }
    }

    @SubscribeEvent
    public static void playerMove(PlayerMoveEvent event) {
        final OnlinePlayer player = event.getPlayer();
        final Coordinate coordinate = player.getCoordinate();
        final QuestPlayer questPlayer = player.require(QuestPlayer.class);

        // Same split as NPC interaction: objective checks while tracking, otherwise a check for
        // reaching a quest's starting location.
        if (questPlayer.hasTrackedQuest()) {
            questService.onObjectivePlayerMove(questPlayer, coordinate);

        } else {
            questService.onStartingLocationReach(player, coordinate);
        }
    }

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        // Forge fires RightClickBlock once for each hand, so ignoring the off hand keeps one click
        // from being handled twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        final OnlinePlayer onlinePlayer = onlinePlayerCache.requirePlayer(event.getPlayer().m_142081_()).require(OnlinePlayer.class);
        // The block position is converted with the player's own ECLevel, so the coordinate names
        // the level the player is in.
        final BlockCoordinate blockCoordinate = BlockPosUtil.toBlockCoordinate(event.getPos(), onlinePlayer.getECLevel());
        final QuestPlayer questPlayer = onlinePlayer.require(QuestPlayer.class);

        if (questPlayer.hasTrackedQuest()) {
            questService.onObjectiveBlockInteract(questPlayer, blockCoordinate);

        } else {
            questService.onStartingBlockInteract(onlinePlayer, blockCoordinate);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(ECPlayerJoinEvent event) {
        // create a QuestPlayer for this player
        final OnlinePlayer player = event.getPlayer();
        // A new QuestPlayer replaces any left attached from an earlier session, and the displaced
        // one has its lifecycle shut down so it does not outlive its replacement.
        QuestPlayer questPlayer = new QuestPlayer(player.getCorePlayer());
        Optional<QuestPlayer> previous = player.provideData(questPlayer);
        previous.ifPresent(p -> p.getLifecycleManager().shutdown());

        // The tracked quest is read from this loaded data, so loading and setting it must come
        // before restoring tracking.
        PlayerQuestData data = questPlayerStateSession.loadQuestDataForPlayer(questPlayer);
        questPlayer.setPlayerQuestData(data);

        // if they have a tracked quest then make sure we initialize that quest
        PlayerQuestState trackedQuest = data.getTrackedQuestState();
        // A null tracked state means nothing was being tracked, so tracking is not restored.
        if (trackedQuest != null) {
            questService.setTrackedQuest(player, trackedQuest.getQuest().getId());
        }
        // Runs whether or not a quest was restored, so the display always reflects the freshly
        // loaded state.
        questService.updateQuestInfoDisplay(questPlayer);
    }

    @SubscribeEvent
    public static void onPlayerLeave(ECPlayerLeaveEvent event) {
        final ECPlayer player = event.getPlayer();

        // Leave only persists; unlike join, no QuestPlayer is created or shut down here.
        questPlayerStateSession.persistQuestDataForPlayer(player);
    }

    @ECEventBusListener
    public static void onQuestTrackStateUpdateEvent(QuestTrackStateUpdateEvent event) {
        // This listener and the one below use the ECEventBus, not the Forge bus the other handlers
        // subscribe to.
        questService.updateQuestInfoDisplay(event.getPlayer());
    }

    @ECEventBusListener
    public static void onConversationResponse(QuestConversationActionResponseEvent event) {
        questService.processResponseForPlayer(event.getResponse(), event.getPlayer());
    }

    /**
     * Every member is static, so the class is never instantiated.
     */
    private QuestListener() {}
}
