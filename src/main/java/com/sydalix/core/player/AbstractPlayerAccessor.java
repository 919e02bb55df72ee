/*
 * Base class that gives each subclass the CorePlayer it was built for, fixed at construction.
 */
package com.sydalix.core.player;

public abstract class AbstractPlayerAccessor {

    protected final CorePlayer player;

    protected AbstractPlayerAccessor(CorePlayer player){
        this.player = player;
    }
}
