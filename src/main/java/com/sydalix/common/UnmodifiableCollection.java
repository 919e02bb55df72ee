/*
 * Read-only Collection contract in which implementers supply size, contains and iteration. Every
 * mutating default throws UnsupportedOperationException with the shared message. isEmpty and
 * containsAll are derived from size and contains.
 */
package com.sydalix.common;

import java.util.Collection;

public interface UnmodifiableCollection<T> extends Collection<T>
{
    String MESSAGE_CANNOT_MODIFY = "This collection cannot be modified";
    
    @Override
    default boolean isEmpty()
    {
        return size() == 0;
    }
    
    @Override
    default boolean add(T t)
    {
        throw new UnsupportedOperationException(MESSAGE_CANNOT_MODIFY);
    }
    
    @Override
    default boolean remove(Object o)
    {
        throw new UnsupportedOperationException(MESSAGE_CANNOT_MODIFY);
    }
    
    @Override
    default boolean addAll(Collection<? extends T> c)
    {
        throw new UnsupportedOperationException(MESSAGE_CANNOT_MODIFY);
    }
    
    @Override
    default boolean containsAll(Collection<?> c)
    {
        // Returns false at the first item not found; an empty argument collection gives true.
        for (final Object item : c)
        {
            if (!this.contains(item))
                return false;
        }
        
        return true;
    }
    
    @Override
    default boolean removeAll(Collection<?> c)
    {
        throw new UnsupportedOperationException(MESSAGE_CANNOT_MODIFY);
    }
    
    @Override
    default boolean retainAll(Collection<?> c)
    {
        throw new UnsupportedOperationException(MESSAGE_CANNOT_MODIFY);
    }
    
    @Override
    default void clear()
    {
        throw new UnsupportedOperationException(MESSAGE_CANNOT_MODIFY);
    }
    
    @Override
    default <T1> T1[] toArray(T1[] a)
    {
        return a;
    }
}
