/*
 * Keeps a single shared registry of online players, wrapping each ECPlayer in a CacheEntry keyed
 * by its numeric id and indexed by its lower-cased IGN. Lookups come in three forms: by id through
 * the key, by name through the index, and by UUID through a predicate search over the entries.
 * Each lookup has a require variant that throws PlayerNotOnlineException instead of returning
 * empty.
 */
package com.sydalix.core.player;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

public class OnlinePlayerCache extends Repository<OnlinePlayerCache.CacheEntry, Integer> {

    public record CacheEntry(ECPlayer player) implements RepositoryEntity<Integer> {
        @Override
        public Integer getKey() {
            return player.getId();
        }
    }

    private static final OnlinePlayerCache instance = new OnlinePlayerCache();

    public static OnlinePlayerCache getInstance() {
        return instance;
    }

    private OnlinePlayerCache() {}

    @Override
    protected Function<CacheEntry, Object> getIndexFunction() {
        // Add all players to an index using their IGN for efficient searches
        return c -> c.player.getIgn().toLowerCase();
    }

    public void add(ECPlayer player) {
        add(new CacheEntry(player));
    }

    public boolean isPlayerOnline(int internalId) {
        return getPlayer(internalId).isPresent();
    }

    public boolean isPlayerOnline(String IGN) {
        return getPlayer(IGN).isPresent();
    }

    /**
     * Scans entries with a predicate because the UUID is neither the key nor the index.
     */
    public Optional<ECPlayer> getPlayer(UUID uuid) {
        return findSingleByPredicates(c -> c.player.getAccountUuid().equals(uuid)).map(CacheEntry::player);
    }

    public Optional<ECPlayer> getPlayer(int internalId) {
        return findByKeyIfExists(internalId).map(CacheEntry::player);
    }

    /**
     * Lower-cases the query to match the index, so Rider1 and rider1 find the same entry; a null
     * name throws NullPointerException.
     */
    public Optional<ECPlayer> getPlayer(String IGN) {
        return findByIndexKeyIfExists(IGN.toLowerCase()).map(CacheEntry::player);
    }

    public ECPlayer requirePlayer(UUID uuid) {
        return getPlayer(uuid).orElseThrow(PlayerNotOnlineException::new);
    }

    public ECPlayer requirePlayer(int internalId) {
        return getPlayer(internalId).orElseThrow(PlayerNotOnlineException::new);
    }

    public ECPlayer requirePlayer(String IGN) {
        return getPlayer(IGN).orElseThrow(PlayerNotOnlineException::new);
    }

    public List<ECPlayer> getAllPlayers() {
        return findAll().stream().map(CacheEntry::player).toList();
    }

    public int getOnlinePlayerCount() {
        return findAll().size();
    }

    public void removePlayer(int internalId) {
        removeByKey(internalId);
    }
}
