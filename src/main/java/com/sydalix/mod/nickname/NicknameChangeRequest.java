/*
 * Nickname as letters with string colour codes, and flags applied to the whole name.
 */
package com.sydalix.mod.nickname;

import java.util.List;

public record NicknameChangeRequest(List<NicknameLetter> letters, boolean bold, boolean italic) {

    /**
     * Each letter is written as its colour, then "&l" if bold and "&o" if italic, then the
     * character. Example: letters ('A', "&c") and ('b', "&e") with bold give "&c&lA&e&lb".
     */
    @Override
    public String toString() {
        
        final StringBuilder builder = new StringBuilder();

        for(final NicknameLetter entry : letters) {

            builder.append(entry.color());
            if(bold) {

                builder.append("&l");
            }
            if(italic) {

                builder.append("&o");
            }
            builder.append(entry.letter());
        }

        return builder.toString();
    }
    
}
