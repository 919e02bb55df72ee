/*
 * Mount policy that refuses every attempt. canMount is false, so the nearby search skips these
 * horses, and a direct mount gets a fail response with no message.
 */
package com.sydalix.mod.horse.mountpolicy;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

public class SalesBarnHorseMountPolicy extends HorseMountPolicy {

    @Override
    public boolean canMount(EntityHorse horse) {
        return false;
    }

    @Override
    public Response onMount(EntityHorse horse, OnlinePlayer onlinePlayer) {
        return ResponseFactory.fail();
    }
}
