/*
 * Carries a provision container and the server player who interacted with it as a Forge bus event.
 * Both are set at construction and are only read afterwards.
 */
package com.sydalix.mod.provision;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ProvisionContainerInteractEvent extends Event {

    private final ProvisionContainer container;
    private final ServerPlayer player;

    public ProvisionContainerInteractEvent(ProvisionContainer container, ServerPlayer player) {
        this.container = container;
        this.player = player;
    }

    public ProvisionContainer getContainer() {
        return container;
    }

    public ServerPlayer getPlayer() {
        return player;
    }
}
