/*
 * Rewrites ampersand codes into real formatting: for every ChatFormatting constant, "&" plus its
 * m_178510_ value becomes that constant's string form.
 */
package com.sydalix.mod.util;

import net.minecraft.ChatFormatting;

public class ChatFormat {

    public static String formattingCodes(String string) {
        for (ChatFormatting format : ChatFormatting.values()) {
            string = string.replace("&" + format.m_178510_(), format.toString());
        }
        return string;
    }

    private ChatFormat() {
    }
}
