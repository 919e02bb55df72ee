/*
 * Contract for handling a player's login, which may be refused, and logout.
 */
package com.sydalix.core.player;

import java.util.UUID;

public interface PlayerJoinLeaveService {

    PlayerJoinResponse processPlayerJoin(LoginInfo loginInfo) throws JoinBlockedException;

    void processPlayerLeave(UUID uuid);
}
