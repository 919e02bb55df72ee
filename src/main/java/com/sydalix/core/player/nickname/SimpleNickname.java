package com.sydalix.core.player.nickname;

import com.sydalix.base.text.TextItem;

/**
 * Represents a simple nickname that supports basic color codes. This is a subclass of {@link Nickname}.
 * <p>
 * A {@code SimpleNickname} stores a raw string value, which can contain color codes.
 * The {@link #getTextItem()} method will parse this raw value
 * to render the color codes as a colored text when displayed. A {@code SimpleNickname} should NOT have [ADVANCED] prefix.
 * </p>
 * @see Nickname
 */
public class SimpleNickname extends Nickname {

    public SimpleNickname(String rawValue) {
        super(rawValue);
    }

    @Override
    public TextItem getTextItem() {
        // The raw text is rendered as is, so any colour codes inside it are parsed by TextItem.
        return new TextItem(rawValue);
    }

    @Override
    public boolean isPlain() {
        // Plain when stripping the rendered text leaves the raw value unchanged.
        return rawValue.equals(getColorStripped());
    }

    @Override
    public Nickname withoutColors() {
        return new SimpleNickname(getColorStripped());
    }
}
