/*
 * Builds chat TextComponents from TextItem trees. The text passes through ChatFormat for ampersand
 * codes, then the item's color, style flags, hover item and children are applied. Hover items and
 * children are converted by the same method recursively, so nested items keep their own styling.
 */
package com.sydalix.mod.util;

import com.sydalix.base.text.TextItem;
import com.sydalix.common.util.StringUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextComponent;

public class ComponentUtil {
    public static TextComponent buildColoredTextComponent(String text) {
        return new TextComponent(ChatFormat.formattingCodes(text));
    }

    public static TextComponent buildComponentFromTextItem(TextItem item) {
        // A null text still yields an empty component, so styling and children can be attached.
        TextComponent component = item.getText() != null
                ? buildColoredTextComponent(item.getText())
                : new TextComponent(StringUtils.emptyString());

        if (item.getColor() != null) {
            Style style = component.m_7383_().m_178520_(item.getColor().getIntValue());
            component.m_6270_(style);
        }
        if (item.isBold()) {
            component.m_130940_(ChatFormatting.BOLD);
        }
        if (item.isItalic()) {
            component.m_130940_(ChatFormatting.ITALIC);
        }
        if (item.isUnderline()) {
            component.m_130940_(ChatFormatting.UNDERLINE);
        }
        if (item.isStrikethrough()) {
            component.m_130940_(ChatFormatting.STRIKETHROUGH);
        }
        // The hover TextItem is built recursively and attached to the style after color and flags
        // are set.
        if (item.getHoverItem() != null) {
            Style style = component.m_7383_()
                    .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, buildComponentFromTextItem(item.getHoverItem())));
            component.m_6270_(style);
        }
        // Children are appended in list order after the parent's own text.
        for (TextItem childItem : item.getChildItems()) {
            component.m_7220_(buildComponentFromTextItem(childItem));
        }

        return component;
    }

    private ComponentUtil() {
    }
}
