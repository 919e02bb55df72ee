package com.sydalix.core.horse.information;

import com.sydalix.core.horse.bit.BitInformation;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.horse.shoe.ShoeInformation;
import com.sydalix.core.horse.weight.HorseWeightInfo;
import com.sydalix.core.player.PlayerSimple;

/**
 * Full detail view for one horse as seen by a particular player; the trust level and access level
 * depend on that viewer.
 */
public record HorseDetailsInformation(
        String name,
        PlayerSimple owner, // null if current owner
        String showName, // null if none
        String gender,
        String ageDisplay,
        boolean hasParents,
        boolean immortal,
        HorseWeightInfo weight, // null if no information
        String trustLevel,
        String breed,
        boolean hasBreedCertificate,
        String currentValue,
        HorsePermissionLevel playerAccessLevel,
        boolean microchipped,
        ShoeInformation shoeInformation, // null if not wearing shoes
        BitInformation bitInformation, // null if no bit
        double height, // height in hands
        String coatDescription
) {
}
