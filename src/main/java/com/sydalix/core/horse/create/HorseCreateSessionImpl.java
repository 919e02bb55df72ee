/*
 * Builds and stores a new horse from a creation request, and tells callers which breeds and which
 * coat, height and weight choices are valid for custom horses. createHorse first runs the
 * horse-limit, name and age checks, then fills a new entity. Its genetic ranges come from the two
 * parents, or else from request values and random or configured defaults. It then adds the horse
 * through the repository and passes the returned object to the genetics, blood, nutrition, trust,
 * conformation and provision services before saving again and logging. The breed methods map Breed
 * entities to BreedInfo, and getValidHorseCreateSelections splits a breed's colors, markings and
 * marking groups by REQUIRED or OPTIONAL policy.
 */
package com.sydalix.core.horse.create;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.common.BreedCoatPolicy;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseGaitVariant;
import com.sydalix.common.HorseLogType;
import com.sydalix.common.genetic.NumericalGeneticValue;
import com.sydalix.common.height.HorseHeight;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.blood.BloodType;
import com.sydalix.core.blood.BloodTypeRepository;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.breed.BreedColor;
import com.sydalix.core.breed.BreedInfo;
import com.sydalix.core.breed.BreedMarking;
import com.sydalix.core.breed.BreedMarkingGroup;
import com.sydalix.core.breed.BreedRepository;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.age.HorseAgeSession;
import com.sydalix.core.horse.blood.HorseBloodSession;
import com.sydalix.core.horse.breed.HorseBreedSession;
import com.sydalix.core.horse.conformation.HorseConformationInitialisationSession;
import com.sydalix.core.horse.genetic.HorseGeneticSession;
import com.sydalix.core.horse.height.HorseHeightSettings;
import com.sydalix.core.horse.name.HorseNameService;
import com.sydalix.core.horse.name.HorseNameValidationException;
import com.sydalix.core.horse.nutrient.HorseNutritionUpdateSession;
import com.sydalix.core.horse.pregnancy.PregnancySession;
import com.sydalix.core.horse.provision.HorseProvisionGiveSession;
import com.sydalix.core.horse.trust.HorsePlayerTrustSession;
import com.sydalix.core.horse.weight.HorseWeightSettings;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.rank.Rank;
import com.sydalix.logging.Log;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * Apart from the injected collaborators the class keeps no fields, so each createHorse call holds
 * all of its working state in locals.
 */
@TransactionManagement
@SuppressWarnings("unused")
public class HorseCreateSessionImpl implements HorseCreateSession {

    @Service
    private HorseRepository horseRepository;
    @Service
    private HorseGeneticSession horseGeneticSession;
    @Service
    private HorseNameService horseNameService;
    @Service
    private HorseBloodSession horseBloodSession;
    @Service
    private HorseNutritionUpdateSession horseNutritionUpdateSession;
    @Service
    private HorsePlayerTrustSession horsePlayerTrustSession;
    @Service
    private HorseAgeSession horseAgeSession;
    @Service
    private BloodTypeRepository bloodTypeRepository;
    @Service
    private HorseConformationInitialisationSession horseConformationInitialisationSession;
    @Service
    private HorseProvisionGiveSession horseProvisionGiveSession;
    @Service
    private PregnancySession pregnancySession;
    @Service
    private HorseBreedSession horseBreedSession;
    @Service
    private BreedRepository breedRepository;

    @Override
    public EQHorse createHorse(HorseCreateRequest horseCreateRequest) throws HorseCreateException {
        // The limit, name and age checks all run before the repository add, so a
        // HorseCreateException from any of them leaves no horse stored.
        ECPlayer owner = horseCreateRequest.getOwner();

        // check for horse limit
        if(!horseCreateRequest.isBypassHorseLimit()) {
            // A request can turn the limit off, and ensurePlayerNotAtHorseLimit also returns early
            // when the owner holds the bypass permission.
            ensurePlayerNotAtHorseLimit(owner);
        }

        // determine a valid name for the horse
        String name = getValidName(horseCreateRequest, owner);

        // determine a valid birthdate
        Date birthTime = getValidBirthDate(horseCreateRequest);

        // create the new horse
        EQHorse horse = new EQHorse();

        horse.setName(name);
        horse.setOwnerId(owner.getId());
        horse.setHorseGender(horseCreateRequest.getGender());
        horse.setBreedClassified(false);
        horse.setBirthTime(birthTime);
        // This timer and the created time use the current clock rather than the back-dated birth
        // time, so an older horse still starts its nutrition timer now.
        horse.setLastNutritionReduction(new Date());
        // The request's value is applied only when one is given; otherwise the entity keeps
        // whatever current value it starts with.
        if (horseCreateRequest.getCurrentValue() != null) {
            horse.setCurrentValue(horseCreateRequest.getCurrentValue());
        }
        horse.setOrigin(horseCreateRequest.getOrigin());
        horse.setShowMoreLineageInformation(false);
        // Hoof trim is stored as epoch milliseconds, unlike the Date fields around it.
        horse.setLastHoofTrim(System.currentTimeMillis());
        // Shoe and bit fields are set to null explicitly, so a new horse starts with no shoe and
        // no bit timing.
        horse.setHorseShoe(null);
        horse.setBitId(null);
        horse.setBitTime(null);
        horse.setBitEndTime(null);
        horse.setCreatedTime(new Date());
        horse.setHoofWearPercentage(0D);

        // has parents
        if(horseCreateRequest.hasParents()) {
            // Both parents are looked up and dereferenced without null checks, so both ids must
            // resolve to stored horses whenever hasParents is true.
            horse.setMotherId(horseCreateRequest.getMotherId());
            horse.setFatherId(horseCreateRequest.getFatherId());

            EQHorse mother = horseRepository.findByKey(horseCreateRequest.getMotherId());
            EQHorse father = horseRepository.findByKey(horseCreateRequest.getFatherId());

            // random parent blood
            Integer bloodType = ListUtils.getRandom(
                    mother.getBloodTypeId(),
                    father.getBloodTypeId()
            );
            // requireNonNull throws if the chosen parent has no blood type; the value set here is
            // replaced later by horseBloodSession.determineBloodTypeForHorse.
            horse.setBloodTypeId(Objects.requireNonNull(bloodType));

            // genetics from both parents
            horse.setBaseIntelligence(new NumericalGeneticValue(mother.getBaseIntelligence(), father.getBaseIntelligence()));
            // Each inherited trait passes the mother's value as the first argument and the
            // father's as the second.
            horse.setBaseMemory(new NumericalGeneticValue(mother.getBaseMemory(), father.getBaseMemory()));
            horse.setBaseMetabolismPercentage(new NumericalGeneticValue(mother.getBaseMetabolismPercentage(), father.getBaseMetabolismPercentage()));
            horse.setBaseWeight(new NumericalGeneticValue(mother.getBaseWeight(), father.getBaseWeight()));
            horse.setBaseHeight(new NumericalGeneticValue(mother.getBaseHeight(), father.getBaseHeight()));
            horse.setGreyStartAgeMonths(new NumericalGeneticValue(mother.getGreyStartAgeMonths(), father.getGreyStartAgeMonths()));
            horse.setGreyFinishAgeMonths(new NumericalGeneticValue(mother.getGreyFinishAgeMonths(), father.getGreyFinishAgeMonths()));
            horse.setBaseMaximumStamina(new NumericalGeneticValue(mother.getBaseMaximumStamina(), father.getBaseMaximumStamina()));
        }
        // no parents
        else {
            // blood
            BloodType bloodType = ListUtils.getRandomItem(
                    bloodTypeRepository.findAll()
            );
            // A random stored blood type fills the field until the genetics-based blood type
            // replaces it after the first add.
            horse.setBloodTypeId(bloodType.getId());

            // genetics
            if (horseCreateRequest.getBaseIntelligence() != null)
                horse.setBaseIntelligence(NumericalGeneticValue.create(horseCreateRequest.getBaseIntelligence().floatValue()));
            else
                horse.setBaseIntelligence(new NumericalGeneticValue(
                        NumberUtils.randomFloatInRange(0.4f, 0.9f),
                        NumberUtils.randomFloatInRange(0.4f, 0.9f)
                ));
            // A given memory value goes through the one-argument create; otherwise two independent
            // random floats between 0.4 and 0.9 are used, as for intelligence.
            if (horseCreateRequest.getBaseMemory() != null)
                horse.setBaseMemory(NumericalGeneticValue.create(horseCreateRequest.getBaseMemory().floatValue()));
            else
                horse.setBaseMemory(new NumericalGeneticValue(
                        NumberUtils.randomFloatInRange(0.4f, 0.9f),
                        NumberUtils.randomFloatInRange(0.4f, 0.9f)
                ));

            if (horseCreateRequest.getBaseMetabolismPercentage() != null) {
                horse.setBaseMetabolismPercentage(NumericalGeneticValue.create(horseCreateRequest.getBaseMetabolismPercentage().intValue()));
            } else {
                // The default metabolism is built from the fixed pair 90 and 110.
                horse.setBaseMetabolismPercentage(new NumericalGeneticValue(90,110));
            }

            // A requested final weight becomes a ±10% pair through buildGeneticValue; for example
            // 500 gives 450 and 550.
            if(horseCreateRequest.getFinalWeight() != null)
                horse.setBaseWeight(buildGeneticValue(horseCreateRequest.getFinalWeight()));
            else
                horse.setBaseWeight(new NumericalGeneticValue(HorseWeightSettings.getFinalWeightLower(), HorseWeightSettings.getFinalWeightUpper()));

            // Heights use the same ±10% rule; otherwise the configured final height bounds are
            // used.
            if(horseCreateRequest.getFinalHeight() != null)
                horse.setBaseHeight(buildGeneticValue(horseCreateRequest.getFinalHeight()));
            else
                horse.setBaseHeight(new NumericalGeneticValue(HorseHeightSettings.getFinalHeightLower(), HorseHeightSettings.getFinalHeightUpper()));

            // The request's grey ages are used only when both are present; if only one is given,
            // both start and finish are randomised.
            if(horseCreateRequest.getGreyStartAgeMonths() != null && horseCreateRequest.getGreyFinishAgeMonths() != null) {
                horse.setGreyStartAgeMonths(NumericalGeneticValue.create(horseCreateRequest.getGreyStartAgeMonths().intValue()));
                horse.setGreyFinishAgeMonths(NumericalGeneticValue.create(horseCreateRequest.getGreyFinishAgeMonths().intValue()));
            } else {
                // calculateRandomStartAge is called twice, so the two values are drawn
                // independently.
                horse.setGreyStartAgeMonths(new NumericalGeneticValue(
                    calculateRandomStartAge(), calculateRandomStartAge()));
                horse.setGreyFinishAgeMonths(new NumericalGeneticValue(
                        calculateRandomFinishAge(), calculateRandomFinishAge()));
            }

            // Without a requested value, maximum stamina is created from the single value 10000.
            if(horseCreateRequest.getBaseMaximumStamina() != null)
                horse.setBaseMaximumStamina(
                        NumericalGeneticValue.create(horseCreateRequest.getBaseMaximumStamina().doubleValue()));
            else
                horse.setBaseMaximumStamina(
                        NumericalGeneticValue.create(10000));
        }

        // immortal if forced or if the owner has no living horses
        horse.setImmortal(horseCreateRequest.isForceImmortal() ||
                owner.getHorses().getLiving().isEmpty());

        // The gait is set here before the first add and set again later from determineGaitVariant.
        horse.setGaitVariant(HorseGaitVariant.STANDARD);

        // save the new horse
        horse = horseRepository.add(horse);

        // init dominance map
        initHorsesGenetics(horseCreateRequest, horse);

         // generate blood from genetics
        BloodType bloodType = horseBloodSession.determineBloodTypeForHorse(horse);
        // This replaces the blood type chosen earlier, and it runs after initHorsesGenetics.
        horse.setBloodTypeId(bloodType.getId());

        // init horses nutrient values
        horseNutritionUpdateSession.initialiseHorsesNutrients(horse.getId());

        // init horse trust
        if (horseCreateRequest.getTrustLevel() != null)
            horsePlayerTrustSession.initialisePlayerTrustWithHorse(owner, horse,
                    horseCreateRequest.getTrustLevel().intValue());
        else
            horsePlayerTrustSession.initialisePlayerTrustWithHorse(horse.getOwner(), horse);

        // init player horse
        horse.setOwnedByPlayer(horseCreateRequest.isOwnedByPlayer());

        // init horses conformation
        horseConformationInitialisationSession.initialiseConformationForHorse(horse);

        // create horse nutrient provision
        horseProvisionGiveSession.initialiseProvisionForHorse(horse);

        // set tags from horse request
        for (Map.Entry<UUID, Double> tag : horseCreateRequest.getTags().entrySet()) {
            // Request tags are written after the service initialisation steps and before the final
            // save.
            horse.getTags().setValueForTag(tag.getKey(), tag.getValue().doubleValue());
        }

        HorseGaitVariant gaitVariant = determineGaitVariant(horse);
        horse.setGaitVariant(gaitVariant);

        // save all the updates made to the horse
        horse.save();

        // log new horse to horse logs
        horse.getLogs().log(owner, HorseLogType.CREATED, "Horse has been created");

        // The log uses the id of the horse object returned by the repository add.
        log.info("Created new horse {} for player {}", horse.getId(), owner.getId());
        return horse;
    }

    /**
     * Breeds valid for the request are kept only if they are also marked available for custom
     * horses.
     */
    @Override
    public List<BreedInfo> getValidBreeds(HorseCreateBreedRequest horseCreateBreedRequest) {
        // horseBreedSession decides validity for the request; this method adds only the
        // custom-horse filter.
        List<Breed> breeds = horseBreedSession.retrieveValidBreeds(horseCreateBreedRequest);
        return breeds.stream()
                .filter(Breed::isAvailableForCustomHorses)
                .map(this::buildInfo)
                .toList();
    }

    @Override
    public List<BreedInfo> getAllCreateBreeds() {
        // No further filter is applied here; the result relies entirely on the repository query.
        List<Breed> breeds = breedRepository.findForCustomHorses();
        return breeds.stream().map(this::buildInfo).toList();
    }

    /**
     * Only the id, name and description reach callers.
     */
    private BreedInfo buildInfo(Breed breed) {
        return new BreedInfo(
                breed.getId(), breed.getName(), breed.getDescription()
        );
    }

    @Override
    public ValidHorseCreateSelections getValidHorseCreateSelections(Breed breed) {
        // Breed heights are stored in meters and converted to hands through HorseHeight.
        double minimumHeight = HorseHeight.ofMeters(breed.getMinimumHeight()).getHands();
        double maximumHeight = HorseHeight.ofMeters(breed.getMaximumHeight()).getHands();

        // Only the first REQUIRED color is taken; any further required colors are ignored.
        Optional<HorseCoatColor> requiredColor = breed.getColors().stream()
                .filter(c -> c.getPolicy() == BreedCoatPolicy.REQUIRED)
                .map(BreedColor::getColor)
                .findFirst();

        // a required color is the only choice, otherwise any optional color
        List<HorseCoatColor> colors = requiredColor
                .map(Collections::singletonList)
                .orElseGet(() -> breed.getColors().stream()
                        .filter(c -> c.getPolicy() == BreedCoatPolicy.OPTIONAL)
                        .map(BreedColor::getColor)
                        .toList());

        // Entries whose policy is neither REQUIRED nor OPTIONAL end up in none of the four lists.
        List<HorseCoatMarking> requiredMarkings = breed.getMarkings().stream()
                .filter(m -> m.getPolicy() == BreedCoatPolicy.REQUIRED)
                .map(BreedMarking::getMarking)
                .toList();

        List<HorseCoatMarking> optionalMarkings = breed.getMarkings().stream()
                .filter(m -> m.getPolicy() == BreedCoatPolicy.OPTIONAL)
                .map(BreedMarking::getMarking)
                .toList();

        // Marking groups are split by policy in the same way as single markings.
        List<HorseCoatMarking.MarkingGroup> requiredMarkingGroups = breed.getMarkingGroups().stream()
                .filter(m -> m.getPolicy() == BreedCoatPolicy.REQUIRED)
                .map(BreedMarkingGroup::getGroup)
                .toList();

        List<HorseCoatMarking.MarkingGroup> optionalMarkingGroups = breed.getMarkingGroups().stream()
                .filter(m -> m.getPolicy() == BreedCoatPolicy.OPTIONAL)
                .map(BreedMarkingGroup::getGroup)
                .toList();

        // Weight limits are passed through unchanged, separately for stallions and mares.
        return new ValidHorseCreateSelections(
                minimumHeight, maximumHeight, colors, requiredMarkings, optionalMarkings,
                requiredMarkingGroups, optionalMarkingGroups,
                breed.getStallionMinimumWeight(), breed.getStallionMaximumWeight(),
                breed.getMareMinimumWeight(), breed.getMareMaximumWeight()
        );
    }

    /**
     * Turns one target into a pair at 90% and 110% of it; for example 15.0 gives 13.5 and 16.5.
     */
    private NumericalGeneticValue buildGeneticValue(double value) {
        double lower = value * 0.9;
        double upper = value * 1.1;
        return new NumericalGeneticValue(lower, upper);
    }

    /**
     * Owners with the bypass permission skip the check even when the request does not ask for a
     * bypass.
     */
    private void ensurePlayerNotAtHorseLimit(ECPlayer owner) throws HorseCreateException {
        // skip the check for players with the bypass permission
        if(owner.getPermission().hasPermission("sydalix.horse.bypass-rank-limit"))
            return;

        Rank ownerRank = owner.getProgression().getRank();
        int livingHorseCount = owner.getHorses().getLiving().size();
        // Unborn foals count toward the limit, so pregnancies reserve slots.
        int unbornFoalHorseCount = pregnancySession.getUnbornFoalCountForPlayer(owner);
        int totalHorseCount = livingHorseCount + unbornFoalHorseCount;

        // With a rank maximum of 5, three living horses plus two unborn foals make 5, which is
        // rejected.
        if(totalHorseCount >= ownerRank.getMaxHorses())
            throw new HorseCreateException(I18n.getLabel("horse.create.at-rank-limit"));
    }

    /**
     * The third argument is the negation of allowDuplicateName. A validation failure is rethrown
     * as a HorseCreateException carrying the same message.
     */
    private String getValidName(HorseCreateRequest horseCreateRequest, ECPlayer owner) throws HorseCreateException {
        try {
            return horseNameService.ensureValidForPlayer(
                    owner,
                    horseCreateRequest.getName(),
                    !horseCreateRequest.isAllowDuplicateName());
        } catch (HorseNameValidationException ex) {
            throw new HorseCreateException(ex.getMessage());
        }
    }

    /**
     * The age must be strictly below the configured maximum. For example, with a maximum of 240
     * months, 239 passes and 240 is rejected, and the error message shows the formatted maximum.
     */
    private Date getValidBirthDate(HorseCreateRequest horseCreateRequest) throws HorseCreateException {
        int ageMonths = horseCreateRequest.getAgeMonths();
        int maximumAgeMonths = HorseSettings.getCreateMaximumAgeMonths();

        if(ageMonths >= maximumAgeMonths) {
            String displayString = horseAgeSession.formatAgeInMonths(maximumAgeMonths);
            throw new HorseCreateException(I18n.getLabel("horse.create.too-old", displayString));
        }

        // The birth time is derived from the age, so a horse created at 24 months gets a birth
        // time about 24 months in the past.
        return horseAgeSession.determineBirthTimeFromAgeInMonths(ageMonths);
    }

    /**
     * The request's allele dominance map wins when it is non-empty. Otherwise coat details are
     * used when present, and initGeneticsFromParents is called in all remaining cases, including
     * for a horse without parents.
     */
    private void initHorsesGenetics(HorseCreateRequest horseCreateRequest, EQHorse horse) {
        if(horseCreateRequest.getAlleleDominanceMap().isEmpty()) {
            if(horseCreateRequest.getCoatDetails() != null) {
                horseGeneticSession.initGeneticsFromCoat(horse, horseCreateRequest.getCoatDetails());
            }
            else {
                horseGeneticSession.initGeneticsFromParents(horse);
            }
        } else {
            horseGeneticSession.setGeneticsForHorse(horse, horseCreateRequest.getAlleleDominanceMap());
        }
    }

    /**
     * Returns a random month count between the configured lowest and highest grey start ages.
     */
    private int calculateRandomStartAge() {
        int lower = HorseSettings.getHorseGreyStartMonthsLowest();
        int higher = HorseSettings.getHorseGreyStartMonthsHighest();
        return NumberUtils.randomIntInRange(lower, higher);
    }

    /**
     * The bounds come from the finish settings, separate from the start settings.
     */
    private int calculateRandomFinishAge() {
        int lower = HorseSettings.getHorseGreyFinishMonthsLowest();
        int higher = HorseSettings.getHorseGreyFinishMonthsHighest();
        return NumberUtils.randomIntInRange(lower, higher);
    }

    /**
     * Returns STANDARD whatever the horse is, so the later gait assignment in createHorse keeps
     * the value set before the first add.
     */
    private HorseGaitVariant determineGaitVariant(EQHorse horse) {
        return HorseGaitVariant.STANDARD;
    }

    /**
     * A single shared logger serves all instances.
     */
    private static final Log log = Log.getLogger(HorseCreateSessionImpl.class.getName());

}
