/*
 * Keeps entities from a datasource in memory, plus a key map, an LRU cache of recent key lookups
 * and an optional multi-valued index, and changes them under one StampedLock. Subclasses supply
 * the datasource, update policy and index function through overridable getters, which are read
 * lazily. Subclasses can also react to loads through the onLoad, onEntityAdd and onEntityUpdate
 * hooks. Writes go to the datasource first and then to the held copies, while the find methods
 * read only the held copies under the shared lock. Search queries built by createSearchQuery call
 * back into the package-private execute methods.
 */
package com.sydalix.base.repository;

import com.sydalix.common.ListMap;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.MapUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.locks.StampedLock;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class Repository<T extends RepositoryEntity<K>, K> implements Iterable<T> {

    /**
     * Resolved lazily by datasource(); stays null until first use.
     */
    private RepositoryDatasource<T, K> datasource = null;

    /**
     * Master list in insertion order; keyLookupMap, lruCache and indexMap derive from it and must
     * be patched or rebuilt whenever it changes.
     */
    private final List<T> data = new LinkedList<>();
    private final Map<K, T> keyLookupMap = new HashMap<>();
    private final LruRepositoryCache<K, T> lruCache = new LruRepositoryCache<>();
    /**
     * Maps each index key to every entity filed under it, so one entity can sit under several
     * keys.
     */
    private final ListMap<Object, T> indexMap = new ListMap<>();
    private Function<T, Object> indexFunction = null;

    /**
     * StampedLock is not reentrant: code holding the write lock must not call methods that take
     * the read lock, such as findByKey, or it blocks on itself.
     */
    private final StampedLock lock = new StampedLock();
    /**
     * Set only by the full load(); ensureLoadIsAllowed uses it to let the first load through under
     * UPDATE_NOT_ALLOWED.
     */
    private boolean hasDoneInitialLoad = false;
    private Date lastLoadTime = null;

    protected RepositoryDatasource<T, K> getDatasource() {
        // Default source whose retrieveAll returns an empty list and whose write methods are the
        // interface no-ops, so a repository that does not override this stays empty on load.
        return Collections::emptyList;
    }

    private RepositoryDatasource<T, K> datasource() {
        // Cached after the first non-null result, so getDatasource normally runs once per
        // repository.
        if (datasource == null) {
            datasource = getDatasource();
        }
        return datasource;
    }

    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.REPLACE;
    }

    protected Function<T, Object> getIndexFunction() {
        return null;
    }

    private Function<T, Object> indexFunction() {
        // A null result is not cached, so a repository without an index asks getIndexFunction
        // again on every check.
        if (indexFunction == null) {
            indexFunction = getIndexFunction();
        }
        return indexFunction;
    }

    private boolean isIndexUsed() {
        return indexFunction() != null;
    }

    private void ensureIndexUsed() {
        if (!isIndexUsed()) {
            throw new IllegalStateException("Index not set up for this repository");
        }
    }

    public final void load() {
        // Checked before taking the lock, so a disallowed reload fails without blocking.
        ensureLoadIsAllowed();
        long stamp = lock.writeLock();
        try {
            final List<T> newData = datasource().retrieveAll();
            // The hook sees the freshly retrieved list before it is applied, not the repository's
            // resulting contents.
            onLoad(newData);
            if (updatePolicy() == RepositoryUpdatePolicy.REPLACE) {
                // REPLACE drops everything, the LRU cache included, so no stale instance can be
                // returned by key after the reload.
                clear();
                this.data.addAll(newData);
                data.forEach(this::onEntityAdd);
            } else {
                // Merge path: an entity whose key is already held stays in place and is only
                // handed to onEntityUpdate with its replacement. Unknown keys are appended.
                for (T newEntity : newData) {
                    T existingEntity = keyLookupMap.get(newEntity.getKey());
                    if (existingEntity != null) {
                        onEntityUpdate(existingEntity, newEntity);
                    } else {
                        onEntityAdd(newEntity);
                        data.add(newEntity);
                    }
                }
            }
            // The key map is rebuilt from data in one go, which also picks up the entities
            // appended by the merge loop.
            this.keyLookupMap.clear();
            this.keyLookupMap.putAll(MapUtils.createMap(data, RepositoryEntity::getKey));
            this.rebuildIndex();
            this.hasDoneInitialLoad = true;
            this.lastLoadTime = new Date();
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public final Duration getDurationSinceLastLoad() {
        return DateUtils.durationSince(lastLoadTime);
    }

    /**
     * Takes the write lock; the private clear below assumes its caller already holds it.
     */
    protected void clearRepository() {
        long stamp = lock.writeLock();
        try {
            clear();
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    private void clear() {
        this.data.clear();
        this.keyLookupMap.clear();
        this.indexMap.clear();
        this.lruCache.clear();
    }

    /**
     * Refreshes one key from the datasource. A found entity is replaced or merged according to the
     * update policy, and a key the datasource no longer returns is dropped locally.
     */
    public final void load(K key) {
        ensureLoadIsAllowed();
        long stamp = lock.writeLock();
        try {
            Optional<T> entityOptional = datasource().retrieveByKey(key);
            if (entityOptional.isPresent()) {
                T entity = entityOptional.get();
                final T existing = keyLookupMap.get(key);
                if (existing != null) {
                    if (updatePolicy() == RepositoryUpdatePolicy.REPLACE) {
                        // REPLACE swaps the held instance out of data, key map and LRU cache, so
                        // no lookup can return the old object.
                        data.removeIf(d -> d.getKey().equals(key));
                        keyLookupMap.remove(key);
                        lruCache.remove(key);

                        data.add(entity);
                        keyLookupMap.put(entity.getKey(), entity);
                        onEntityAdd(entity);

                    } else {
                        onEntityUpdate(existing, entity);
                    }
                    // Full rebuild, because old index entries may point at the replaced instance
                    // or sit under outdated index keys.
                    rebuildIndex();
                } else {
                    data.add(entity);
                    keyLookupMap.put(entity.getKey(), entity);
                    onEntityAdd(entity);
                    // A brand-new key only needs its own index entries, which avoids a full
                    // rebuild.
                    if (isIndexUsed()) {
                        addItemToIndex(entity);
                    }
                }
            } else {
                // The datasource no longer has this key, so the local copy is removed to match.
                data.removeIf(d -> d.getKey().equals(key));
                keyLookupMap.remove(key);
                lruCache.remove(key);
                rebuildIndex();
            }
            // Unlike load(), the hook here receives the whole held list after the change.
            onLoad(data);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Takes no lock itself; every internal caller already holds the write lock.
     */
    public final void rebuildIndex() {
        indexMap.clear();
        if (isIndexUsed()) {
            data.forEach(this::addItemToIndex);
        }
    }

    private void addItemToIndex(T t) {
        ensureIndexUsed();
        Object key = indexFunction().apply(t);
        // A collection key files the entity under each element: an index function returning [a, b]
        // puts it under both a and b. An empty collection leaves the entity unindexed.
        if (key instanceof Collection<?> collection) {
            for (Object k : collection) {
                indexMap.add(k, t);
            }
        } else {
            indexMap.add(key, t);
        }
    }

    private void ensureLoadIsAllowed() {
        // The first full load always passes, and after it UPDATE_NOT_ALLOWED blocks both load
        // overloads. load(K) never sets the flag, so before a full load it stays allowed.
        if (hasDoneInitialLoad && updatePolicy() == RepositoryUpdatePolicy.UPDATE_NOT_ALLOWED) {
            throw new IllegalStateException("An attempt was made to update a repository which does not allowed updates");
        }
    }

    /**
     * Hooks run while the write lock is held, so overrides must not call locking methods of this
     * repository.
     */
    protected void onLoad(List<T> data) {

    }

    protected void onEntityUpdate(T existingEntity, T newEntity) {

    }

    protected void onEntityAdd(T newEntity) {

    }

    public final T add(T t) {
        // An entity whose key is already held is not written; the held instance is returned
        // instead. The check runs before the write lock because findByKey takes the read lock.
        Optional<T> existing = findByKeyIfExists(t.getKey());
        if (existing.isPresent()) {
            return existing.get();
        }

        // The datasource is written before the local copies, so a throwing create leaves the held
        // data unchanged.
        datasource().create(t);
        return addToCache(t);
    }

    /**
     * Adds to data, key map and index only; the LRU cache fills on later lookups and onEntityAdd
     * is not called.
     */
    protected T addToCache(T t) {
        long stamp = lock.writeLock();
        try {
            this.data.add(t);
            this.keyLookupMap.put(t.getKey(), t);
            if (isIndexUsed()) {
                addItemToIndex(t);
            }
            return t;
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public final void add(List<T> list) {
        // Entities whose keys are already held are dropped before the datasource sees the batch.
        list = list.stream()
                .filter(Predicate.not(this::contains))
                .toList();

        datasource().create(list);
        batchAddToCache(list);
    }

    private void batchAddToCache(List<T> list) {
        long stamp = lock.writeLock();
        try {
            this.data.addAll(list);
            this.keyLookupMap.putAll(MapUtils.createMap(list, RepositoryEntity::getKey));
            if (isIndexUsed()) {
                list.forEach(this::addItemToIndex);
            }
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * Consults the LRU cache first, then the key map, and records a key-map hit in the cache;
     * returns null for an unknown key. The cache synchronizes its own methods, so concurrent
     * readers sharing the read lock can still update it.
     */
    public final T findByKey(K key) {
        long stamp = lock.readLock();
        try {
            Optional<T> fromLru = lruCache.get(key);
            if (fromLru.isPresent()) {
                return fromLru.get();
            }
            T item = keyLookupMap.get(key);
            if (item != null) {
                lruCache.add(item);
            }
            return item;
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public final Optional<T> findByKeyIfExists(K key) {
        return Optional.ofNullable(findByKey(key));
    }

    /**
     * The result follows the order of keys, skips unknown keys and repeats the entity for repeated
     * keys. The LRU cache is neither read nor filled.
     */
    public final List<T> findByKeys(Collection<K> keys) {
        long stamp = lock.readLock();
        try {
            return keys.stream()
                    .map(keyLookupMap::get)
                    .filter(Objects::nonNull)
                    .toList();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    @SafeVarargs
    public final List<T> findByKeys(K... keys) {
        return findByKeys(Arrays.asList(keys));
    }

    /**
     * Both single-entity index lookups throw IllegalStateException when no index function is set.
     */
    public final T findByIndexKey(Object indexKey) {
        return findByIndexKeyIfExists(indexKey).orElse(null);
    }

    public final Optional<T> findByIndexKeyIfExists(Object indexKey) {
        ensureIndexUsed();
        long stamp = lock.readLock();
        try {
            return indexMap.getSingle(indexKey);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public final List<T> findListByIndexKey(Object indexKey) {
        ensureIndexUsed();
        long stamp = lock.readLock();
        try {
            return indexMap.get(indexKey);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * No de-duplication: an entity indexed under two of the requested keys appears twice.
     */
    public final List<T> findByIndexKeys(Collection<?> indexKeys) {
        ensureIndexUsed();
        long stamp = lock.readLock();
        try {
            return indexKeys.stream()
                    .map(indexMap::get)
                    .flatMap(Collection::stream)
                    .toList();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public final List<T> findByIndexKeys(Object... indexKeys) {
        return findByIndexKeys(Arrays.asList(indexKeys));
    }

    /**
     * Returns the first match in insertion order. A call with a single predicate picks this
     * overload over the varargs one.
     */
    public final Optional<T> findSingleByPredicates(Predicate<T> predicate) {
        long stamp = lock.readLock();
        try {
            for (T t : data) {
                if (predicate.test(t)) {
                    return Optional.of(t);
                }
            }
            return Optional.empty();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    @SafeVarargs
    public final Optional<T> findSingleByPredicates(Predicate<T>... predicates) {
        long stamp = lock.readLock();
        try {
            Stream<T> stream = data.stream();
            for (Predicate<T> predicate : predicates) {
                stream = stream.filter(predicate);
            }
            return stream.findAny();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Matches are gathered into a fresh list, so the result can be returned after the read lock is
     * released.
     */
    public final List<T> findListByPredicates(Predicate<T> predicate) {
        List<T> newList = new LinkedList<>();
        long stamp = lock.readLock();
        try {
            for (T t : data) {
                if (predicate.test(t)) {
                    newList.add(t);
                }
            }
        } finally {
            lock.unlockRead(stamp);
        }
        return newList;
    }

    @SafeVarargs
    public final List<T> findListByPredicates(Predicate<T>... predicates) {
        long stamp = lock.readLock();
        try {
            Stream<T> stream = data.stream();
            for (Predicate<T> predicate : predicates) {
                stream = stream.filter(predicate);
            }
            // toList yields an unmodifiable list, unlike the mutable LinkedList of the
            // single-predicate overload.
            return stream.toList();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    protected final RepositorySearchQuery<T> createSearchQuery() {
        return new RepositorySearchQuery<>(this);
    }

    /**
     * A simple query holds only filter actions and runs as a plain loop over data, testing each
     * predicate. Otherwise the actions are chained onto a stream in the order they were added.
     */
    List<T> executeManySearch(RepositorySearchQuery<T> repositorySearchQuery) {
        long stamp = lock.readLock();
        try {
            List<T> toReturn;
            if (repositorySearchQuery.isSimple()) {
                toReturn = new LinkedList<>();
                List<RepositorySearchQueryFilterAction<T>> simpleActions = extractSimpleActions(repositorySearchQuery);

                for (T t : data) {
                    if (doAllSimpleActionsPass(t, simpleActions)) {
                        toReturn.add(t);
                    }
                }
            } else {
                Stream<T> stream = createStreamWithSearchActions(repositorySearchQuery.getRepositorySearchActions());
                // The stream reads data lazily, so it must be collected here while the read lock
                // is held.
                toReturn = stream.collect(Collectors.toList());
            }
            return toReturn;
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Simple queries return the first match in insertion order; stream queries return findAny of
     * the chained stream.
     */
    Optional<T> executeSingleSearch(RepositorySearchQuery<T> repositorySearchQuery) {
        long stamp = lock.readLock();
        try {
            if (repositorySearchQuery.isSimple()) {
                List<RepositorySearchQueryFilterAction<T>> simpleActions = extractSimpleActions(repositorySearchQuery);

                for (T t : data) {
                    if (doAllSimpleActionsPass(t, simpleActions)) {
                        return Optional.of(t);
                    }
                }
            } else {
                Stream<T> stream = createStreamWithSearchActions(repositorySearchQuery.getRepositorySearchActions());
                return stream.findAny();
            }
            return Optional.empty();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Counts every match rather than stopping early.
     */
    long executeCount(RepositorySearchQuery<T> repositorySearchQuery) {
        long stamp = lock.readLock();
        try {
            long count;
            if (repositorySearchQuery.isSimple()) {
                count = 0;
                List<RepositorySearchQueryFilterAction<T>> simpleActions = extractSimpleActions(repositorySearchQuery);

                for (T t : data) {
                    if (doAllSimpleActionsPass(t, simpleActions)) {
                        count++;
                    }
                }
            } else {
                Stream<T> stream = createStreamWithSearchActions(repositorySearchQuery.getRepositorySearchActions());
                count = stream.count();
            }

            return count;
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Keeps only the filter actions; for a simple query that is every action, in the order added.
     */
    private List<RepositorySearchQueryFilterAction<T>> extractSimpleActions(RepositorySearchQuery<T> repositorySearchQuery) {
        List<RepositorySearchQueryFilterAction<T>> simpleActions = new LinkedList<>();
        for (RepositorySearchQueryAction<T> searchQueryAction : repositorySearchQuery.getRepositorySearchActions()) {
            if (searchQueryAction instanceof RepositorySearchQueryFilterAction) {
                simpleActions.add((RepositorySearchQueryFilterAction<T>) searchQueryAction);
            }
        }
        return simpleActions;
    }

    /**
     * Stops at the first failing predicate, so later filters are not evaluated for that entity.
     */
    private boolean doAllSimpleActionsPass(T t, List<RepositorySearchQueryFilterAction<T>> filterActions) {
        for (RepositorySearchQueryFilterAction<T> simpleAction : filterActions) {
            if (!simpleAction.predicate().test(t)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each action wraps the previous stream, so call order is stage order. Distinct then limit(3)
     * yields up to three distinct entities, while limit(3) then distinct may yield fewer.
     */
    private Stream<T> createStreamWithSearchActions(List<RepositorySearchQueryAction<T>> repositorySearchQueryActions) {
        Stream<T> stream = data.stream();
        for (RepositorySearchQueryAction<T> repositorySearchQueryAction : repositorySearchQueryActions) {
            stream = repositorySearchQueryAction.attachToStream(stream);
        }
        return stream;
    }


    /**
     * iterator and streamAll build on the list returned here, which is taken under the read lock.
     */
    public final List<T> findAll() {
        long stamp = lock.readLock();
        try {
            return ListUtils.listCopy(data);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public final boolean contains(T t) {
        return contains(t.getKey());
    }

    public final boolean contains(K k) {
        long stamp = lock.readLock();
        try {
            return keyLookupMap.containsKey(k);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Only the datasource is told; the held collections and index are untouched. If t's index
     * value changed, its index entries stay where they were until rebuildIndex runs.
     */
    public final void update(T t) {
        datasource().update(t);
    }

    public final void removeByPredicate(Predicate<T> predicate) {
        // Matches are collected as removeIf takes them out under the write lock, so their keys
        // always leave the key map too.
        List<T> toRemove = new LinkedList<>();

        long stamp = lock.writeLock();
        try {
            data.removeIf(item -> predicate.test(item) && toRemove.add(item));
            toRemove.forEach(item -> {
                keyLookupMap.remove(item.getKey());
                lruCache.remove(item.getKey());
            });
            rebuildIndex();
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public final boolean remove(T t) {
        return removeByKey(t.getKey());
    }

    /**
     * The datasource delete runs even when the key is not held locally; the result only reports
     * whether a local entity was removed.
     */
    public final boolean removeByKey(K key) {
        datasource().deleteByKey(key);
        return removeFromCacheByKey(key);
    }

    protected boolean removeFromCacheByKey(K k) {
        // Looked up before taking the write lock, because findByKey takes the read lock and
        // StampedLock would block on itself.
        Optional<T> item = findByKeyIfExists(k);
        long stamp = lock.writeLock();
        try {
            if (!item.isPresent()) {
                return false;
            }

            data.removeIf(t -> t.getKey().equals(k));
            keyLookupMap.remove(k);
            lruCache.remove(k);
            // Full rebuild, since index entries for the removed entity may sit under several keys.
            rebuildIndex();
        } finally {
            lock.unlockWrite(stamp);
        }

        return true;
    }

    public final int getTotalSize() {
        long stamp = lock.readLock();
        try {
            return data.size();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    @Override
    public final Iterator<T> iterator() {
        return findAll().iterator();
    }

    public final Stream<T> streamAll() {
        return findAll().stream();
    }
}
