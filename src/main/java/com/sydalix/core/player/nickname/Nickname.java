package com.sydalix.core.player.nickname;

import com.sydalix.base.text.TextItem;
import com.sydalix.common.ColorsHelper;

import java.util.Objects;

/**
 * Represents a player's saved or built nickname.
 * <p>
 * This abstract class defines the contract for nicknames, including how they are
 * stored as a raw string (which may contain color codes and other formatting)
 * and how they are rendered for display as a {@link TextItem}.
 * </p>
 */
public abstract class Nickname {

    /**
     * The unparsed, raw string value of the nickname, as persisted in the database.
     * This can include color codes, formatting, or other special characters.
     * E.g. an advanced nickname's raw value starts with {@code [ADVANCED]}.
     */
    final String rawValue;

    static final String ADVANCED_PREFIX = "[ADVANCED]";

    Nickname(String rawValue) {
        // A null raw value throws NullPointerException; use createNickname when the value may be
        // null.
        this.rawValue = Objects.requireNonNull(rawValue);
    }

    /**
     * Parses the nickname into a {@link TextItem}.
     *
     * @return A {@code TextItem} representing the nickname, including its formatting.
     */
    public abstract TextItem getTextItem();

    /**
     * Gets the stripped result of {@link #getTextItem}
     */
    public final String getColorStripped() {
        return ColorsHelper.stripColorsAndFormatting(getTextItem().toString());
    }

    /**
     * @return the unparsed, raw string value of the nickname, as persisted in the
     * database. This can include color codes, formatting, or other special characters.
     */
    public final String getRawValue() {
        return rawValue;
    }

    /**
     * @return Checks if the nickname is plain, meaning it has no color codes or formatting.
     */
    public abstract boolean isPlain();

    /**
     * Returns the number of letters in the nickname (codes excluded).
     *
     * @return The total length of the nickname text content.
     */
    public final int getLetterCount() {
        return getColorStripped().length();
    }

    /**
     * Get a nickname of this nickname without colors
     *
     * @return A nickname without colors and formatting
     */
    public abstract Nickname withoutColors();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Nickname nickname = (Nickname) o;
        return Objects.equals(rawValue, nickname.rawValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rawValue);
    }

    @Override
    public String toString() {
        return getTextItem().toString();
    }

    /**
     * Returns null for null input; any value starting with the advanced prefix is parsed as
     * advanced.
     */
    public static Nickname createNickname(String rawValue) {
        if (rawValue == null) {
            return null;
        }
        if (rawValue.startsWith(ADVANCED_PREFIX)) {
            return new AdvancedNickname(rawValue);
        } else {
            return new SimpleNickname(rawValue);
        }
    }
}
