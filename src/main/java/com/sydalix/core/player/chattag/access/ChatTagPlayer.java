/*
 * One grant of a chat tag to a player, identified only by its composite key of tag id and player
 * id. The getters read through the key, and equality and hashing use the key alone, so two grants
 * for the same tag and player are equal.
 */
package com.sydalix.core.player.chattag.access;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

public class ChatTagPlayer implements RepositoryEntity<ChatTagPlayerKey>
{
    private final ChatTagPlayerKey key;

    public ChatTagPlayer(int chatTagId, int playerId)
    {
        this.key = new ChatTagPlayerKey(chatTagId, playerId);
    }

    @Override
    public ChatTagPlayerKey getKey()
    {
        return key;
    }

    public int getChatTagId()
    {
        return getKey().chatTagId();
    }

    public int getPlayerId()
    {
        return getKey().playerId();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatTagPlayer that = (ChatTagPlayer) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(key);
    }
}
