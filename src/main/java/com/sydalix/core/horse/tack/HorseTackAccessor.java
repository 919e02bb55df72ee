/*
 * Looks up the tack a horse currently wears, one slot per tack type. Each slot getter reads the
 * item id stored on the horse and, when it is set, asks that slot's injected inventory session for
 * the HorseTackInfo pairing the tack with its inventory item; an unset id gives an empty Optional.
 * getTackForType picks one slot by TackType, and getAllTack gathers every filled slot. Nothing is
 * cached: each call re-reads the horse's ids and queries the sessions again, so results follow
 * later changes to the horse.
 */
package com.sydalix.core.horse.tack;

import com.sydalix.cdi.Service;
import com.sydalix.common.tack.TackType;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.player.tack.bonnet.HorseBonnetInventoryItem;
import com.sydalix.core.player.tack.bonnet.HorseBonnetInventorySession;
import com.sydalix.core.player.tack.boots.HorseBootsInventoryItem;
import com.sydalix.core.player.tack.boots.HorseBootsInventorySession;
import com.sydalix.core.player.tack.bridle.HorseBridleInventoryItem;
import com.sydalix.core.player.tack.bridle.HorseBridleInventorySession;
import com.sydalix.core.player.tack.cinch.HorseCinchInventoryItem;
import com.sydalix.core.player.tack.cinch.HorseCinchInventorySession;
import com.sydalix.core.player.tack.girth.HorseGirthInventoryItem;
import com.sydalix.core.player.tack.girth.HorseGirthInventorySession;
import com.sydalix.core.player.tack.halter.HorseHalterInventoryItem;
import com.sydalix.core.player.tack.halter.HorseHalterInventorySession;
import com.sydalix.core.player.tack.pad.HorsePadInventoryItem;
import com.sydalix.core.player.tack.pad.HorsePadInventorySession;
import com.sydalix.core.player.tack.rein.HorseReinInventoryItem;
import com.sydalix.core.player.tack.rein.HorseReinInventorySession;
import com.sydalix.core.player.tack.saddle.HorseSaddleInventoryItem;
import com.sydalix.core.player.tack.saddle.HorseSaddleInventorySession;
import com.sydalix.core.player.tack.wraps.HorseWrapsInventoryItem;
import com.sydalix.core.player.tack.wraps.HorseWrapsInventorySession;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class HorseTackAccessor extends AbstractHorseAccessor {

    /**
     * One static session per slot, injected once and shared by all accessors; each getter uses
     * only its own slot's session.
     */
    @Service
    private static HorseBonnetInventorySession horseBonnetInventorySession;
    @Service
    private static HorseBootsInventorySession horseBootsInventorySession;
    @Service
    private static HorseBridleInventorySession horseBridleInventorySession;
    @Service
    private static HorseCinchInventorySession horseCinchInventorySession;
    @Service
    private static HorseGirthInventorySession horseGirthInventorySession;
    @Service
    private static HorseHalterInventorySession horseHalterInventorySession;
    @Service
    private static HorsePadInventorySession horsePadInventorySession;
    @Service
    private static HorseReinInventorySession horseReinInventorySession;
    @Service
    private static HorseSaddleInventorySession horseSaddleInventorySession;
    @Service
    private static HorseWrapsInventorySession horseWrapsInventorySession;

    /**
     * Hands the horse to AbstractHorseAccessor, which provides the horse field every getter reads.
     */
    public HorseTackAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * Returns the bonnet slot as tack plus inventory item; the horse's bonnet item id is read
     * twice, once for the check and once for the lookup.
     */
    public Optional<HorseTackInfo<HorseBonnet, HorseBonnetInventoryItem>> getBonnet() {
        // A null item id marks an empty slot, and when it is set the session must return non-null,
        // since Optional.of throws NullPointerException on null.
        if(horse.getBonnetItemId() != null) {
            HorseTackInfo<HorseBonnet, HorseBonnetInventoryItem> bonnet = horseBonnetInventorySession.getBonnetForItem(horse.getBonnetItemId());
            return Optional.of(bonnet);
        }
        return Optional.empty();
    }

    /**
     * Every slot getter from here on repeats the getBonnet pattern with its own id getter and its
     * own session.
     */
    public Optional<HorseTackInfo<HorseBoots, HorseBootsInventoryItem>> getBoots() {
        if(horse.getBootsItemId() != null) {
            HorseTackInfo<HorseBoots, HorseBootsInventoryItem> boots = horseBootsInventorySession.getBootsForItem(horse.getBootsItemId());
            return Optional.of(boots);
        }
        return Optional.empty();
    }

    public Optional<HorseTackInfo<HorseBridle, HorseBridleInventoryItem>> getBridle() {
        if(horse.getBridleItemId() != null) {
            HorseTackInfo<HorseBridle, HorseBridleInventoryItem> bridle = horseBridleInventorySession.getBridleForItem(horse.getBridleItemId());
            return Optional.of(bridle);
        }
        return Optional.empty();
    }

    public Optional<HorseTackInfo<HorseCinch, HorseCinchInventoryItem>> getCinch() {
        if(horse.getCinchItemId() != null) {
            HorseTackInfo<HorseCinch, HorseCinchInventoryItem> cinch = horseCinchInventorySession.getCinchForItem(horse.getCinchItemId());
            return Optional.of(cinch);
        }
        return Optional.empty();
    }

    public Optional<HorseTackInfo<HorseGirth, HorseGirthInventoryItem>> getGirth() {
        if(horse.getGirthItemId() != null) {
            HorseTackInfo<HorseGirth, HorseGirthInventoryItem> girth = horseGirthInventorySession.getGirthForItem(horse.getGirthItemId());
            return Optional.of(girth);
        }
        return Optional.empty();
    }

    public Optional<HorseTackInfo<HorseHalter, HorseHalterInventoryItem>> getHalter() {
        if(horse.getHalterItemId() != null) {
            HorseTackInfo<HorseHalter, HorseHalterInventoryItem> halter = horseHalterInventorySession.getHalterForItem(horse.getHalterItemId());
            return Optional.of(halter);
        }
        return Optional.empty();
    }

    public Optional<HorseTackInfo<HorsePad, HorsePadInventoryItem>> getPad() {
        if(horse.getPadItemId() != null) {
            HorseTackInfo<HorsePad, HorsePadInventoryItem> pad = horsePadInventorySession.getPadForItem(horse.getPadItemId());
            return Optional.of(pad);
        }
        return Optional.empty();
    }

    public Optional<HorseTackInfo<HorseRein, HorseReinInventoryItem>> getRein() {
        if(horse.getReinItemId() != null) {
            HorseTackInfo<HorseRein, HorseReinInventoryItem> rein = horseReinInventorySession.getReinForItem(horse.getReinItemId());
            return Optional.of(rein);
        }
        return Optional.empty();
    }

    public Optional<HorseTackInfo<HorseSaddle, HorseSaddleInventoryItem>> getSaddle() {
        if(horse.getSaddleItemId() != null) {
            HorseTackInfo<HorseSaddle, HorseSaddleInventoryItem> saddle = horseSaddleInventorySession.getSaddleForItem(horse.getSaddleItemId());
            return Optional.of(saddle);
        }
        return Optional.empty();
    }

    public Optional<HorseTackInfo<HorseWraps, HorseWrapsInventoryItem>> getWraps() {
        if(horse.getWrapsItemId() != null) {
            HorseTackInfo<HorseWraps, HorseWrapsInventoryItem> wraps = horseWrapsInventorySession.getWrapsForItem(horse.getWrapsItemId());
            return Optional.of(wraps);
        }
        return Optional.empty();
    }

    /**
     * map(tack -> tack) only widens Optional<HorseTackInfo<HorseBonnet, ...>> to
     * Optional<HorseTackInfo<?, ?>>, which a direct return can't do because Optional's type
     * parameter is invariant.
     */
    public Optional<HorseTackInfo<?, ?>> getTackForType(TackType type) {
        // The switch expression has no default, so it must name every TackType constant; a new
        // constant won't compile until a case is added here, which keeps stat averaging in
        // HorseTackSessionImpl covering all slots.
        return switch (type) {
            case BONNET -> getBonnet().map(tack -> tack);
            case BOOTS -> getBoots().map(tack -> tack);
            case BRIDLE -> getBridle().map(tack -> tack);
            case CINCH -> getCinch().map(tack -> tack);
            case GIRTH -> getGirth().map(tack -> tack);
            case HALTER -> getHalter().map(tack -> tack);
            case PAD -> getPad().map(tack -> tack);
            case REIN -> getRein().map(tack -> tack);
            case SADDLE -> getSaddle().map(tack -> tack);
            case WRAPS -> getWraps().map(tack -> tack);
        };
    }

    /**
     * Builds a new list on each call, holding only filled slots in the fixed order bonnet, boots,
     * bridle, cinch, girth, halter, pad, rein, saddle, wraps. With nothing equipped it is empty. A
     * horse wearing only a saddle and a bridle gives [bridle, saddle].
     */
    public List<HorseTackInfo<?, ?>> getAllTack() {
        List<HorseTackInfo<?, ?>> tack = new ArrayList<>();
        // Each getter does its own session lookup, so one call makes up to ten lookups;
        // increaseWearForTack relies on this list to reach every equipped item.
        getBonnet().ifPresent(tack::add);
        getBoots().ifPresent(tack::add);
        getBridle().ifPresent(tack::add);
        getCinch().ifPresent(tack::add);
        getGirth().ifPresent(tack::add);
        getHalter().ifPresent(tack::add);
        getPad().ifPresent(tack::add);
        getRein().ifPresent(tack::add);
        getSaddle().ifPresent(tack::add);
        getWraps().ifPresent(tack::add);
        return tack;
    }
}
