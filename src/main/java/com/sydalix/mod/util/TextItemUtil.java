/*
 * Serializes TextItem trees to a FriendlyByteBuf and back. decode must read fields in exactly the
 * order encode writes them: optional text, optional color, four style flags, optional hover item,
 * then a child count followed by each child. Hover items and children are handled by recursion.
 */
package com.sydalix.mod.util;

import com.sydalix.base.text.TextItem;
import com.sydalix.common.Argb;

import net.minecraft.network.FriendlyByteBuf;

public class TextItemUtil {

    /**
     * Each optional field is preceded by a presence boolean. An item with only text, no color, no
     * hover and no children writes true, the text, false, four flags, false and the int 0.
     */
    public static void encode(FriendlyByteBuf buffer, TextItem textItem) {
        if (textItem.getText() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(textItem.getText());
        } else {
            buffer.writeBoolean(false);
        }

        if (textItem.getColor() != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(textItem.getColor().getIntValue());
        } else {
            buffer.writeBoolean(false);
        }

        buffer.writeBoolean(textItem.isBold());
        buffer.writeBoolean(textItem.isItalic());
        buffer.writeBoolean(textItem.isUnderline());
        buffer.writeBoolean(textItem.isStrikethrough());

        if (textItem.getHoverItem() != null) {
            buffer.writeBoolean(true);
            encode(buffer, textItem.getHoverItem());
        } else {
            buffer.writeBoolean(false);
        }

        // The count is written before the children so decode knows how many recursive reads
        // follow.
        buffer.writeInt(textItem.getChildItems().size());
        for (TextItem child : textItem.getChildItems()) {
            encode(buffer, child);
        }
    }

    public static TextItem decode(FriendlyByteBuf buffer) {
        // A false presence flag leaves the text null, matching an item encoded without text.
        String text = buffer.readBoolean() ? buffer.m_130277_() : null;

        TextItem item = new TextItem(text);

        if (buffer.readBoolean()) {
            Argb color = Argb.fromIntValue(buffer.readInt());
            item.setColor(color);
        }

        boolean bold = buffer.readBoolean();
        item.setBold(bold);

        boolean italic = buffer.readBoolean();
        item.setItalic(italic);

        boolean underline = buffer.readBoolean();
        item.setUnderline(underline);

        boolean strikethrough = buffer.readBoolean();
        item.setStrikethrough(strikethrough);

        if (buffer.readBoolean()) {
            TextItem hoverItem = decode(buffer);
            item.setHoverItem(hoverItem);
        }

        int childItemCount = buffer.readInt();
        for (int i = 0; i < childItemCount; i++) {
            TextItem childItem = decode(buffer);
            item.addChildItem(childItem);
        }

        return item;
    }

    private TextItemUtil() {
    }
}
