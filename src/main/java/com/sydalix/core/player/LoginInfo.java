package com.sydalix.core.player;

import java.util.Date;
import java.util.UUID;

/**
 * Info captured from a player's login.
 *
 * @param accountUuid The UUID of the account
 * @param ign The IGN of the account
 * @param ipAddress The IP Address the player logged in with
 * @param connectionTime The time the player connected
 */
public record LoginInfo(UUID accountUuid, String ign, String ipAddress, Date connectionTime) {

}
