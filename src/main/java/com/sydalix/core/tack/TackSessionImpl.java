/*
 * Serves tack lookups by holding one injected repository per tack kind and forwarding each call to
 * the matching one. The typed getters are single findByKey calls, while getTack and
 * getAllTackForTypeAndModel switch on TackType to pick the getter or repository, keeping the
 * mapping from each tack kind to its repository in these two switches.
 */
package com.sydalix.core.tack;

import com.sydalix.cdi.Service;
import com.sydalix.common.tack.TackType;
import com.sydalix.core.tack.bonnet.HorseBonnet;
import com.sydalix.core.tack.bonnet.HorseBonnetRepository;
import com.sydalix.core.tack.boots.HorseBoots;
import com.sydalix.core.tack.boots.HorseBootsRepository;
import com.sydalix.core.tack.bridle.HorseBridle;
import com.sydalix.core.tack.bridle.HorseBridleRepository;
import com.sydalix.core.tack.cinch.HorseCinch;
import com.sydalix.core.tack.cinch.HorseCinchRepository;
import com.sydalix.core.tack.girth.HorseGirth;
import com.sydalix.core.tack.girth.HorseGirthRepository;
import com.sydalix.core.tack.halter.HorseHalter;
import com.sydalix.core.tack.halter.HorseHalterRepository;
import com.sydalix.core.tack.pad.HorsePad;
import com.sydalix.core.tack.pad.HorsePadRepository;
import com.sydalix.core.tack.rein.HorseRein;
import com.sydalix.core.tack.rein.HorseReinRepository;
import com.sydalix.core.tack.saddle.HorseSaddle;
import com.sydalix.core.tack.saddle.HorseSaddleRepository;
import com.sydalix.core.tack.wraps.HorseWraps;
import com.sydalix.core.tack.wraps.HorseWrapsRepository;

import java.util.List;

public class TackSessionImpl implements TackSession {

    @Service
    private HorseBonnetRepository horseBonnetRepository;

    @Service
    private HorseBootsRepository horseBootsRepository;

    @Service
    private HorseBridleRepository horseBridleRepository;

    @Service
    private HorseCinchRepository horseCinchRepository;

    @Service
    private HorseGirthRepository horseGirthRepository;

    @Service
    private HorseHalterRepository horseHalterRepository;

    @Service
    private HorsePadRepository horsePadRepository;

    @Service
    private HorseReinRepository horseReinRepository;

    @Service
    private HorseSaddleRepository horseSaddleRepository;

    @Service
    private HorseWrapsRepository horseWrapsRepository;

    @Override
    public HorseBonnet getBonnet(int id) {
        // Returns whatever findByKey yields for an unknown id, with no extra check; the other nine
        // getters behave the same way.
        return horseBonnetRepository.findByKey(id);
    }

    @Override
    public HorseBoots getBoots(int id) {
        return horseBootsRepository.findByKey(id);
    }

    @Override
    public HorseBridle getBridle(int id) {
        return horseBridleRepository.findByKey(id);
    }

    @Override
    public HorseCinch getCinch(int id) {
        return horseCinchRepository.findByKey(id);
    }

    @Override
    public HorseGirth getGirth(int id) {
        return horseGirthRepository.findByKey(id);
    }

    @Override
    public HorseHalter getHalter(int id) {
        return horseHalterRepository.findByKey(id);
    }

    @Override
    public HorsePad getPad(int id) {
        return horsePadRepository.findByKey(id);
    }

    @Override
    public HorseRein getRein(int id) {
        return horseReinRepository.findByKey(id);
    }

    @Override
    public HorseSaddle getSaddle(int id) {
        return horseSaddleRepository.findByKey(id);
    }

    @Override
    public HorseWraps getWraps(int id) {
        return horseWrapsRepository.findByKey(id);
    }

    @Override
    public Tack getTack(TackType type, int id) {
        // Switch expression over the enum with no default: it compiles only while every TackType
        // constant has a branch, so adding a tack type forces a new case here, and a null type
        // throws NullPointerException.
        return switch (type) {
            // Example: getTack(TackType.SADDLE, 7) goes through getSaddle(7) to
            // horseSaddleRepository.findByKey(7) and returns the saddle as a plain Tack.
            case BONNET -> getBonnet(id);
            case BOOTS -> getBoots(id);
            case BRIDLE -> getBridle(id);
            case CINCH -> getCinch(id);
            case GIRTH -> getGirth(id);
            case HALTER -> getHalter(id);
            case PAD -> getPad(id);
            case REIN -> getRein(id);
            case SADDLE -> getSaddle(id);
            case WRAPS -> getWraps(id);
        };
    }

    @Override
    public List<? extends Tack> getAllTackForTypeAndModel(TackType tackType, String model) {
        // Uses the same exhaustive dispatch as getTack but asks the chosen repository for its
        // findByModel list, so the result holds tack of that kind only.
        return switch (tackType) {
            case BONNET -> horseBonnetRepository.findByModel(model);
            case BOOTS -> horseBootsRepository.findByModel(model);
            case BRIDLE -> horseBridleRepository.findByModel(model);
            case CINCH -> horseCinchRepository.findByModel(model);
            case GIRTH -> horseGirthRepository.findByModel(model);
            case HALTER -> horseHalterRepository.findByModel(model);
            case PAD -> horsePadRepository.findByModel(model);
            case REIN -> horseReinRepository.findByModel(model);
            case SADDLE -> horseSaddleRepository.findByModel(model);
            case WRAPS -> horseWrapsRepository.findByModel(model);
        };
    }
}
