/*
 * Root of the static game configuration, where each getter returns one catalogue such as breeds,
 * bits, alleles, disciplines, jobs, items or medicines. Many of these are string-keyed maps of
 * definitions. The configuration also exposes a Boolean feature-flag map and the university.
 * Callers reach a single definition by first choosing the catalogue and then looking up its key.
 */
package com.sydalix.api.common;

public interface APIConfigDto {
    APIDiscoverLocationsDto getLocations();
    APIBreedsDto getBreeds();
    APIBitsDto getBits();
    APIFactionsDto getFactions();
    APIIllnessesDto getIllnesses();
    APIIllnessSymptomsDto getIllnessSymptoms();
    APIDisciplinesDto getDisciplines();
    APIShoesDto getShoes();
    APIUniversityDto getUniversity();
    APIAllelesDto getAlleles();
    APIFeatureFlagsDto getFeatureFlags();
    APIHorseAttributesDto getHorseAttributes();
    APIPlayerAttributesDto getPlayerAttributes();
    APIJobsDto getJobs();
    APINutrientsDto getNutrients();
    APICharacterProfilesDto getCharacterProfiles();
    APIItemsDto getItems();
    APIOperationsDto getOperations();
    APIMedicineCategoriesDto getMedicineCategories();
    APICollectableGroupsDto getCollectableGroups();
    APIMedicinesDto getMedicines();
    APIProvisionsDto getProvision();
}
