// Stand-in for the game host (Brigadier): only what the mod calls, written from its callers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public StringReader(StringReader other) { this.string = other.string; this.cursor = other.cursor; }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead(int length) { return cursor + length <= string.length(); }
    public boolean canRead() { return canRead(1); }
    public char peek() { return string.charAt(cursor); }
    public char read() { return string.charAt(cursor++); }
    public void skip() { cursor++; }

    private String readNumber() {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) skip();
        return string.substring(start, cursor);
    }

    private <T> T number(String kind, java.util.function.Function<String, T> parse) throws CommandSyntaxException {
        int start = cursor;
        String number = readNumber();
        if (number.isEmpty()) throw new CommandSyntaxException("Expected " + kind, string, cursor);
        try {
            return parse.apply(number);
        } catch (NumberFormatException ex) {
            cursor = start;
            throw new CommandSyntaxException("Invalid " + kind + " '" + number + "'", string, cursor);
        }
    }

    public int readInt() throws CommandSyntaxException { return number("integer", Integer::parseInt); }
    public long readLong() throws CommandSyntaxException { return number("long", Long::parseLong); }
    public float readFloat() throws CommandSyntaxException { return number("float", Float::parseFloat); }
    public double readDouble() throws CommandSyntaxException { return number("double", Double::parseDouble); }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) skip();
        return string.substring(start, cursor);
    }

    private static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readQuotedString() throws CommandSyntaxException {
        // The first character is taken as the delimiter whatever it is, and at end of input read
        // throws StringIndexOutOfBoundsException. Brigadier returns an empty string at end of
        // input and throws CommandSyntaxException when the first character is not a quote.
        char quote = read();
        StringBuilder result = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = read();
            if (escaped) {
                if (c != quote && c != '\\') { cursor--; throw new CommandSyntaxException("Invalid escape sequence '" + c + "' in quoted string", string, cursor); }
                result.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string", string, cursor);
    }

    public String readString() throws CommandSyntaxException {
        if (canRead() && (peek() == '"' || peek() == '\'')) return readQuotedString();
        return readUnquotedString();
    }
}
