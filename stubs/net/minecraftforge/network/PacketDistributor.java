// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> List.of(s.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(
            s -> List.copyOf(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()));

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> targets.apply(input)); }
    public PacketTarget noArg() { return new PacketTarget(() -> targets.apply(() -> null)); }

    /**
     * Unlike Forge, whose target sends the packet itself, this stub's target only lists the
     * receiving players.
     */
    public record PacketTarget(Supplier<List<ServerPlayer>> players) { }
}
