/*
 * One nickname character with its own Argb colour.
 */
package com.sydalix.mod.nickname;

import com.sydalix.common.Argb;

public record AdvancedNicknameLetter(Character letter, Argb color) {
    
}
