/*
 * Horizontal anchor modes that widgets use to derive a left edge from an anchor x.
 */
package com.sydalix.mod.client.gui.components;

public enum ECAlignment {
    LEFT,
    CENTER,
    RIGHT
}
