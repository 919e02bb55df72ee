/*
 * Repository of character-player relationships backed by CharacterPlayerDatabase, with lookup by
 * the composite key and listing by player.
 */
package com.sydalix.core.player.character;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;

public class CharacterPlayerRepository extends Repository<CharacterPlayer, CharacterPlayerKey>
{
    @Service
    private CharacterPlayerDatabase characterPlayerDatabase;

    @Override
    protected RepositoryDatasource<CharacterPlayer, CharacterPlayerKey> getDatasource()
    {
        return characterPlayerDatabase;
    }

    /**
     * Empty when the player has not met the character.
     */
    public Optional<CharacterPlayer> findByCharacterAndPlayer(int characterId, int playerId)
    {
        return this.findByKeyIfExists(new CharacterPlayerKey(characterId, playerId));
    }

    /**
     * Selects records by a predicate on the player id rather than by an index key.
     */
    public List<CharacterPlayer> findByPlayer(int playerId)
    {
        return this.findListByPredicates(p -> p.getPlayerId() == playerId);
    }
}
