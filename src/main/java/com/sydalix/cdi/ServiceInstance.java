/*
 * A read-only view over an array of service instances, built by ServiceInit for ServiceInstance
 * fields. The view and its iterator read the same backing array, and every mutating operation is
 * left to UnmodifiableCollection.
 */
package com.sydalix.cdi;

import com.sydalix.common.UnmodifiableCollection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read only collection of instances
 * 
 * @param <T>
 */
public final class ServiceInstance<T> implements UnmodifiableCollection<T> {

    /**
     * Every view and its iterator read this one array; no copy is made here.
     */
    private final T[] instances;

    ServiceInstance(T[] instances) {
        this.instances = instances;
    }

    /**
     * Returns the first instance.
     */
    public T get() {
        // On an empty array this throws ArrayIndexOutOfBoundsException.
        return instances[0];
    }

    @Override
    public int size() {
        return instances.length;
    }

    @Override
    public boolean contains(Object o) {
        for (T instance : instances) {
            // Matching is by reference identity, not equals, so an equal but different object is
            // not found.
            if (instance == o) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<T> iterator() {
        return new ServiceInstanceIterator();
    }

    @Override
    public Object[] toArray() {
        // The backing array itself is returned, so writes into it change what this collection
        // holds.
        return instances;
    }

    private class ServiceInstanceIterator implements Iterator<T> {

        private int currentIndex = 0;

        @Override
        public boolean hasNext() {
            // The cursor only moves forward; when it reaches the array length, next throws
            // NoSuchElementException.
            return instances.length > currentIndex;
        }

        @Override
        public T next() {
            if (hasNext()) {
                return instances[currentIndex++];
            }

            throw new NoSuchElementException();
        }

    }
}
