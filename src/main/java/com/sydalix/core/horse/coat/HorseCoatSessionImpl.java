/*
 * Turns a horse's allele dominances into HorseCoatDetails, or builds details straight from a
 * chosen color and modifiers. For a horse, calculateCoat feeds one Builder through setColor,
 * setGray and setMarkings and then calls complete(). Those steps write separate builder fields, so
 * their order does not change the result. Every gene is read as a Dominance, and most rules treat
 * any value other than RECESSIVE as the gene being present.
 */
package com.sydalix.core.horse.coat;

import com.sydalix.common.BaseColor;
import com.sydalix.common.CreamDilution;
import com.sydalix.common.Dominance;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.allele.Allele;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.genetic.HorseGeneticAccessor;

public class HorseCoatSessionImpl implements HorseCoatSession {

    @Override
    public HorseCoatDetails calculateCoat(EQHorse horse) {

        HorseCoatDetails.Builder coatBuilder = HorseCoatDetails.Builder.start();
        HorseGeneticAccessor genetics = horse.getGenetics();

        // determineColor always yields BLACK, BAY or RED, and each of those branches sets a color,
        // so complete() never fails its color check on this path.
        setColor(coatBuilder, genetics);
        setGray(coatBuilder, genetics, horse);
        setMarkings(coatBuilder, genetics);

        return coatBuilder.complete();
    }

    /**
     * Maps the base color to a coat color by a fixed precedence: cream dilution is checked before
     * roan or champagne, and roan before champagne. For example, a bay with one cream copy and
     * roan becomes BUCKSKIN, not BAY_ROAN; on a black base, roan is never consulted.
     */
    private void setColor(HorseCoatDetails.Builder coatBuilder, HorseGeneticAccessor genetics) {

        ColorResult colorResult = determineColor(genetics);

        if (colorResult.baseColor() == BaseColor.BLACK) {
            if (colorResult.creamDilution() == CreamDilution.HALF) {
                coatBuilder.withColor(HorseCoatColor.SMOKEY_BLACK);
            } else if (colorResult.creamDilution() == CreamDilution.FULL) {
                coatBuilder.withColor(HorseCoatColor.SMOKEY_CREMELLO);
            } else if (colorResult.champagne()) {
                coatBuilder.withColor(HorseCoatColor.CHAMPAGNE);
            } else {
                coatBuilder.withColor(HorseCoatColor.BLACK);
            }
        } else if (colorResult.baseColor() == BaseColor.BAY) {
            if (colorResult.creamDilution() == CreamDilution.FULL) {
                coatBuilder.withColor(HorseCoatColor.PERLINO);
            } else if (colorResult.creamDilution() == CreamDilution.HALF) {
                coatBuilder.withColor(HorseCoatColor.BUCKSKIN);
            } else if (colorResult.roan()) {
                coatBuilder.withColor(HorseCoatColor.BAY_ROAN);
            } else if (colorResult.champagne()) {
                coatBuilder.withColor(HorseCoatColor.CHAMPAGNE_GOLD);
            } else {
                coatBuilder.withColor(HorseCoatColor.STANDARD_BAY);
            }
        } else if (colorResult.baseColor() == BaseColor.RED) {
            if (colorResult.creamDilution() == CreamDilution.FULL) {
                coatBuilder.withColor(HorseCoatColor.CREMELLO);
            } else if (colorResult.creamDilution() == CreamDilution.HALF) {
                // Red is the only base where roan also combines with half cream, giving
                // PALOMINO_ROAN.
                if (colorResult.roan()) {
                    coatBuilder.withColor(HorseCoatColor.PALOMINO_ROAN);
                } else {
                    coatBuilder.withColor(HorseCoatColor.PALOMINO);
                }
            } else {
                if (colorResult.roan()) {
                    coatBuilder.withColor(HorseCoatColor.RED_ROAN);
                } else if (colorResult.champagne()) {
                    coatBuilder.withColor(HorseCoatColor.CHAMPAGNE_AMBER);
                } else {
                    coatBuilder.withColor(HorseCoatColor.CHESTNUT);
                }
            }
        }
    }

    /**
     * Intermediate result of decoding the color genes; each boolean is true when that gene is not
     * RECESSIVE.
     */
    record ColorResult(
            BaseColor baseColor,
            CreamDilution creamDilution,
            boolean dun,
            boolean silver,
            boolean champagne,
            boolean roan
    ) {}

    private ColorResult determineColor(HorseGeneticAccessor genetics) {

        Dominance extensionDominance = genetics.getAllele(Allele.EXTENSION).dominance();
        Dominance agoutiDominance = genetics.getAllele(Allele.AGOUTI).dominance();
        Dominance creamDominance = genetics.getAllele(Allele.CREAM).dominance();
        Dominance dunDominance = genetics.getAllele(Allele.DUN).dominance();
        Dominance silverDominance = genetics.getAllele(Allele.SILVER).dominance();
        Dominance champagneDominance = genetics.getAllele(Allele.CHAMPAGNE).dominance();
        Dominance roanDominance = genetics.getAllele(Allele.ROAN).dominance();

        BaseColor color;
        // Recessive extension gives RED whatever agouti is; otherwise agouti decides between BAY
        // (not recessive) and BLACK (recessive).
        if (extensionDominance != Dominance.RECESSIVE) {
            if (agoutiDominance != Dominance.RECESSIVE) {
                color = BaseColor.BAY;
            } else {
                color = BaseColor.BLACK;
            }
        } else {
            color = BaseColor.RED;
        }

        CreamDilution dilution;
        // Two-level dilution: DOMINANT means FULL, HETEROZYGOUS means HALF, and any other value
        // means no dilution.
        if (creamDominance == Dominance.DOMINANT) {
            dilution = CreamDilution.FULL;
        } else if (creamDominance == Dominance.HETEROZYGOUS) {
            dilution = CreamDilution.HALF;
        } else {
            dilution = CreamDilution.NONE;
        }

        boolean dun = dunDominance != Dominance.RECESSIVE;
        boolean silver = silverDominance != Dominance.RECESSIVE;
        boolean champagne = champagneDominance != Dominance.RECESSIVE;
        boolean roan = roanDominance != Dominance.RECESSIVE;

        return new ColorResult(color, dilution, dun, silver, champagne, roan);
    }

    /**
     * Gray progresses linearly with age between the horse's start and finish months: with start
     * 24, finish 96 and age 60, (60 - 24) / (96 - 24) = 0.5. Younger horses clamp to 0 and older
     * ones to 1; a horse without gray keeps the builder's default of 0.
     */
    private void setGray(HorseCoatDetails.Builder coatBuilder, HorseGeneticAccessor genetics, EQHorse horse) {

        Dominance grayDominance = genetics.getAllele(Allele.GRAY).dominance();

        if (grayDominance != Dominance.RECESSIVE) {

            int horseAgeMonths = horse.getAge().getMonths();
            // The values are floats before dividing, so the fraction is not truncated to a whole
            // number.
            float value = (horseAgeMonths - horse.getGreyStartAgeMonths().getValue().floatValue()) / (horse.getGreyFinishAgeMonths().getValue().floatValue() - horse.getGreyStartAgeMonths().getValue().floatValue());

            coatBuilder.withGrayScale(NumberUtils.keepWithinRange(value, 0F, 1F));
        }
    }

    /**
     * Each rule below that matches appends its own marking, so one horse can collect several. For
     * example, heterozygous tobiano and overo with the other genes recessive yields TOVERO_1,
     * TOBIANO_1, OVERO_1 and LEG_MARKINGS_1. NONE is never added here; if no rule matches,
     * complete() supplies it.
     */
    private void setMarkings(HorseCoatDetails.Builder coatBuilder, HorseGeneticAccessor genetics) {

        Dominance sabinoDominance = genetics.getAllele(Allele.SABINO).dominance();
        Dominance tobianoDominance = genetics.getAllele(Allele.TOBIANO).dominance();
        Dominance overoDominance = genetics.getAllele(Allele.OVERO).dominance();
        Dominance splashedWhiteDominance = genetics.getAllele(Allele.SPLASHED_WHITE).dominance();
        Dominance leopardDominance = genetics.getAllele(Allele.LEOPARD).dominance();
        Dominance patn1 = genetics.getAllele(Allele.PATN1).dominance();

        if (tobianoDominance != Dominance.RECESSIVE && splashedWhiteDominance != Dominance.RECESSIVE && sabinoDominance != Dominance.RECESSIVE) {
            coatBuilder.withMarking(HorseCoatMarking.BLAZE_1);
        }
        if (tobianoDominance != Dominance.RECESSIVE && overoDominance != Dominance.RECESSIVE) {
            coatBuilder.withMarking(HorseCoatMarking.TOVERO_1);
        }
        // Unlike TOVERO_1, a bald face needs overo to be specifically DOMINANT, together with
        // splashed white, tobiano and sabino all present.
        if ((splashedWhiteDominance != Dominance.RECESSIVE && tobianoDominance != Dominance.RECESSIVE) && (overoDominance == Dominance.DOMINANT && sabinoDominance != Dominance.RECESSIVE)) {
            coatBuilder.withMarking(HorseCoatMarking.BALD_FACE_1);
        }
        if (sabinoDominance != Dominance.RECESSIVE) {
            coatBuilder.withMarking(HorseCoatMarking.SABINO_1);
        }
        if (tobianoDominance != Dominance.RECESSIVE) {
            coatBuilder.withMarking(HorseCoatMarking.TOBIANO_1);
        }
        // Overo copies choose between two markings: HETEROZYGOUS gives OVERO_1, DOMINANT gives
        // FRAME_OVERO, and RECESSIVE gives neither.
        if (overoDominance == Dominance.HETEROZYGOUS) {
            coatBuilder.withMarking(HorseCoatMarking.OVERO_1);
        } else if (overoDominance == Dominance.DOMINANT) {
            coatBuilder.withMarking(HorseCoatMarking.FRAME_OVERO);
        }
        if (splashedWhiteDominance != Dominance.RECESSIVE) {
            coatBuilder.withMarking(HorseCoatMarking.SPLASH_1);
        }
        // Leopard picks at most one appaloosa marking, refined by PATN1. Two leopard copies give
        // FEW_SPOT_APPALOOSA only with DOMINANT PATN1, else SNOWCAP_APPALOOSA_1. One copy gives
        // APPALOOSA_1, APPALOOSA_2 or APPALOOSA_3 as PATN1 is RECESSIVE, HETEROZYGOUS or any other
        // value.
        if (leopardDominance == Dominance.DOMINANT) {
            if (patn1 == Dominance.DOMINANT) {
                coatBuilder.withMarking(HorseCoatMarking.FEW_SPOT_APPALOOSA);
            } else {
                coatBuilder.withMarking(HorseCoatMarking.SNOWCAP_APPALOOSA_1);
            }
        } else if (leopardDominance == Dominance.HETEROZYGOUS) {
            if (patn1 == Dominance.RECESSIVE) {
                coatBuilder.withMarking(HorseCoatMarking.APPALOOSA_1);
            } else if (patn1 == Dominance.HETEROZYGOUS) {
                coatBuilder.withMarking(HorseCoatMarking.APPALOOSA_2);
            } else {
                coatBuilder.withMarking(HorseCoatMarking.APPALOOSA_3);
            }
        }

        // Leg markings come with tobiano, splashed white or sabino
        if (tobianoDominance != Dominance.RECESSIVE || splashedWhiteDominance != Dominance.RECESSIVE || sabinoDominance != Dominance.RECESSIVE) {
            coatBuilder.withMarking(HorseCoatMarking.LEG_MARKINGS_1);
        }
    }

    /**
     * Skips genetics: the color is used as given, the modifiers' marking list is passed to the
     * builder uncopied, and gray is all or nothing (1.0 when gray is chosen, 0.0 otherwise) with
     * no age scaling. complete() throws IllegalArgumentException when NONE is mixed with other
     * selections and turns an empty selection into NONE; withColor throws NullPointerException on
     * a null color.
     */
    @Override
    public HorseCoatDetails buildCoatDetails(HorseCoatColor colorSimple, HorseCoatModifiers modifiers) {

        HorseCoatDetails.Builder builder = HorseCoatDetails.Builder.start()
                .withColor(colorSimple)
                .withMarkings(modifiers.getMarkingSelections())
                .withGrayScale(modifiers.isGray() ? 1.0F : 0.0F);

        return builder.complete();
    }
}
