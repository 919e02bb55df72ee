/*
 * Assembles the view records for a horse's information screens by reading the horse's own
 * components, such as breed, care, nutrition, speed and traits, and, where a method takes one, the
 * viewing player. Each public method stands alone and may be called in any order; the only shared
 * state is the injected player transformer, which turns an owner into a PlayerSimple. The viewer
 * matters in three ways: owner fields become null when the viewer owns the horse, trust is read
 * per viewer, and the permission level hides fullness, hydration, medicines and vitamins below
 * BASIC.
 */
package com.sydalix.core.horse.information;

import com.sydalix.cdi.Service;
import com.sydalix.common.DateFormatter;
import com.sydalix.common.NumberFormatter;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.aggression.AggressionTrait;
import com.sydalix.core.horse.appetite.HighAppetiteTrait;
import com.sydalix.core.horse.bit.BitInformation;
import com.sydalix.core.horse.breed.HorseBreedAccessor;
import com.sydalix.core.horse.gait.Canter;
import com.sydalix.core.horse.gait.Gallop;
import com.sydalix.core.horse.gait.Trot;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.core.horse.medicine.HorseMedicineInformation;
import com.sydalix.core.horse.nutrient.HorseNutrientInfo;
import com.sydalix.core.horse.obedience.ObedienceTrait;
import com.sydalix.core.horse.permission.HorsePermissionChecker;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.horse.restless.RestlessTrait;
import com.sydalix.core.horse.shoe.ShoeInformation;
import com.sydalix.core.horse.spook.SpookTrait;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.core.horse.trust.HorsePlayerTrustInfo;
import com.sydalix.core.horse.weight.HorseWeightInfo;
import com.sydalix.core.nutrient.Nutrient;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.featureflag.FeatureFlag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class HorseInformationViewSessionImpl implements HorseInformationViewSession {

    /**
     * Injected service; retrieveHorseDetails and buildInfo dereference it, so if injection has not
     * happened those calls fail with a NullPointerException.
     */
    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public HorseBasicViewDetails retrieveBasicInformationForHorse(ECPlayer viewingPlayer, EQHorse horse) {
        String name = horse.getName();
        String showName = horse.getShowName();
        // Null when the viewer is the owner, matching the record's comment; otherwise the owner's
        // in-game name, so the owner object is only read for other viewers.
        String owner = (horse.getOwnerId() == viewingPlayer.getId()) ? null : horse.getOwner().getIgn();
        HorseBreedAccessor breed = horse.getBreed();
        // True whenever the certification feature is off, and otherwise only once the horse has a
        // last certification; with the flag on and no certification the result is false.
        boolean showDisciplines = FeatureFlag.DISCIPLINE_CERTIFICATION.isDisabled() || (horse.getLastDisciplineCertification() != null);

        // Absent when no ride is recorded, which becomes null in the record; otherwise the date is
        // formatted by DateFormatter.
        Optional<Date> lastRideTime = horse.getRideTime().getLastRideTime();
        // Reflects whether the pregnancy has been made known, via the awareness time, rather than
        // reading any pregnancy state directly.
        boolean pregnancyConfirmed = horse.getPregnancyAwareTime() != null;
        return new HorseBasicViewDetails(
                name,
                showName,
                owner,
                horse.getHorseGender().getTranslatedName(),
                horse.getAge().getDisplayString(),
                breed.getDisplayString(),
                horse.getHealth().getStatus(),
                horse.hasParents(),
                showDisciplines,
                lastRideTime.map(DateFormatter::formatDateDateMonthYear).orElse(null),
                pregnancyConfirmed,
                horse.getStallRest().isActive(),
                horse.getStatus().getCurrent()
        );
    }

    @Override
    public HorseDetailsInformation retrieveHorseDetails(ECPlayer viewingPlayer, EQHorse horse) {
        String name = horse.getName();
        // Same ownership rule as the basic view, but the owner is converted to a PlayerSimple
        // through the injected transformer.
        PlayerSimple owner = (horse.getOwnerId() == viewingPlayer.getId()) ? null : playerTransformer.toSimple(horse.getOwner().getCorePlayer());
        String showName = horse.getShowName();
        boolean hasParents = horse.hasParents();
        boolean immortal = horse.isImmortal();
        Optional<HorseWeightInfo> weightInfo = horse.getWeight().getInformation();
        // Trust is per viewer; only the name of its configured level reaches the record.
        HorsePlayerTrustInfo trust = horse.getTrust().getLevelInfo(viewingPlayer);
        HorseBreedAccessor breed = horse.getBreed();
        String sellPrice = EconomyUtilities.formatCurrency(horse.getCurrentValue());
        HorsePermissionLevel accessLevel = HorsePermissionChecker.getPlayersPermissionLevel(viewingPlayer, horse);

        // Missing shoes or bit turn into null fields below, as do missing weight details, matching
        // the record comments.
        Optional<ShoeInformation> shoeInformation = horse.getShoes().getInformationAboutShoe();
        Optional<BitInformation> bitInformation = horse.getBits().getBitInformation();

        double height = horse.getHeight().getHands();
        // Arguments are positional and must follow the record's component order;
        // hasBreedCertificate is filled from isBreedClassified.
        return new HorseDetailsInformation(
                name,
                owner,
                showName,
                horse.getHorseGender().getTranslatedName(),
                horse.getAge().getDisplayString(),
                hasParents,
                immortal,
                weightInfo.orElse(null),
                trust.config().getName(),
                breed.getDisplayString(),
                horse.isBreedClassified(),
                sellPrice,
                accessLevel,
                horse.getMicrochip().isMicrochipped(),
                shoeInformation.orElse(null),
                bitInformation.orElse(null),
                height,
                horse.getCoat().getDescription()
        );
    }

    @Override
    public HorseParentalViewInformation retrieveParentalInformation(EQHorse horse) {
        // Without parents the result is null rather than a record with empty parents, so callers
        // must check for null.
        if (!horse.hasParents()) {
            return null;
        }
        // Both parents are resolved to their horse objects and go through the same buildInfo
        // conversion.
        HorseIndividualParentViewItem motherInfo = buildInfo(horse.getMother().getEqHorse());
        HorseIndividualParentViewItem fatherInfo = buildInfo(horse.getFather().getEqHorse());

        return new HorseParentalViewInformation(motherInfo, fatherInfo);
    }

    /**
     * alive is the negation of isDead, and the owner is always converted with the injected
     * transformer, whoever is viewing.
     */
    private HorseIndividualParentViewItem buildInfo(EQHorse horse) {
        return new HorseIndividualParentViewItem(
                playerTransformer.toSimple(horse.getOwner().getCorePlayer()),
                horse.getName(),
                horse.getShowName(),
                !horse.isDead()
        );
    }

    @Override
    public HorseBreedCertificateInformation retrieveBreedInformation(EQHorse horse) {
        String displayName = horse.getBreed().getDisplayString();
        // One item per breed component, in the order getBreeds yields them; the percentage is
        // formatted by format2DP with a percent sign appended, and Stream.toList returns an
        // unmodifiable list.
        List<HorseIndividualBreedViewItem> breedsToShow = horse.getBreed().getBreeds().stream()
                .map(b -> {
                    Breed breed = b.getBreed();

                    return new HorseIndividualBreedViewItem(
                            breed.getId(),
                            breed.getName(),
                            NumberFormatter.format2DP(b.getPercentage()) + "%",
                            breed.getDescription()
                    );
                }).toList();

        return new HorseBreedCertificateInformation(
                horse.getName(),
                displayName,
                breedsToShow
        );
    }

    @Override
    public HorseWelfareInformation retrieveWelfareInformation(ECPlayer viewingPlayer, EQHorse horse) {
        // Read once and reused by the four BASIC checks below.
        HorsePermissionLevel accessLevel = HorsePermissionChecker.getPlayersPermissionLevel(viewingPlayer, horse);

        // Below BASIC both values are null; at BASIC or above the cast to int drops any fraction,
        // so 87.9 would become 87.
        Integer fullnessStatus = accessLevel.isAtLeast(HorsePermissionLevel.BASIC) ? (int) horse.getProvision().getFullnessPercentage() : null;
        Integer hydrationStatus = accessLevel.isAtLeast(HorsePermissionLevel.BASIC) ? (int) horse.getProvision().getHydrationPercentage() : null;
        // Illnesses are not gated by permission; symptom visibility is decided by the symptoms
        // component for this viewer.
        boolean hasIllnessesToShow = horse.getIllness().hasUncuredAwareIllnesses();
        boolean hasVisibleSymptoms = horse.getSymptoms().hasVisibleSymptoms(viewingPlayer);

        // False below BASIC even when medicines exist, and also false when the horse has none.
        boolean hasVisibleMedicines = accessLevel.isAtLeast(HorsePermissionLevel.BASIC) && !horse.getMedicine().getCurrentMedicineInformation().isEmpty();
        boolean canViewVitamins = accessLevel.isAtLeast(HorsePermissionLevel.BASIC);

        // Null unless the horse is marked to show its blood type.
        String bloodType = horse.isShowBloodTypeToPlayer() ? horse.getBlood().getType().getIdentifier() : null;
        // Hoof length is taken directly as an integer percentage, while the two care values below
        // are fractions scaled by 100 and truncated, so 0.756 gives 75.
        int hoofLengthPercentage = horse.getHooves().getLengthPercentage();
        int hoofCleanPercentage = (int) (horse.getCare().getHoofCleanliness() * 100);
        int cleanPercentage = (int) (horse.getCare().getCleanliness() * 100);

        boolean dailyCareComplete = horse.getCare().isDailyCareDone();

        // Reported only while the MARE_HEAT flag is on; with the flag off this is false whatever
        // the breeding state.
        boolean showAsInHeat = FeatureFlag.MARE_HEAT.isEnabled() && horse.getBreeding().isInHeat();

        // Positional arguments; their order must match HorseWelfareInformation's components.
        return new HorseWelfareInformation(
                fullnessStatus, hydrationStatus, horse.getHealth().getStatus(), hasIllnessesToShow, hasVisibleSymptoms,
                hasVisibleMedicines, canViewVitamins, bloodType, horse.getWormer().isWormed(),
                hoofLengthPercentage, hoofCleanPercentage, cleanPercentage, dailyCareComplete, showAsInHeat);
    }

    @Override
    public List<HorseMedicineInformation> retrieveMedicineInformation(ECPlayer viewingPlayer, EQHorse horse) {
        HorsePermissionLevel viewStatus = HorsePermissionChecker.getPlayersPermissionLevel(viewingPlayer, horse);
        // Below BASIC the result is an empty immutable list, never null.
        return viewStatus.isAtLeast(HorsePermissionLevel.BASIC) ? horse.getMedicine().getCurrentMedicineInformation() : Collections.emptyList();
    }

    @Override
    public List<HorseVitaminInformation> retrieveHorseVitaminInformation(int viewingPlayerId, EQHorse horse) {
        // Fixed list of the twelve vitamins in the order the result will use; the capacity matches
        // the count.
        List<Nutrient> vitamins = new ArrayList<>(12);
        vitamins.add(Nutrient.VITAMIN_A);
        vitamins.add(Nutrient.VITAMIN_B1);
        vitamins.add(Nutrient.VITAMIN_B2);
        vitamins.add(Nutrient.VITAMIN_B3);
        vitamins.add(Nutrient.VITAMIN_B5);
        vitamins.add(Nutrient.VITAMIN_B7);
        vitamins.add(Nutrient.VITAMIN_B9);
        vitamins.add(Nutrient.VITAMIN_B12);
        vitamins.add(Nutrient.VITAMIN_C);
        vitamins.add(Nutrient.VITAMIN_D);
        vitamins.add(Nutrient.VITAMIN_E);
        vitamins.add(Nutrient.VITAMIN_K);

        // Each vitamin is looked up on the horse's nutrition component without filtering, so the
        // result always has twelve entries in the order above.
        return vitamins.stream()
                .map(v -> horse.getNutrition().getInfoForNutrient(v))
                .map(this::buildVitaminInformation)
                .toList();
    }

    /**
     * Copies the nutrient's name and the value, display value and status into the view record.
     */
    private HorseVitaminInformation buildVitaminInformation(HorseNutrientInfo horseNutrientInfo) {
        return new HorseVitaminInformation(horseNutrientInfo.nutrient().getName(), horseNutrientInfo.value(), horseNutrientInfo.displayValue(), horseNutrientInfo.status());
    }

    @Override
    public HorseStatsInformation retrieveHorseStatsInformation(ECPlayer viewingPlayer, EQHorse horse) {
        // Walk, trot and canter are read at their WORKING gait and gallop at FULL.
        HorseStat walkSpeed = horse.getSpeed().getStat(Walk.WORKING);
        HorseStat trotSpeed = horse.getSpeed().getStat(Trot.WORKING);
        HorseStat canterSpeed = horse.getSpeed().getStat(Canter.WORKING);
        HorseStat gallopSpeed = horse.getSpeed().getStat(Gallop.FULL);
        HorseStat jumpPower = horse.getJump().getStat();

        // Stamina maxima are passed through unscaled, as are intelligence and memory below.
        long currentMaximumStamina = horse.getStamina().getCurrentMaximum();
        long baseMaximumStamina = horse.getStamina().getBaseMaximum();

        double intelligence = horse.getIntelligence().getPercentage();
        double memory = horse.getMemory().getPercentage();

        // Trait values are multiplied by 100 without rounding to give out-of-100 figures, so 0.425
        // becomes 42.5.
        double aggression = horse.getTraits().getValue(AggressionTrait.class) * 100;
        double appetite = horse.getTraits().getValue(HighAppetiteTrait.class) * 100;
        double obedience = horse.getTraits().getValue(ObedienceTrait.class) * 100;
        double restlessness = horse.getTraits().getValue(RestlessTrait.class) * 100;
        double spookiness = horse.getTraits().getValue(SpookTrait.class) * 100;

        // Frustration and stress use the same scaling by 100.
        double frustration = horse.getFrustration().getValue() * 100;
        double stress = horse.getStress().getValue() * 100;

        return new HorseStatsInformation(
                walkSpeed, trotSpeed, canterSpeed, gallopSpeed, jumpPower, currentMaximumStamina, baseMaximumStamina,
                intelligence, memory, aggression, appetite, obedience, restlessness, spookiness, frustration, stress);
    }

    @Override
    public HorseCertificatesInfo retrieveHorseCertificateInfo(ECPlayer viewingPlayer, EQHorse horse) {
        // The registration certificate counts as present exactly when the horse has a show name;
        // the breed certificate follows breed classification.
        return new HorseCertificatesInfo(horse.isBreedClassified(), horse.getShowName() != null);
    }
}
