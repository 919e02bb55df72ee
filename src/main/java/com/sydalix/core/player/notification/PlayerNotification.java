package com.sydalix.core.player.notification;

import com.sydalix.base.repository.RepositoryEntity;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.UUID;

/**
 * A message left for a player; the time stamp is epoch milliseconds.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PlayerNotification implements RepositoryEntity<UUID> {

    private UUID id;
    private int playerId;
    private long timeStamp;
    private String message;

    @Override
    public UUID getKey() {
        return id;
    }
}
