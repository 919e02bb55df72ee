/*
 * Declares a player-to-player horse sale: the seller starts it by naming a buyer, who then
 * confirms with a new name or cancels.
 */
package com.sydalix.mod.horse.sell;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseSellService {
 Response startHorseSellProcess(ECPlayer playerSelling, EQHorse horse, String sellingToPlayerIgn);

 Response confirmHorseSell(OnlinePlayer playerBuying, int horseId, String newName);
 
 Response cancelSelling(OnlinePlayer playerBuying, int horseId);
}
