package com.sydalix.core.player.nickname;

import com.sydalix.base.text.TextItem;
import com.sydalix.common.Argb;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Represents an "advanced" nickname that encodes text styles and colors directly.
 * <p>
 * The raw value follows the format: [ADVANCED][Sigils]Text. The [ADVANCED] is a marker indicating this is an advanced
 * nickname. The sigils are special formating indicators (BIUS) enclosed in square brackets (e.g., [BIU]), where B is
 * bold, I is italic, U is underline, and S is strikethrough. If no sigils are present, the nickname is treated as non-formatted.
 * The text after the sigils contains, for each letter, an {@code &}, a 7-character hex color value and the letter itself.
 * </p>
 */
public class AdvancedNickname extends Nickname {

    private static final String BOLD_DESIGNATOR = "B";
    private static final String ITALIC_DESIGNATOR = "I";
    private static final String UNDERLINE_DESIGNATOR = "U";
    private static final String STRIKETHROUGH_DESIGNATOR = "S";

    private static final String LETTER_START = "&";

    public AdvancedNickname(String rawValue) {
        super(rawValue);
    }

    @Override
    public TextItem getTextItem() {
        TextItem textItem = new TextItem();

        // Strip the advanced nickname prefix
        String stripped = rawValue.substring(ADVANCED_PREFIX.length());

        // Determine the styles
        Optional<Styles> styles = getStyles(stripped);
        if (styles.isPresent()) {
            textItem.setBold(styles.get().bold());
            textItem.setItalic(styles.get().italic());
            textItem.setUnderline(styles.get().underline());
            textItem.setStrikethrough(styles.get().strikethrough());
        }

        // Parse each colored letter, skipping the style designators
        String[] parts = stripped.split(LETTER_START);
        // Splitting on "&" yields an empty first part, plus a part holding the bracketed style
        // sigils; both are skipped here.
        for (String part : parts) {
            if (!part.isEmpty() && !part.contains("[")) {
                // Assumes every part has at least seven characters; a shorter part throws
                // StringIndexOutOfBoundsException.
                String hex = part.substring(0, 7);
                Argb argb = Argb.fromHexString(hex);
                // Everything after the seven character colour becomes the letter, so one part can
                // hold more than one character.
                String letter = part.substring(7);

                // Add the font coloring and letter as a child item,
                // allowing multiple colored-letters to be produced
                TextItem letterItem = new TextItem(letter);
                letterItem.setColor(argb);
                textItem.addChildItem(letterItem);
            }
        }

        return textItem;
    }

    private Optional<Styles> getStyles(String string) {
        if (string.startsWith("[")) {
            // A "[" with no closing "]" gives -1 here and makes substring throw.
            int end = string.indexOf("]");
            String designators = string.substring(1, end);
            return Optional.of(new Styles(
                    designators.contains(BOLD_DESIGNATOR),
                    designators.contains(ITALIC_DESIGNATOR),
                    designators.contains(UNDERLINE_DESIGNATOR),
                    designators.contains(STRIKETHROUGH_DESIGNATOR)
            ));
        } else {
            return Optional.empty();
        }
    }

    /**
     * The style flags decoded from the bracketed sigils.
     */
    private record Styles(boolean bold, boolean italic, boolean underline, boolean strikethrough) {
    }

    @Override
    public boolean isPlain() {
        return false;
    }

    @Override
    public Nickname withoutColors() {
        // The stripped text has no advanced prefix, so it is a simple nickname
        return new SimpleNickname(getColorStripped());
    }

    /**
     * Builds the raw form, e.g. bold "A" in colour C gives "[ADVANCED][B]&" + C's hex value + "A".
     */
    public static class Builder {
        private final List<Letter> letters = new ArrayList<>();
        private boolean bold = false;
        private boolean italic = false;
        private boolean underline = false;
        private boolean strikethrough = false;

        private Builder() {

        }

        public Builder withAdvancedLetter(String letter, Argb color) {
            letters.add(new Letter(letter, color));
            return this;
        }

        public Builder withBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder withItalic(boolean italic) {
            this.italic = italic;
            return this;
        }

        public Builder withUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public Builder withStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
            return this;
        }

        public AdvancedNickname complete() {
            String styleDesignator = encodeStyles();
            String encoded = encodeLetters();
            return new AdvancedNickname(ADVANCED_PREFIX + styleDesignator + encoded);
        }

        private String encodeStyles() {
            // No bracket is written when no style is set, and getTextItem then applies no styles.
            if (!bold && !italic && !underline && !strikethrough) {
                return "";
            }
            String styles = "";
            if (bold) {
                styles += BOLD_DESIGNATOR;
            }
            if (italic) {
                styles += ITALIC_DESIGNATOR;
            }
            if (underline) {
                styles += UNDERLINE_DESIGNATOR;
            }
            if (strikethrough) {
                styles += STRIKETHROUGH_DESIGNATOR;
            }
            return "[" + styles + "]";
        }

        private String encodeLetters() {
            return letters.stream()
                    .map(l -> LETTER_START + l.color().getHexValue() + l.letter())
                    .collect(Collectors.joining());
        }

        public static Builder start() {
            return new Builder();
        }

        private record Letter(String letter, Argb color) {
        }
    }
}
