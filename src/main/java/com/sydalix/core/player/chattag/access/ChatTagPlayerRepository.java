/*
 * Repository of chat-tag grants, backed by ChatTagPlayerDatabase and indexed by player id.
 */
package com.sydalix.core.player.chattag.access;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class ChatTagPlayerRepository extends Repository<ChatTagPlayer, ChatTagPlayerKey>
{
    @Service
    private ChatTagPlayerDatabase chatTagPlayerDatabase;

    @Override
    protected RepositoryDatasource<ChatTagPlayer, ChatTagPlayerKey> getDatasource()
    {
        return chatTagPlayerDatabase;
    }

    @Override
    protected Function<ChatTagPlayer, Object> getIndexFunction()
    {
        // findByPlayer passes a player id to the index lookup, which matches this index;
        // findByTagAndPlayer builds the full key instead.
        return (ChatTagPlayer::getPlayerId);
    }

    public Optional<ChatTagPlayer> findByTagAndPlayer(int tagId, int playerId)
    {
        return findByKeyIfExists(new ChatTagPlayerKey(tagId, playerId));
    }

    public List<ChatTagPlayer> findByPlayer(int playerId)
    {
        return findListByIndexKey(playerId);
    }

}
