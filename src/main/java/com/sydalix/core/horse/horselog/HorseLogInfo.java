/*
 * Resolved view of one log entry, holding player and horse objects in place of ids and its time as
 * a Date, built by HorseLogTransformer.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.common.HorseLogType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.CorePlayer;

import java.util.Date;

public record HorseLogInfo(CorePlayer player,
                           EQHorse horse,
                           Date time,
                           HorseLogType type,
                           String message) {

}
