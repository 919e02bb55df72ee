package com.sydalix.mod.tablist;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.util.ComponentUtil;

import java.util.Optional;

import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A listener for tab list events.
 */
@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class TabListListener {

    /**
     * Held once for the class, because event handlers here are static.
     */
    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();


    /**
     * When the tab list name is needed, replace it with the display name.
     *
     * Note: only runs on server side
     *
     * @param event
     */
    @SubscribeEvent
    public static void onTabListDisplayName(PlayerEvent.TabListNameFormat event) {
        // get display name for player
        Optional<ECPlayer> player = onlinePlayerCache.getPlayer(event.getPlayer().m_142081_());
        // Players not yet in the online cache keep the default tab list name rather than failing
        // the event.
        if (player.isEmpty()) {
            return;
        }
        // convert display name to chat component
        TextComponent component = ComponentUtil.buildComponentFromTextItem(player.get().getDisplayName());
        // set the display name on the event
        event.setDisplayName(component);
    }

    /**
     * Only static event handlers; never instantiated.
     */
    private TabListListener() {
        // no-op
    }

}
