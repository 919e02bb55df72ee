package com.sydalix.common.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class StringUtils {

    public static final String EMPTY_STRING = "";

    /**
     * Turns a list of command argumuents into a single string.
     * @param args The list of strings to collapse down.
     * @return The collapsed down string.
     */
    public static String argsToString(String[] args) {
        Objects.requireNonNull(args, "Must supply an array");
        return argsToString(args, 0);
    }

    /**
     * Turns a list of command argumuents into a single string.
     * @param args The list of strings to collapse down.
     * @param start The string to start at, for example, if you want to omit the first argument, specify 1.
     * @return The collapsed down string.
     */
    public static String argsToString(String[] args, int start) {
        Objects.requireNonNull(args, "Must supply an array");
        StringBuilder builder = new StringBuilder();
        // A start at or past args.length gives an empty string.
        for (int i = start; i < args.length; i++) {
            String s = args[i];
            builder.append(s).append(" ");
        }
        // trim removes the trailing separator. It also removes outer whitespace inside the first
        // and last arguments.
        return builder.toString().trim();
    }

    /**
     * Takes a string like "internal_name", and makes it pretty, like "Internal Name".
     * @param string The string to capitalise.
     * @return The capitalised, spaced out string.
     */
    public static String capitaliseString(String string) {
        // Underscores become spaces before lowercasing, so "INTERNAL_NAME" becomes "Internal
        // Name".
        string = string.replace("_", " ");
        string = string.toLowerCase();
        StringBuilder builder = new StringBuilder();
        char[] charArray = string.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            if (i == 0) {
                builder.append(Character.toUpperCase(c));
            } else {
                char prev = charArray[i - 1];
                // A letter is capitalised when it follows any whitespace, including whitespace
                // already in the input.
                if (Character.isWhitespace(prev)) {
                    builder.append(Character.toUpperCase(c));
                } else {
                    builder.append(c);
                }
            }
        }
        return builder.toString();
    }

    public static String emptyString() {
        return EMPTY_STRING;
    }

    public static boolean isNotEmpty(String string) {
        // A null string throws NullPointerException.
        return !string.isEmpty();
    }

    public static boolean isNotBlank(String string) {
        return !string.isBlank();
    }

    /**
     * Makes an array of strings comma separated. Uses an Oxford comma, a final extra comma even if it's just one step before the end.
     * @param strings The strings to separate.
     * @return A string containing all the strings, comma separated.
     */
    public static String oxfordCommandSeparate(List<String> strings) {
        if (strings.isEmpty()) {
            return emptyString();
        }
        if (strings.size() == 1) {
            return strings.get(0);
        }
        // Joined with ", ". For example, [a, b, c] gives "a, b, c", and the last comma sits at
        // index 4.
        String string = String.join(", ", strings);
        int indexOfLastComma = string.lastIndexOf(',');
        // With more than two items the last comma is kept in part1, so part1 is "a, b," and part2
        // is " c", giving "a, b, and c".
        if (strings.size() > 2) {
            indexOfLastComma++;
        }
        String part1 = string.substring(0, indexOfLastComma);
        // With two items the comma is dropped instead. "a, b" splits into "a" and " b", giving "a
        // and b".
        if (strings.size() == 2) {
            indexOfLastComma++;
        }
        String part2 = string.substring(indexOfLastComma);
        return String.format("%s and%s", part1, part2);
    }

    /**
     * Gets the start of some text.
     * @param string The string to retrieve the start of.
     * @param maximumCharacters The maximum characters to truncate at, this should be at least 5.
     * @return The start of the string up to the maximum number of characters.
     */
    public static String safeStartOfString(String string, int maximumCharacters) {
        if (string.length() <= maximumCharacters) {
            return string;
        }
        // One character is cut to make room for the ellipsis, so the result is exactly
        // maximumCharacters long. For example, "abcdef" limited to 4 gives "abc…".
        // maximumCharacters must be at least 1, or substring throws.
        string = string.substring(0, maximumCharacters - 1);
        return string + "\u2026";
    }

    /**
     * Scrambles words of a sentence. Keeps the words separate.
     * @param word The word to scramble.
     * @return The scrambled word.
     */
    public static String scrambleNoMixingWords(String word) {
        // Splitting on a single space keeps empty tokens, so runs of spaces are preserved in the
        // output.
        String[] words = word.split(" ");
        List<String> results = new ArrayList<>();
        for (String w : words) {
            String scrambled = StringUtils.scramble(w);
            results.add(scrambled);
        }
        return String.join(" ", results);
    }

    /**
     * Scrambles a word.
     * @param word The word to scramble.
     * @return The scrambled word.
     */
    public static String scramble(String word) {
        // A different arrangement exists only when there are at least two distinct characters.
        // Without this guard the retry loop would never end, for example on "aa".
        if (word.length() > 1 && StringUtils.getUniqueCharacterCount(word) != 1) {
            String scrambled;
            // Retries until the result differs from the input, so the output is never the original
            // word.
            do {
                scrambled = attemptScramble(word);
            } while (scrambled.equals(word));
            return scrambled;
        }
        return word;
    }

    private static String attemptScramble(String word) {
        List<Integer> usedIndexes = new ArrayList<>();
        char[] chars = new char[word.length()];
        for (char c : word.toCharArray()) {
            int randomIndex = -1;
            // Rejection sampling: draws repeat until an unused slot turns up, giving every
            // character its own position.
            while (randomIndex == -1 || usedIndexes.contains(randomIndex)) {
                randomIndex = NumberUtils.randomIntInRange(0, chars.length - 1);
            }
            chars[randomIndex] = c;
            usedIndexes.add(randomIndex);
        }
        return new String(chars);
    }

    private static int getUniqueCharacterCount(String string) {
        Set<Character> uniqueCharacters = new HashSet<>();
        for (char c : string.toCharArray()) {
            uniqueCharacters.add(c);
        }
        return uniqueCharacters.size();
    }

    /**
     * <summary>Removes any extra spaces in a string, otherwise known as more than one consecutive whitespace.</summary>
     * <param name="string">The string to remove extra spaces in.</param>
     * @return The original string with only single spaces.
     */
    public static String removeExtraSpaces(String string) {
        // Also turns single tabs and newlines into plain spaces. Leading and trailing whitespace
        // is reduced to one space, not removed.
        return string.replaceAll("\\s+", " ");
    }

    private StringUtils() {
        // This should not be initialised.
    }

}
