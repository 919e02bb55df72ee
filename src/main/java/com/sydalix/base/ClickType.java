/*
 * Three kinds of click: left, right and middle.
 */
package com.sydalix.base;

public enum ClickType {
    LEFT,
    RIGHT,
    MIDDLE
}
