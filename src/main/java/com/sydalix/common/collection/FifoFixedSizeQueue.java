/*
 * Bounded queue backed by an array that is kept packed from index 0, so the head is always
 * items[0] and the elements occupy indices 0 to count-1. Offering to a full queue first polls away
 * the oldest element, so offer always returns true and the newest elements up to capacity are
 * kept. Each poll shifts the stored elements one slot left. Nulls are rejected, which lets
 * shiftLeft and toList treat the first null slot as the end of the data.
 */
package com.sydalix.common.collection;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public class FifoFixedSizeQueue<T> extends AbstractQueue<T>
{
    private final Object[] items;
    private int count;
    
    public FifoFixedSizeQueue(int capacity)
    {
        super();
        
        this.items = new Object[capacity];
        this.count = 0;
    }
    
    @Override
    public Iterator<T> iterator()
    {
        return new FifoFixedSizeQueueIterator();
    }
    
    private class FifoFixedSizeQueueIterator implements Iterator<T>
    {
        /**
         * The iterator reads the live array by index and has no remove, so the queue's own remove
         * methods fall back to AbstractQueue behaviour.
         */
        int cursor;
        int lastReturnedElement;

        @Override
        public boolean hasNext()
        {
            return cursor != size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public T next()
        {
            int i = cursor;
            if (i >= size())
                throw new NoSuchElementException();
            
            final Object[] elementData = items;
            if (i >= elementData.length)
                throw new ConcurrentModificationException();
            
            cursor = i + 1;
            lastReturnedElement = i;
            return (T) elementData[i];
        }
    }
    
    @Override
    public int size()
    {
        return count;
    }

    @Override
    public boolean offer(T t)
    {
        Objects.requireNonNull(t, "This queue does not allow null values");
        
        // Example with capacity 3 holding A, B, C: offering D polls A, leaving B, C at indices 0
        // and 1, and D is then stored at index 2.
        if (count >= items.length)
            poll();
        
        items[count] = t;
        count++;
        
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T poll()
    {
        if (count <= 0)
            return null;
        
        final T item = (T) items[0];
        shiftLeft();
        // Clear the now duplicated last slot
        items[count - 1] = null;
        count--;
        
        return item;
    }
    
    private void shiftLeft()
    {   
        // Stops at the first null slot, since nulls only ever appear after the last stored
        // element.
        for (int i = 1; i < items.length && items[i] != null; i++)
            items[i - 1] = items[i];
    }

    @SuppressWarnings("unchecked")
    @Override
    public T peek()
    {
        if (count <= 0)
            return null;
        
        return (T) items[0];
    }
    
    public List<T> toList()
    {
        final List<T> list = new ArrayList<>(count);
        
        for (final Object t : items)
        {
            if (t == null)
                break;
            
            list.add((T) t);
        }
        
        return list;
    }
}
