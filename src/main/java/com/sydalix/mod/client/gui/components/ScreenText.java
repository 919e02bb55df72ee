/*
 * Immutable record pairing a text string with integer x, y and color values, with only the
 * generated accessors, equals and hashCode.
 */
package com.sydalix.mod.client.gui.components;

public record ScreenText(String text, int x, int y, int color)
{
}
