/*
 * A per-player speed command that multiplies its argument by 0.05 and writes the result into the
 * caller's Abilities. It then sends a ClientboundPlayerAbilitiesPacket so the client gets the new
 * value. The first change remembers the player's prior value by UUID, and the reset subcommand
 * restores it, falling back to 0.05.
 */
package com.sydalix.mod.speed;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;

@Command("speed")
@Permission(value = "sydalix.player.speed")
public class SpeedCommand {

    /**
     * The base value for a multiplier of 1; the command argument is scaled by it.
     */
    private static final float DEFAULT_SPEED = 0.05f;
    /**
     * Shared across all command instances. An entry is added on a player's first speed change, and
     * this class never removes it.
     */
    private static final Map<UUID, Float> defaultSpeeds = new HashMap<>();


    @Command
    public Response onCommand(@Arg double speed) {
        // Example: speed 2 gives 2 × 0.05 = 0.1f, and speed 1 gives 0.05f.
        float speedValue =  (float)(speed * DEFAULT_SPEED);

        ServerPlayer player = ModPlayerContext.getServerPlayer();
        Abilities abilities = player.m_150110_();
        // putIfAbsent keeps the value from before the first change. After calls with 2 and then 3,
        // reset still returns to the original value rather than to 0.1f.
        defaultSpeeds.putIfAbsent(player.m_142081_(), abilities.m_35942_());

        abilities.m_35943_(speedValue);
        // Changing Abilities alone affects only the server side; the clientbound packet carries
        // the updated abilities to the player's client.
        player.f_8906_.m_141995_(new ClientboundPlayerAbilitiesPacket(abilities));

        return ResponseFactory.success("Speed set to " + speed);
    }

    @Command(value = "reset")
    public Response onReset() {
        ServerPlayer player = ModPlayerContext.getServerPlayer();
        // A player who never used the speed command has no entry, so 0.05 is applied.
        float defaultSpeed = defaultSpeeds.getOrDefault(player.m_142081_(), DEFAULT_SPEED);

        Abilities abilities = player.m_150110_();
        abilities.m_35943_(defaultSpeed);
        player.f_8906_.m_141995_(new ClientboundPlayerAbilitiesPacket(abilities));

        return ResponseFactory.success("Speed reset to default 1");
    }

}
