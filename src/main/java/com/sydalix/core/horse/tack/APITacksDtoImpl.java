/*
 * Adapts a horse's equipped tack to the APITacksDto interface. Each getter reads its slot through
 * HorseTackAccessor, takes the tack out of the HorseTackInfo and wraps it in a new APITackDtoImpl.
 * Each setter passes only the dto's id, with the matching TackType, to the shared
 * HorseTackService. So reads and writes take separate paths: the accessor supplied by the caller
 * for reads, and the static injected service for writes.
 */
package com.sydalix.core.horse.tack;

import com.sydalix.api.common.APITackDto;
import com.sydalix.api.common.APITacksDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.tack.TackType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.APITackDtoImpl;

public class APITacksDtoImpl implements APITacksDto {

    /**
     * Setters write to this horse, while getters read through horseTackAccessor, so a setter's
     * change shows in a getter only when the accessor was built for this same horse.
     */
    private final EQHorse horse;
    private final HorseTackAccessor horseTackAccessor;

    /**
     * Static, so one injected service is shared by every instance; only the setters use it.
     */
    @Service
    private static HorseTackService horseTackService;

    public APITacksDtoImpl(EQHorse horse, HorseTackAccessor horseTackAccessor) {
        this.horse = horse;
        this.horseTackAccessor = horseTackAccessor;
    }

    @Override
    public APITackDto getBonnet() {
        // Each getter builds a fresh APITackDtoImpl on every call, and an empty slot gives null
        // rather than an empty Optional, because the interface returns a plain APITackDto.
        return horseTackAccessor.getBonnet()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setBonnet(APITackDto bonnet) {
        // The dto must be non-null since its id is read here; only the id is passed on, and the
        // service's Response is not returned to the caller.
        horseTackService.setTackOnHorse(horse, TackType.BONNET, bonnet.getId());
    }

    @Override
    public APITackDto getBoots() {
        return horseTackAccessor.getBoots()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setBoots(APITackDto boots) {
        horseTackService.setTackOnHorse(horse, TackType.BOOTS, boots.getId());
    }

    @Override
    public APITackDto getBridle() {
        return horseTackAccessor.getBridle()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setBridle(APITackDto bridle) {
        horseTackService.setTackOnHorse(horse, TackType.BRIDLE, bridle.getId());
    }

    @Override
    public APITackDto getCinch() {
        return horseTackAccessor.getCinch()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setCinch(APITackDto cinch) {
        horseTackService.setTackOnHorse(horse, TackType.CINCH, cinch.getId());
    }

    @Override
    public APITackDto getGirth() {
        return horseTackAccessor.getGirth()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setGirth(APITackDto girth) {
        horseTackService.setTackOnHorse(horse, TackType.GIRTH, girth.getId());
    }

    @Override
    public APITackDto getHalter() {
        return horseTackAccessor.getHalter()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setHalter(APITackDto halter) {
        horseTackService.setTackOnHorse(horse, TackType.HALTER, halter.getId());
    }

    @Override
    public APITackDto getPad() {
        return horseTackAccessor.getPad()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setPad(APITackDto pad) {
        horseTackService.setTackOnHorse(horse, TackType.PAD, pad.getId());
    }

    @Override
    public APITackDto getRein() {
        return horseTackAccessor.getRein()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setRein(APITackDto rein) {
        horseTackService.setTackOnHorse(horse, TackType.REIN, rein.getId());
    }

    @Override
    public APITackDto getSaddle() {
        return horseTackAccessor.getSaddle()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setSaddle(APITackDto saddle) {
        horseTackService.setTackOnHorse(horse, TackType.SADDLE, saddle.getId());
    }

    @Override
    public APITackDto getWraps() {
        return horseTackAccessor.getWraps()
            .map(HorseTackInfo::tack)
            .map(APITackDtoImpl::new)
            .orElse(null);
    }

    @Override
    public void setWraps(APITackDto wraps) {
        horseTackService.setTackOnHorse(horse, TackType.WRAPS, wraps.getId());
    }
}
