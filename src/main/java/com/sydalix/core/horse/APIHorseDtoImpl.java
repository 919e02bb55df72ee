/*
 * Adapts one EQHorse to the APIHorseDto API purely by delegation. Scalar getters read straight
 * from the horse, and most sub-view getters wrap one horse component in a new DTO object on every
 * call. Nothing is cached in this class, so repeated calls give distinct wrappers. setGender is
 * the only setter and saves the horse at once. Parent links recurse into new APIHorseDtoImpl
 * instances, and registration yields null for an unregistered horse. getHorse hands the wrapped
 * entity to core code that needs the model rather than the API view.
 */
package com.sydalix.core.horse;

import com.sydalix.api.common.APIAttributesDto;
import com.sydalix.api.common.APIEntityLocationDto;
import com.sydalix.api.common.APIGeneticsDto;
import com.sydalix.api.common.APIHorseAgeDto;
import com.sydalix.api.common.APIHorseAppetiteDto;
import com.sydalix.api.common.APIHorseBitsDto;
import com.sydalix.api.common.APIHorseBloodDto;
import com.sydalix.api.common.APIHorseBreedsDto;
import com.sydalix.api.common.APIHorseCareDto;
import com.sydalix.api.common.APIHorseCoatDto;
import com.sydalix.api.common.APIHorseCognitionDto;
import com.sydalix.api.common.APIHorseConformationDto;
import com.sydalix.api.common.APIHorseDeathDto;
import com.sydalix.api.common.APIHorseDisciplinesDto;
import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.common.APIHorseEnvironmentDto;
import com.sydalix.api.common.APIHorseFertilityDto;
import com.sydalix.api.common.APIHorseFrustrationDto;
import com.sydalix.api.common.APIHorseHandlingDto;
import com.sydalix.api.common.APIHorseHealthDto;
import com.sydalix.api.common.APIHorseHeartDto;
import com.sydalix.api.common.APIHorseHeightDto;
import com.sydalix.api.common.APIHorseHoovesDto;
import com.sydalix.api.common.APIHorseIllnessesDto;
import com.sydalix.api.common.APIHorseLineageDto;
import com.sydalix.api.common.APIHorseLogsDto;
import com.sydalix.api.common.APIHorseMedicationDto;
import com.sydalix.api.common.APIHorseMetabolismDto;
import com.sydalix.api.common.APIHorseMicrochipDto;
import com.sydalix.api.common.APIHorseMovementDto;
import com.sydalix.api.common.APIHorseNutritionDto;
import com.sydalix.api.common.APIHorseObedienceDto;
import com.sydalix.api.common.APIHorseOperationsDto;
import com.sydalix.api.common.APIHorseOwnershipDto;
import com.sydalix.api.common.APIHorsePregnancyDto;
import com.sydalix.api.common.APIHorseProgressionDto;
import com.sydalix.api.common.APIHorseProvisionDto;
import com.sydalix.api.common.APIHorseRegistrationDto;
import com.sydalix.api.common.APIHorseRideDto;
import com.sydalix.api.common.APIHorseShoesDto;
import com.sydalix.api.common.APIHorseSkillDto;
import com.sydalix.api.common.APIHorseSpayDto;
import com.sydalix.api.common.APIHorseStallRestDto;
import com.sydalix.api.common.APIHorseStaminaDto;
import com.sydalix.api.common.APIHorseStatsDto;
import com.sydalix.api.common.APIHorseStatusDto;
import com.sydalix.api.common.APIHorseStressDto;
import com.sydalix.api.common.APIHorseStudRegistrationDto;
import com.sydalix.api.common.APIHorseSymptomsDto;
import com.sydalix.api.common.APIHorseTagsDto;
import com.sydalix.api.common.APIHorseTraitsDto;
import com.sydalix.api.common.APIHorseTrustDto;
import com.sydalix.api.common.APIHorseWarmUpDto;
import com.sydalix.api.common.APIHorseWeightDto;
import com.sydalix.api.common.APIHorseWormerDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.api.common.APITacksDto;
import com.sydalix.common.HorseGender;
import com.sydalix.core.attribute.APIAttributesDtoImpl;
import com.sydalix.core.horse.age.APIHorseAgeDtoImpl;
import com.sydalix.core.horse.appetite.APIHorseAppetiteDtoImpl;
import com.sydalix.core.horse.bit.APIHorseBitsDtoImpl;
import com.sydalix.core.horse.blood.APIHorseBloodDtoImpl;
import com.sydalix.core.horse.breed.APIHorseBreedsDtoImpl;
import com.sydalix.core.horse.care.APIHorseCareDtoImpl;
import com.sydalix.core.horse.coat.APIHorseCoatDtoImpl;
import com.sydalix.core.horse.cognition.APIHorseCognitionDtoImpl;
import com.sydalix.core.horse.conformation.APIHorseConformationDtoImpl;
import com.sydalix.core.horse.death.APIHorseDeathDtoImpl;
import com.sydalix.core.horse.discipline.APIHorseDisciplinesDtoImpl;
import com.sydalix.core.horse.environment.APIHorseEnvironmentDtoImpl;
import com.sydalix.core.horse.fertility.APIHorseFertilityDtoImpl;
import com.sydalix.core.horse.frustration.APIHorseFrustrationDtoImpl;
import com.sydalix.core.horse.genetic.APIGeneticsDtoImpl;
import com.sydalix.core.horse.handling.APIHorseHandlingDtoImpl;
import com.sydalix.core.horse.health.APIHorseHealthDtoImpl;
import com.sydalix.core.horse.heart.APIHorseHeartDtoImpl;
import com.sydalix.core.horse.height.APIHorseHeightDtoImpl;
import com.sydalix.core.horse.hoof.APIHorseHoovesDtoImpl;
import com.sydalix.core.horse.horselog.APIHorseLogsDtoImpl;
import com.sydalix.core.horse.illness.APIHorseIllnessesDtoImpl;
import com.sydalix.core.horse.lineage.APIHorseLineageDtoImpl;
import com.sydalix.core.horse.location.APIHorseLocation;
import com.sydalix.core.horse.medicine.APIHorseMedicationDtoImpl;
import com.sydalix.core.horse.metabolism.APIHorseMetabolismDtoImpl;
import com.sydalix.core.horse.microchip.APIHorseMicrochipDtoImpl;
import com.sydalix.core.horse.movement.APIHorseMovementDtoImpl;
import com.sydalix.core.horse.nutrient.APIHorseNutritionDtoImpl;
import com.sydalix.core.horse.obedience.APIHorseObedienceDtoImpl;
import com.sydalix.core.horse.operation.APIHorseOperationsDtoImpl;
import com.sydalix.core.horse.owner.APIHorseOwnershipDtoImpl;
import com.sydalix.core.horse.pregnancy.APIHorsePregnancyDtoImpl;
import com.sydalix.core.horse.progression.APIHorseProgressionDtoImpl;
import com.sydalix.core.horse.provision.APIHorseProvisionDtoImpl;
import com.sydalix.core.horse.registration.APIHorseRegistrationDtoImpl;
import com.sydalix.core.horse.registration.HorseRegistrationAccessor;
import com.sydalix.core.horse.ridelog.APIHorseRideDtoImpl;
import com.sydalix.core.horse.shoe.APIHorseShoesDtoImpl;
import com.sydalix.core.horse.skill.APIHorseSkillDtoImpl;
import com.sydalix.core.horse.spay.APIHorseSpayDtoImpl;
import com.sydalix.core.horse.stallrest.APIHorseStallRestDtoImpl;
import com.sydalix.core.horse.stamina.APIHorseStaminaDtoImpl;
import com.sydalix.core.horse.stats.APIHorseStatsDtoImpl;
import com.sydalix.core.horse.status.APIHorseStatusDtoImpl;
import com.sydalix.core.horse.stress.APIHorseStressDtoImpl;
import com.sydalix.core.horse.stud.APIHorseStudRegistrationDtoImpl;
import com.sydalix.core.horse.symptom.APIHorseSymptomsDtoImpl;
import com.sydalix.core.horse.tack.APITacksDtoImpl;
import com.sydalix.core.horse.tag.APIHorseTagsDtoImpl;
import com.sydalix.core.horse.trait.APIHorseTraitsDtoImpl;
import com.sydalix.core.horse.trust.APIHorseTrustDtoImpl;
import com.sydalix.core.horse.warmup.APIHorseWarmUpDtoImpl;
import com.sydalix.core.horse.weight.APIHorseWeightDtoImpl;
import com.sydalix.core.horse.wormer.APIHorseWormerDtoImpl;
import com.sydalix.core.player.APIPlayerDtoImpl;

import java.util.Date;

/**
 * Holds only the horse reference, so any number of views over the same EQHorse all read that one
 * object.
 */
public class APIHorseDtoImpl implements APIHorseDto {

    /**
     * The horse is fixed for the life of this view, and every getter calls into it at request
     * time, so answers reflect the horse as it is when asked, not when the view was built.
     */
    private final EQHorse horse;

    /**
     * No null check: a null horse is accepted here and only shows up as a NullPointerException
     * from the first getter that dereferences it.
     */
    public APIHorseDtoImpl(EQHorse horse) {
        this.horse = horse;
    }

    @Override
    public int getId() {
        return horse.getId();
    }

    @Override
    public String getName() {
        return horse.getName();
    }

    /**
     * Reaches the player through the owner's core player record and wraps it in a new
     * APIPlayerDtoImpl per call; if getOwner() returned null this would throw
     * NullPointerException.
     */
    @Override
    public APIPlayerDto getOwner() {
        return new APIPlayerDtoImpl(horse.getOwner().getCorePlayer());
    }

    @Override
    public String getShowName() {
        return horse.getShowName();
    }

    /**
     * Uses the enum constant's name(), which is exactly the spelling HorseGender.valueOf expects,
     * so a value read here can be passed straight back to setGender.
     */
    @Override
    public String getGender() {
        return horse.getHorseGender().name();
    }

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for an unknown name or
     * NullPointerException for null, in both cases before the horse is changed; a valid name is
     * applied and then saved immediately.
     */
    @Override
    public void setGender(String gender) {
        HorseGender g = HorseGender.valueOf(gender);
        horse.setHorseGender(g);
        horse.save();
    }

    @Override
    public Date getBirthTime() {
        return horse.getBirthTime();
    }

    /**
     * Null when the horse has no mother link; otherwise the linked record's EQHorse is wrapped in
     * a new APIHorseDtoImpl, so walking a pedigree makes one wrapper per step, e.g. three for
     * mother, grandmother and great-grandmother.
     */
    @Override
    public APIHorseDto getMother() {
        if (horse.getMother() == null) {
            return null;
        }
        return new APIHorseDtoImpl(horse.getMother().getEqHorse());
    }

    /**
     * Same null-or-wrap rule as getMother, applied to the father link, so either parent can be
     * absent on its own.
     */
    @Override
    public APIHorseDto getFather() {
        if (horse.getFather() == null) {
            return null;
        }
        return new APIHorseDtoImpl(horse.getFather().getEqHorse());
    }

    /**
     * Wrapped with no guard, unlike getRegistration, so whatever getDeath() returns is handed to
     * the view as it is.
     */
    @Override
    public APIHorseDeathDto getDeath() {
        return new APIHorseDeathDtoImpl(horse.getDeath());
    }

    @Override
    public boolean isImmortal() {
        return horse.isImmortal();
    }

    /**
     * From here on, each sub-view getter builds a new wrapper on every call, so two calls give two
     * distinct wrapper objects.
     */
    @Override
    public APIHorseAgeDto getAge() {
        return new APIHorseAgeDtoImpl(horse.getAge());
    }

    @Override
    public APIAttributesDto getAttributes() {
        return new APIAttributesDtoImpl(horse.getAttributes());
    }

    /**
     * Stats, ride, ownership and cognition views receive the whole horse rather than a single
     * component, so they are not tied to any one accessor.
     */
    @Override
    public APIHorseStatsDto getStats() {
        return new APIHorseStatsDtoImpl(horse);
    }

    /**
     * The tack view gets both the horse and its tack component; it is the only getter here passing
     * two arguments.
     */
    @Override
    public APITacksDto getTacks() {
        return new APITacksDtoImpl(horse, horse.getTacks());
    }

    @Override
    public APIGeneticsDto getGenetics() {
        return new APIGeneticsDtoImpl(horse.getGenetics());
    }


    @Override
    public APIHorseBreedsDto getBreed() {
        return new APIHorseBreedsDtoImpl(horse.getBreed());
    }

    @Override
    public APIHorseBloodDto getBlood() {
        return new APIHorseBloodDtoImpl(horse.getBlood());
    }

    @Override
    public APIHorseConformationDto getConformation() {
        return new APIHorseConformationDtoImpl(horse.getConformation());
    }


    @Override
    public APIHorseLineageDto getLineage() {
        return new APIHorseLineageDtoImpl(horse.getLineage());
    }

    /**
     * Returns null rather than a view when the accessor reports the horse as unregistered, so
     * callers must null-check; the view itself is built from a second getRegistration() call.
     */
    @Override
    public APIHorseRegistrationDto getRegistration() {
        HorseRegistrationAccessor registration = horse.getRegistration();
        if (registration.isRegistered()) {
            return new APIHorseRegistrationDtoImpl(horse.getRegistration());
        }
        return null;
    }

    @Override
    public APIHorsePregnancyDto getPregnancy() {
        return new APIHorsePregnancyDtoImpl(horse.getPregnancy());
    }

    @Override
    public APIHorseCoatDto getCoat() {
        return new APIHorseCoatDtoImpl(horse.getCoat());
    }

    @Override
    public APIHorseProvisionDto getProvision() {
        return new APIHorseProvisionDtoImpl(horse.getProvision());
    }

    @Override
    public APIHorseSkillDto getSkill() {
        return new APIHorseSkillDtoImpl(horse.getSkill());
    }

    @Override
    public APIHorseNutritionDto getNutrition() {
        return new APIHorseNutritionDtoImpl(horse.getNutrition());
    }


    @Override
    public APIHorseWeightDto getWeight() {
        return new APIHorseWeightDtoImpl(horse.getWeight());
    }

    /**
     * getHorse() returns the same final field, so routing through it reads the same horse as the
     * direct field access used elsewhere.
     */
    @Override
    public APIHorseTrustDto getTrust() {
        return new APIHorseTrustDtoImpl(getHorse().getTrust());
    }

    @Override
    public APIHorseRideDto getRide() {
        return new APIHorseRideDtoImpl(horse);
    }

    @Override
    public APIHorseWarmUpDto getWarmUp() {
        return new APIHorseWarmUpDtoImpl(horse.getWarmUp());
    }

    @Override
    public APIHorseMetabolismDto getMetabolism() {
        return new APIHorseMetabolismDtoImpl(horse.getMetabolism());
    }

    @Override
    public APIHorseStaminaDto getStamina() {
        return new APIHorseStaminaDtoImpl(horse.getStamina());
    }

    /**
     * The plural illnesses view wraps the component returned by the singular getIllness().
     */
    @Override
    public APIHorseIllnessesDto getIllnesses() {
        return new APIHorseIllnessesDtoImpl(horse.getIllness());
    }

    @Override
    public APIHorseCareDto getCare() {
        return new APIHorseCareDtoImpl(horse.getCare());
    }

    @Override
    public APIHorseProgressionDto getProgression() {
        return new APIHorseProgressionDtoImpl(getHorse().getProgression());
    }

    @Override
    public APIHorseMicrochipDto getMicrochip() {
        return new APIHorseMicrochipDtoImpl(horse.getMicrochip());
    }

    @Override
    public APIHorseWormerDto getWormer() {
        return new APIHorseWormerDtoImpl(horse.getWormer());
    }

    @Override
    public APIHorseSpayDto getSpay() {
        return new APIHorseSpayDtoImpl(horse.getSpay());
    }

    @Override
    public APIHorseFertilityDto getFertility() {
        return new APIHorseFertilityDtoImpl(horse.getFertility());
    }

    @Override
    public APIHorseHealthDto getHealth() {
        return new APIHorseHealthDtoImpl(horse.getHealth());
    }

    @Override
    public APIHorseDisciplinesDto getDisciplines() {
        return new APIHorseDisciplinesDtoImpl(horse.getDisciplines());
    }

    @Override
    public APIHorseBitsDto getBits() {
        return new APIHorseBitsDtoImpl(horse.getBits());
    }

    @Override
    public APIHorseShoesDto getShoes() {
        return new APIHorseShoesDtoImpl(horse.getShoes());
    }

    @Override
    public APIHorseHoovesDto getHooves() {
        return new APIHorseHoovesDtoImpl(horse.getHooves());
    }

    /**
     * Handling is backed by the horse's control component; the API name and the component name
     * differ here.
     */
    @Override
    public APIHorseHandlingDto getHandling() {
        return new APIHorseHandlingDtoImpl(horse.getControl());
    }

    @Override
    public APIHorseStudRegistrationDto getStudRegistration() {
        return new APIHorseStudRegistrationDtoImpl(horse.getStudRegistration());
    }

    @Override
    public APIHorseLogsDto getLogs() {
        return new APIHorseLogsDtoImpl(horse.getLogs());
    }

    @Override
    public APIHorseMovementDto getMovement() {
        return new APIHorseMovementDtoImpl(horse.getMovement());
    }

    @Override
    public APIHorseMedicationDto getMedication() {
        // Medication is backed by getMedicine(), and operations below by getOperation(); in these
        // cases the API names differ from the component names.
        return new APIHorseMedicationDtoImpl(horse.getMedicine());
    }

    @Override
    public APIHorseHeightDto getHeight() {
        return new APIHorseHeightDtoImpl(horse.getHeight());
    }

    @Override
    public APIHorseEnvironmentDto getEnvironment() {
        return new APIHorseEnvironmentDtoImpl(horse.getEnvironment());
    }

    @Override
    public APIHorseObedienceDto getObedience() {
        return new APIHorseObedienceDtoImpl(horse.getObedience());
    }

    @Override
    public APIHorseTraitsDto getTraits() {
        return new APIHorseTraitsDtoImpl(horse.getTraits());
    }

    @Override
    public APIHorseStressDto getStress() {
        return new APIHorseStressDtoImpl(horse.getStress());
    }

    @Override
    public APIHorseAppetiteDto getAppetite() {
        return new APIHorseAppetiteDtoImpl(horse.getAppetite());
    }

    @Override
    public APIHorseStallRestDto getStallRest() {
        return new APIHorseStallRestDtoImpl(horse.getStallRest());
    }

    @Override
    public APIHorseHeartDto getHeart() {
        return new APIHorseHeartDtoImpl(horse.getHeart());
    }

    @Override
    public APIHorseTagsDto getTags() {
        return new APIHorseTagsDtoImpl(horse.getTags());
    }

    @Override
    public APIHorseOwnershipDto getOwnership() {
        return new APIHorseOwnershipDtoImpl(horse);
    }

    /**
     * The location view is an APIHorseLocation, returned through the general APIEntityLocationDto
     * type rather than a horse-specific DTO interface.
     */
    @Override
    public APIEntityLocationDto getLocation() {
        return new APIHorseLocation(horse.getLocation());
    }

    @Override
    public APIHorseOperationsDto getOperations() {
        return new APIHorseOperationsDtoImpl(horse.getOperation());
    }

    @Override
    public APIHorseSymptomsDto getSymptoms() {
        return new APIHorseSymptomsDtoImpl(horse.getSymptoms());
    }

    @Override
    public APIHorseStatusDto getStatus() {
        return new APIHorseStatusDtoImpl(horse.getStatus());
    }

    @Override
    public APIHorseFrustrationDto getFrustration() {
        return new APIHorseFrustrationDtoImpl(horse.getFrustration());
    }

    @Override
    public APIHorseCognitionDto getCognition() {
        return new APIHorseCognitionDtoImpl(horse);
    }

    /**
     * Not declared by APIHorseDto; it gives core code the entity behind an API view, and getTrust
     * and getProgression also read through it.
     */
    public EQHorse getHorse() {
        return horse;
    }

}
