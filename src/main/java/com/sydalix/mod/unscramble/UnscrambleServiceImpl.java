/*
 * Checks chat text against the injected UnscrambleSession and reports the session's current word,
 * turning session results into success or fail responses.
 */
package com.sydalix.mod.unscramble;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.ColorsHelper;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.unscramble.UnscrambleResponse;
import com.sydalix.core.unscramble.UnscrambleSession;
import com.sydalix.mod.player.OnlinePlayer;

public class UnscrambleServiceImpl implements UnscrambleService {

    @Service
    private UnscrambleSession unscrambleSession;

    @Override
    public Response processText(OnlinePlayer player, String text) {
        // Color and formatting codes are removed first, so the session compares only the plain
        // text.
        text = ColorsHelper.stripColorsAndFormatting(text);
        UnscrambleResponse response = unscrambleSession.processGuess(player, text);
        // Only the correct flag of the session's answer is used, and neither outcome carries a
        // message.
        if (response.correct()) {
            return ResponseFactory.success();
        }
        return ResponseFactory.fail();
    }

    @Override
    public Response getCurrentWord() {
        // An empty Optional from the session yields a fail with the no-current-word label instead
        // of a success.
        return unscrambleSession.getCurrentWord()
                        .map(s -> ResponseFactory.success(I18n.getLabel("unscramble.current-word", s)))
                        .orElseGet(() -> ResponseFactory.fail(I18n.getLabel("unscramble.no-current-word")));
    }
}
