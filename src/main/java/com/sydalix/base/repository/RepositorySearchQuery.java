/*
 * Fluent builder that records query steps in call order and hands itself to its repository when
 * many, single or count is called; the repository runs it under its read lock. Filter steps keep
 * the query simple, so it runs as a plain loop. Any sort, distinct, skip or limit step marks it
 * non-simple, and then the steps run as a chained stream. Steps accumulate on the instance, so
 * each terminal call re-runs every recorded step against the current data.
 */
package com.sydalix.base.repository;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class RepositorySearchQuery<T extends RepositoryEntity<?>> {

    private final Repository<T, ?> repository;
    private final List<RepositorySearchQueryAction<T>> repositorySearchQueryActions = new LinkedList<>();
    /**
     * Stays true only while every recorded step is a filter action; the repository relies on this
     * to pick its loop path.
     */
    private boolean simple = true;

    RepositorySearchQuery(Repository<T, ?> repositoryBase) {
        this.repository = repositoryBase;
    }

    public RepositorySearchQuery<T> filter(Predicate<T> predicate) {
        repositorySearchQueryActions.add(new FilterAction<>(predicate, false));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RepositorySearchQuery<T> filterType(Class<? extends T> type) {
        // Keeps entities that are instances of type or its subclasses, via Class.isInstance.
        return filter(type::isInstance);
    }

    public RepositorySearchQuery<T> filterNot(Predicate<T> predicate) {
        repositorySearchQueryActions.add(new FilterAction<>(predicate, true));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RepositorySearchQuery<T> filterNotType(Class<? extends T> type) {
        return filterNot(type::isInstance);
    }

    /**
     * Equality is Objects.equals on the mapped result, so a null value matches only null results.
     */
    public <V> RepositorySearchQuery<T> mappedEquals(Function<T, V> mappedFunction, V value) {
        repositorySearchQueryActions.add(new MappedEqualsAction<>(mappedFunction, value, false));
        return this;
    }

    public <V> RepositorySearchQuery<T> mappedEqualsNot(Function<T, V> mappedFunction, V value) {
        repositorySearchQueryActions.add(new MappedEqualsAction<>(mappedFunction, value, true));
        return this;
    }

    /**
     * mappedNull and mappedNotNull are mappedEquals and mappedEqualsNot against null.
     */
    public RepositorySearchQuery<T> mappedNull(Function<T, Object> mappedFunction) {
        return mappedEquals(mappedFunction, null);
    }

    public RepositorySearchQuery<T> mappedNotNull(Function<T, Object> mappedFunction) {
        return mappedEqualsNot(mappedFunction, null);
    }

    /**
     * Every non-filter step must clear simple, or the repository's loop path would ignore it.
     */
    public RepositorySearchQuery<T> sort(Comparator<T> comparator) {
        repositorySearchQueryActions.add(new SortAction<>(comparator, false));
        simple = false;
        return this;
    }

    public RepositorySearchQuery<T> sortReverse(Comparator<T> comparator) {
        repositorySearchQueryActions.add(new SortAction<>(comparator, true));
        simple = false;
        return this;
    }

    public RepositorySearchQuery<T> sort(ToIntFunction<T> keyExtractor) {
        return sort(Comparator.comparingInt(keyExtractor));
    }

    public RepositorySearchQuery<T> sortReverse(ToIntFunction<T> keyExtractor) {
        return sortReverse(Comparator.comparingInt(keyExtractor));
    }

    public RepositorySearchQuery<T> sort(ToLongFunction<T> keyExtractor) {
        return sort(Comparator.comparingLong(keyExtractor));
    }

    public RepositorySearchQuery<T> sortReverse(ToLongFunction<T> keyExtractor) {
        return sortReverse(Comparator.comparingLong(keyExtractor));
    }

    public RepositorySearchQuery<T> distinct() {
        this.repositorySearchQueryActions.add(new DistinctAction<>());
        this.simple = false;
        return this;
    }

    public RepositorySearchQuery<T> skip(long amount) {
        this.repositorySearchQueryActions.add(new SkipAction<>(amount));
        this.simple = false;
        return this;
    }

    public RepositorySearchQuery<T> limit(long amount) {
        this.repositorySearchQueryActions.add(new LimitAction<>(amount));
        this.simple = false;
        return this;
    }

    /**
     * Returns the live list; the repository reads it during execution.
     */
    List<RepositorySearchQueryAction<T>> getRepositorySearchActions() {
        return repositorySearchQueryActions;
    }

    boolean isSimple() {
        return simple;
    }

    /**
     * A simple query returns a mutable LinkedList; a stream query returns the Collectors.toList
     * result.
     */
    public List<T> many() {
        return repository.executeManySearch(this);
    }

    public <R> List<R> mappedMany(Function<T, R> mapper) {
        return many().stream()
                .map(mapper)
                .toList();
    }

    @SuppressWarnings("unchecked")
    public <R extends T> List<R> castedMany(Class<? extends R> castType) {
        return mappedMany(castType::cast);
    }

    public Optional<T> single() {
        return repository.executeSingleSearch(this);
    }

    public <R> Optional<R> mappedSingle(Function<T, R> mapper) {
        return single().map(mapper);
    }

    public <R extends T> Optional<R> castedSingle(Class<? extends R> castType) {
        return mappedSingle(castType::cast);
    }

    public long count() {
        return repository.executeCount(this);
    }

    /**
     * Built on count, so all matches are counted even though one would decide the answer.
     */
    public boolean isEmpty() {
        return count() == 0;
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }
}
