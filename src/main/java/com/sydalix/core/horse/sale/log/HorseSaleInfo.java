package com.sydalix.core.horse.sale.log;

import com.sydalix.core.player.PlayerSimple;

// Information about a specific sale
public record HorseSaleInfo(
        int id,
        PlayerSimple player,
        long timeStamp,
        String value
) {



}
