/*
 * Assembles the configuration handed out through the API by returning one DTO implementation for
 * each configuration area, such as breeds, illnesses, medicines or feature flags. Every getter
 * builds a fresh instance with the no-argument constructor each time it is called, so this class
 * shares and caches nothing and holds no state. Two calls to the same getter therefore return
 * distinct objects, and any cost of building a DTO is paid on every call. What each area contains
 * is decided entirely by its own DtoImpl class.
 */
package com.sydalix.core.config;

import com.sydalix.api.common.APIAllelesDto;
import com.sydalix.api.common.APIBitsDto;
import com.sydalix.api.common.APIBreedsDto;
import com.sydalix.api.common.APICharacterProfilesDto;
import com.sydalix.api.common.APICollectableGroupsDto;
import com.sydalix.api.common.APIConfigDto;
import com.sydalix.api.common.APIDisciplinesDto;
import com.sydalix.api.common.APIDiscoverLocationsDto;
import com.sydalix.api.common.APIFactionsDto;
import com.sydalix.api.common.APIFeatureFlagsDto;
import com.sydalix.api.common.APIHorseAttributesDto;
import com.sydalix.api.common.APIIllnessSymptomsDto;
import com.sydalix.api.common.APIIllnessesDto;
import com.sydalix.api.common.APIItemsDto;
import com.sydalix.api.common.APIJobsDto;
import com.sydalix.api.common.APIMedicineCategoriesDto;
import com.sydalix.api.common.APIMedicinesDto;
import com.sydalix.api.common.APINutrientsDto;
import com.sydalix.api.common.APIOperationsDto;
import com.sydalix.api.common.APIPlayerAttributesDto;
import com.sydalix.api.common.APIProvisionsDto;
import com.sydalix.api.common.APIShoesDto;
import com.sydalix.api.common.APIUniversityDto;
import com.sydalix.core.allele.APIAllelesDtoImpl;
import com.sydalix.core.attribute.horse.APIHorseAttributesDtoImpl;
import com.sydalix.core.attribute.player.APIPlayerAttributesDtoImpl;
import com.sydalix.core.bit.APIBitsDtoImpl;
import com.sydalix.core.breed.APIBreedsDtoImpl;
import com.sydalix.core.character.APICharacterProfilesDtoImpl;
import com.sydalix.core.collectable.group.APICollectableGroupsDtoImpl;
import com.sydalix.core.discipline.APIDisciplinesDtoImpl;
import com.sydalix.core.discoverlocation.APIDiscoverLocationsDtoImpl;
import com.sydalix.core.faction.APIFactionsDtoImpl;
import com.sydalix.core.featureflag.APIFeatureFlagsDtoImpl;
import com.sydalix.core.illness.APIIllnessesDtoImpl;
import com.sydalix.core.illness.symptom.APIIllnessSymptomsDtoImpl;
import com.sydalix.core.item.APIItemsDtoImpl;
import com.sydalix.core.job.APIJobsDtoImpl;
import com.sydalix.core.medicine.APIMedicinesDtoImpl;
import com.sydalix.core.medicine.category.APIMedicineCategoriesDtoImpl;
import com.sydalix.core.nutrient.APINutrientsDtoImpl;
import com.sydalix.core.operation.APIOperationsDtoImpl;
import com.sydalix.core.provision.APIProvisionsDtoImpl;
import com.sydalix.core.shoe.APIShoesDtoImpl;
import com.sydalix.core.university.APIUniversityDtoImpl;

/**
 * A new abstract method added to APIConfigDto needs a matching getter here, or this class no
 * longer compiles.
 */
public class APIConfigDtoImpl implements APIConfigDto {

    @Override
    public APIDiscoverLocationsDto getLocations() {
        // The getter is named for locations but returns the discover-locations DTO, as the
        // APIConfigDto method it overrides requires.
        return new APIDiscoverLocationsDtoImpl();
    }

    @Override
    public APIBreedsDto getBreeds() {
        return new APIBreedsDtoImpl();
    }

    @Override
    public APIBitsDto getBits() {
        return new APIBitsDtoImpl();
    }

    @Override
    public APIFactionsDto getFactions() {
        return new APIFactionsDtoImpl();
    }

    @Override
    public APIIllnessesDto getIllnesses() {
        return new APIIllnessesDtoImpl();
    }

    @Override
    public APIIllnessSymptomsDto getIllnessSymptoms() {
        return new APIIllnessSymptomsDtoImpl();
    }

    @Override
    public APIDisciplinesDto getDisciplines() {
        return new APIDisciplinesDtoImpl();
    }

    @Override
    public APIShoesDto getShoes() {
        return new APIShoesDtoImpl();
    }

    @Override
    public APIUniversityDto getUniversity() {
        return new APIUniversityDtoImpl();
    }

    @Override
    public APIAllelesDto getAlleles() {
        return new APIAllelesDtoImpl();
    }

    @Override
    public APIFeatureFlagsDto getFeatureFlags() {
        // A new feature-flags object is built per call, so each caller works with its own
        // instance.
        return new APIFeatureFlagsDtoImpl();
    }

    @Override
    public APIHorseAttributesDto getHorseAttributes() {
        return new APIHorseAttributesDtoImpl();
    }

    @Override
    public APIPlayerAttributesDto getPlayerAttributes() {
        return new APIPlayerAttributesDtoImpl();
    }

    @Override
    public APIJobsDto getJobs() {
        return new APIJobsDtoImpl();
    }

    @Override
    public APINutrientsDto getNutrients() {
        return new APINutrientsDtoImpl();
    }

    @Override
    public APICharacterProfilesDto getCharacterProfiles() {
        return new APICharacterProfilesDtoImpl();
    }

    @Override
    public APIItemsDto getItems() {
        return new APIItemsDtoImpl();
    }

    @Override
    public APIOperationsDto getOperations() {
        return new APIOperationsDtoImpl();
    }

    @Override
    public APIMedicineCategoriesDto getMedicineCategories() {
        return new APIMedicineCategoriesDtoImpl();
    }

    @Override
    public APICollectableGroupsDto getCollectableGroups() {
        // Collectable groups come from the collectable group package, separate from the
        // collectable log types.
        return new APICollectableGroupsDtoImpl();
    }

    @Override
    public APIMedicinesDto getMedicines() {
        return new APIMedicinesDtoImpl();
    }

    @Override
    public APIProvisionsDto getProvision() {
        // The singular getter name returns the provisions DTO, matching the APIConfigDto method it
        // overrides.
        return new APIProvisionsDtoImpl();
    }
}
