/*
 * Red, amber and green flags that a provision status reports.
 */
package com.sydalix.core.horse.provision;

public interface HorseProvisionStatus {

    boolean isRed();
    boolean isAmber();
    boolean isGreen();

}
