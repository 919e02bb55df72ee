/*
 * Cancelable Forge event raised when a player interacts with an NPC. It carries the player, the
 * NPC and the click type. Handlers add labelled actions to a shared mutable list, and each action
 * gets its own identifier.
 */
package com.sydalix.mod.npc;

import com.sydalix.base.ClickType;
import com.sydalix.core.npc.NPC;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public final class NPCInteractEvent extends Event {

    private final OnlinePlayer onlinePlayer;
    private final NPC npc;
    private final ClickType clickType;
    private final List<NPCAction> actions = new ArrayList<>();

    /**
     * Package-private, so only code in this package can raise the event.
     */
    NPCInteractEvent(OnlinePlayer onlinePlayer, NPC npc, ClickType clickType) {
        this.onlinePlayer = onlinePlayer;
        this.npc = npc;
        this.clickType = clickType;
    }

    public OnlinePlayer getOnlinePlayer() {
        return onlinePlayer;
    }

    public NPC getNpc() {
        return npc;
    }

    public ClickType getClickType() {
        return clickType;
    }

    public void addAction(String label, Runnable runnable) {
        // A fresh random UUID per call gives two actions with the same label different
        // identifiers. That identifier is what NPCServiceImpl matches a selection against.
        actions.add(new NPCAction(label, UUID.randomUUID(), runnable));
    }

    /**
     * Returns the live list, so actions added by later handlers show up in it too.
     */
    public List<NPCAction> getActions() {
        return actions;
    }

}
