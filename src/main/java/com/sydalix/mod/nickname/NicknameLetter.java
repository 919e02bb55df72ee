package com.sydalix.mod.nickname;

/**
 * Internal class to represent each letter as well as the
 * color before the letter.
 */
public record NicknameLetter(Character letter, String color) {
    
}
