/*
 * Root view of one horse: its identity (id, name, show name), owner, gender, birth time, parents
 * and death state, plus one accessor per aspect, such as genetics, coat, illnesses, stamina, logs
 * or location, each returning its own DTO. Callers reach a detail by getting the horse and then
 * the aspect, for example getDeath().kill(reason) or getLogs().getCountOfLogs(types, since).
 * setGender is the only mutator declared here; other changes go through methods on the aspect
 * objects.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIHorseDto {

	public int getId();
	public String getName();
	public APIPlayerDto getOwner();
	
	public String getShowName();
	
	public String getGender();
	public void setGender(String gender);
	
	public Date getBirthTime();
	/**
	 * Parents are themselves APIHorseDto, so ancestry is walked by chaining calls, for example
	 * getMother().getFather() for the mother's father.
	 */
	public APIHorseDto getMother();
	public APIHorseDto getFather();
	public APIHorseDeathDto getDeath();
	public boolean isImmortal();
	
	public APIHorseAgeDto getAge();
	public APIAttributesDto getAttributes();
	public APIHorseStatsDto getStats();
	public APITacksDto getTacks();
	public APIGeneticsDto getGenetics();
	public APIHorseBreedsDto getBreed();
	public APIHorseBloodDto getBlood();
	public APIHorseConformationDto getConformation();
	public APIHorseLineageDto getLineage();
	public APIHorseRegistrationDto getRegistration();
	public APIHorsePregnancyDto getPregnancy();
	public APIHorseCoatDto getCoat();
	public APIHorseProvisionDto getProvision();
	public APIHorseSkillDto getSkill();
	public APIHorseNutritionDto getNutrition();
	public APIHorseWeightDto getWeight();
	public APIHorseTrustDto getTrust();
	public APIHorseRideDto getRide();
	public APIHorseWarmUpDto getWarmUp();
	public APIHorseMetabolismDto getMetabolism();
	public APIHorseStaminaDto getStamina();
	public APIHorseIllnessesDto getIllnesses();
	public APIHorseCareDto getCare();
	public APIHorseProgressionDto getProgression();
	public APIHorseMicrochipDto getMicrochip();
	public APIHorseWormerDto getWormer();
	public APIHorseSpayDto getSpay();
	public APIHorseFertilityDto getFertility();
	public APIHorseHealthDto getHealth();
	public APIHorseDisciplinesDto getDisciplines();
	public APIHorseBitsDto getBits();
	public APIHorseShoesDto getShoes();
	public APIHorseHoovesDto getHooves();
	public APIHorseHandlingDto getHandling();
	public APIHorseStudRegistrationDto getStudRegistration();
	public APIHorseLogsDto getLogs();
	public APIHorseMovementDto getMovement();
	public APIHorseMedicationDto getMedication();
	public APIHorseHeightDto getHeight();
	public APIHorseEnvironmentDto getEnvironment();
	
	public APIHorseObedienceDto getObedience();
	public APIHorseTraitsDto getTraits();
	public APIHorseStressDto getStress();
	public APIHorseAppetiteDto getAppetite();
	public APIHorseStallRestDto getStallRest();
	public APIHorseHeartDto getHeart();
	public APIHorseTagsDto getTags();
	public APIHorseOwnershipDto getOwnership();
	/**
	 * Location uses the shared APIEntityLocationDto type rather than a horse-specific one.
	 */
	public APIEntityLocationDto getLocation();
	public APIHorseOperationsDto getOperations();
	
	public APIHorseSymptomsDto getSymptoms();
	public APIHorseStatusDto getStatus();
	public APIHorseFrustrationDto getFrustration();
	public APIHorseCognitionDto getCognition();
}
