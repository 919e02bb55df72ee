package com.sydalix.base.eventbus;

/**
 * A base event from which all other events should inherit
 */
public abstract class ECEvent {

}
