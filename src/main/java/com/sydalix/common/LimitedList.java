package com.sydalix.common;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * A limited size linked blocking deque, replaces the oldest element if the deque is a full size and an item is added.
 */
public class LimitedList<T> extends LinkedBlockingDeque<T> {
    private final int maxSize;

    /**
     * The capacity is passed to the deque too, so offer and put also respect maxSize.
     */
    public LimitedList(int maxSize) {
        super(maxSize);
        this.maxSize = maxSize;
    }

    /**
     * Only add evicts. Once full, adding a fourth item to a list of 3 drops the oldest first, so
     * add never fails for lack of room.
     */
    @Override
    public synchronized boolean add(T e) {
        if (size() >= maxSize) {
            pollFirst();
        }

        return super.add(e);
    }
}
