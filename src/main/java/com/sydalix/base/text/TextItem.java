package com.sydalix.base.text;

import com.sydalix.common.Argb;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of chat text with its own colour, styles and hover text, followed by its child pieces.
 * The text may hold '&' colour codes; they are turned into formatting where the item is shown.
 */
public class TextItem {

    private String text;
    private Argb color;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private boolean strikethrough;
    private TextItem hoverItem;
    /**
     * Final and only added to. getChildItems hands out this same list, so changes to it show here.
     */
    private final List<TextItem> childItems = new ArrayList<>();

    public TextItem() {
        // Null text makes an item that only holds its children.
        this(null);
    }

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Argb getColor() {
        return color;
    }

    public void setColor(Argb color) {
        this.color = color;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    public TextItem getHoverItem() {
        return hoverItem;
    }

    public void setHoverItem(TextItem hoverItem) {
        this.hoverItem = hoverItem;
    }

    public List<TextItem> getChildItems() {
        return childItems;
    }

    /**
     * Children keep the order they were added in.
     */
    public void addChildItem(TextItem childItem) {
        childItems.add(childItem);
    }

    /**
     * The whole text as shown: this item's text followed by that of its children, codes kept.
     */
    @Override
    public String toString() {
        // Null text counts as empty. Children are appended in order, and each appends its own
        // children in turn, so a tree reads depth first. For example, "Hi " with child "there"
        // gives "Hi there". Colour, styles and hover text are left out.
        StringBuilder builder = new StringBuilder(text == null ? "" : text);
        for (TextItem childItem : childItems) {
            builder.append(childItem);
        }
        return builder.toString();
    }
}
