/*
 * Applies and removes named mob effects on a player's server entity, and sends screen-fade
 * packets. Both effect methods resolve the player to an OnlinePlayer first and then look up the
 * effect name through MobEffectMap. An unknown name therefore throws NullPointerException before
 * any effect is applied. The screen fade skips both steps and sends its packet directly.
 */
package com.sydalix.mod.player.effect;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.Argb;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.effect.PlayerEffectSession;
import com.sydalix.mod.packet.ClientBoundScreenFadePacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.time.Duration;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class PlayerEffectSessionImpl implements PlayerEffectSession {
    @Override
    public void playEffectToPlayer(ECPlayer player, String effectName, Duration duration, int amplifier) {
        ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
        MobEffect effect = MobEffectMap.getEffect(effectName);
        long millisDuration = duration.toMillis();
        // One server tick lasts 50 ms
        int ticks = (int) (millisDuration / ApplicationConstants.MILLISECONDS_PER_TICK);

        // The tick count and the amplifier go into the instance unchanged, together with three
        // fixed flags: false, true, false.
        serverPlayer.m_7292_(new MobEffectInstance(effect, ticks, amplifier, false, true, false));
    }

    @Override
    public void stopEffectForPlayer(ECPlayer player, String effectName) {
        ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
        MobEffect effect = MobEffectMap.getEffect(effectName);
        serverPlayer.m_21195_(effect);
    }

    @Override
    public void screenFade(ECPlayer player, Duration fadeIn, Duration stay, Duration fadeOut, Argb color) {
        // This method needs no OnlinePlayer, and the durations are sent as raw milliseconds with
        // no tick conversion.
        ClientBoundScreenFadePacket packet = new ClientBoundScreenFadePacket(fadeIn.toMillis(), stay.toMillis(), fadeOut.toMillis(), color);
        player.sendPacket(packet);
    }
}
