/*
 * Carries a horse's name, breed display text and per-breed items.
 */
package com.sydalix.core.horse.information;

import java.util.List;

public record HorseBreedCertificateInformation(
        String horseName,
        String display,
        List<HorseIndividualBreedViewItem> breeds
) {}
