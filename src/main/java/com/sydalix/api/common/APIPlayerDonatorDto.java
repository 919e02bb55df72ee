/*
 * Holds a player's donator flag, level string and club-plus status; glow access can only be set
 * here, not read.
 */
package com.sydalix.api.common;

public interface APIPlayerDonatorDto {
    boolean isDonator();
    void setDonator(boolean donator);
    String getLevel();
    void setLevel(String level);
    boolean isClubPlus();
    void setClubPlus(boolean clubPlus);
    void setGlowAccess(boolean glowAccess);
}
