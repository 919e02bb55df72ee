package com.sydalix.common;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock state lives in a ReentrantLock, and waiting and waking use this object's monitor. Every
 * entry point is synchronized on this instance, so the checks and the lock call run as one step.
 */
public class TriLock
{
    private final ReentrantLock lock;
    private final AtomicBoolean acquiredExclusively;
    
    public TriLock()
    {
        this.lock = new ReentrantLock();
        this.acquiredExclusively = new AtomicBoolean(false);
    }
    
    public synchronized void exclusiveLock()
    {
        waitForLockToBecomeAvailable();
        acquiredExclusively.set(true);
    }
    
    public synchronized void sharedLock()
    {
        waitForLockToBecomeAvailable();
    }
    
    /**
     * Returns false at once while an exclusive holder exists. Otherwise it blocks like sharedLock
     * and returns true once the lock is held.
     */
    public synchronized boolean conditionalLock()
    {
        if (acquiredExclusively.get())
            return false;
        
        waitForLockToBecomeAvailable();
        
        return true;
    }
    
    /**
     * The caller must hold the lock, or ReentrantLock.unlock throws IllegalMonitorStateException.
     * A single notify wakes only one waiting thread.
     */
    public synchronized void unlock()
    {
        lock.unlock();
        acquiredExclusively.set(false);
        notify();
    }
    
    private synchronized void waitForLockToBecomeAvailable()
    {
        // Re-entry by the holding thread does not wait, and each nested acquire needs its own
        // unlock. An interrupt is remembered, the loop keeps waiting, and it is re-flagged once held.
        boolean interrupted = false;
        while (lock.isLocked() && !lock.isHeldByCurrentThread())
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                interrupted = true;
            }
        }
        
        lock.lock();
        if (interrupted)
            Thread.currentThread().interrupt();
    }
}
