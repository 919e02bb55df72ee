/*
 * Nickname as per-letter Argb colours plus whole-name bold and italic flags.
 */
package com.sydalix.mod.nickname;

import java.util.List;

public record AdvancedNicknameChangeRequest(List<AdvancedNicknameLetter> letters, boolean bold, boolean italic) {
    
}
