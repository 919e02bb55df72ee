/*
 * Holds a getter and a setter for each of ten tack slots, from bonnet to wraps. Each slot holds
 * one piece of tack, so equipping or replacing a piece in one slot does not touch the others.
 */
package com.sydalix.api.common;

public interface APITacksDto {
    APITackDto getBonnet();
    void setBonnet(APITackDto value);
    APITackDto getBoots();
    void setBoots(APITackDto value);
    APITackDto getBridle();
    void setBridle(APITackDto value);
    APITackDto getCinch();
    void setCinch(APITackDto value);
    APITackDto getGirth();
    void setGirth(APITackDto value);
    APITackDto getHalter();
    void setHalter(APITackDto value);
    APITackDto getPad();
    void setPad(APITackDto value);
    APITackDto getRein();
    void setRein(APITackDto value);
    APITackDto getSaddle();
    void setSaddle(APITackDto value);
    APITackDto getWraps();
    void setWraps(APITackDto value);
}
