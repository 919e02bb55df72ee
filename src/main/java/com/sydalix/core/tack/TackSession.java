/*
 * Lookup contract for tack: one typed getter per tack kind by id, plus lookups dispatched on
 * TackType that return the common Tack supertype.
 */
package com.sydalix.core.tack;

import com.sydalix.common.tack.TackType;
import com.sydalix.core.tack.bonnet.HorseBonnet;
import com.sydalix.core.tack.boots.HorseBoots;
import com.sydalix.core.tack.bridle.HorseBridle;
import com.sydalix.core.tack.cinch.HorseCinch;
import com.sydalix.core.tack.girth.HorseGirth;
import com.sydalix.core.tack.halter.HorseHalter;
import com.sydalix.core.tack.pad.HorsePad;
import com.sydalix.core.tack.rein.HorseRein;
import com.sydalix.core.tack.saddle.HorseSaddle;
import com.sydalix.core.tack.wraps.HorseWraps;

import java.util.List;

public interface TackSession {

    HorseBonnet getBonnet(int id);
    HorseBoots getBoots(int id);
    HorseBridle getBridle(int id);
    HorseCinch getCinch(int id);
    HorseGirth getGirth(int id);
    HorseHalter getHalter(int id);
    HorsePad getPad(int id);
    HorseRein getRein(int id);
    HorseSaddle getSaddle(int id);
    HorseWraps getWraps(int id);

    /**
     * Resolves the tack kind at runtime, for callers holding only a TackType and an id.
     */
    Tack getTack(TackType type, int id);
    /**
     * Matches tack of the given kind whose model name equals model; the list's element type
     * depends on tackType.
     */
    List<? extends Tack> getAllTackForTypeAndModel(TackType tackType, String model);

}
