/*
 * Lifecycle subsystem for horse data, with three steps. onLoad loads each horse-related
 * repository, onEnable initializes the singleton horse entity cache, and onDisable dismounts
 * riders from horse entities and then persists every horse in the main repository. The system does
 * no other work with the repositories; it only triggers their load in a fixed sequence. Adding a
 * repository field alone is not enough, because without a matching load call in onLoad this class
 * never loads it.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.HorseAdapter;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.access.HorsePlayerAccessRepository;
import com.sydalix.core.horse.action.association.HorseActionAssociationRepository;
import com.sydalix.core.horse.action.log.HorseActionLogRepository;
import com.sydalix.core.horse.attribute.HorseAttributeValueRepository;
import com.sydalix.core.horse.breed.HorseBreedRepository;
import com.sydalix.core.horse.breeding.HorseBreedingAttemptRepository;
import com.sydalix.core.horse.conformation.HorseConformationMeasurementRepository;
import com.sydalix.core.horse.discipline.HorseDisciplineRepository;
import com.sydalix.core.horse.gait.HorseGaitConfigRepository;
import com.sydalix.core.horse.genetic.allele.HorseAlleleRepository;
import com.sydalix.core.horse.horselog.HorseLogRepository;
import com.sydalix.core.horse.illness.IllnessHorseRepository;
import com.sydalix.core.horse.illness.check.IllnessHorseCheckRepository;
import com.sydalix.core.horse.illness.immunity.IllnessImmunityHorseRepository;
import com.sydalix.core.horse.medicine.HorseMedicineRepository;
import com.sydalix.core.horse.medicine.log.HorseMedicineLogRepository;
import com.sydalix.core.horse.nutrient.HorseNutritionRepository;
import com.sydalix.core.horse.pregnancy.PregnancyRepository;
import com.sydalix.core.horse.prescription.PrescriptionRepository;
import com.sydalix.core.horse.provision.log.ProvisionHorseLogRepository;
import com.sydalix.core.horse.registration.HorseRegistrationRepository;
import com.sydalix.core.horse.relationship.HorseRelationshipRepository;
import com.sydalix.core.horse.ridelog.HorseRideLogRepository;
import com.sydalix.core.horse.sale.log.HorseSaleLogRepository;
import com.sydalix.core.horse.stud.HorseStudRegistrationRepository;
import com.sydalix.core.horse.tag.HorseTagValueRepository;
import com.sydalix.core.horse.trust.HorsePlayerTrustRepository;
import com.sydalix.core.horse.weight.HorseWeightLogRepository;
import com.sydalix.core.system.SubSystem;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;

public class HorseSystem implements SubSystem {

    @Service
    private HorseRepository horseRepository;

    @Service
    private HorseAlleleRepository horseAlleleRepository;

    @Service
    private HorseLogRepository horseLogRepository;

    @Service
    private PregnancyRepository pregnancyRepository;

    @Service
    private HorseBreedRepository horseBreedRepository;

    @Service
    private HorseAttributeValueRepository horseAttributeValueRepository;

    @Service
    private IllnessHorseRepository illnessHorseRepository;

    @Service
    private IllnessHorseCheckRepository illnessHorseCheckRepository;

    @Service
    private IllnessImmunityHorseRepository illnessImmunityHorseRepository;

    @Service
    private HorseMedicineRepository horseMedicineRepository;

    @Service
    private HorseMedicineLogRepository horseMedicineLogRepository;

    @Service
    private HorseNutritionRepository horseNutritionRepository;

    @Service
    private PrescriptionRepository prescriptionRepository;

    @Service
    private HorseRideLogRepository horseRideLogRepository;

    @Service
    private HorsePlayerTrustRepository horsePlayerTrustRepository;

    @Service
    private HorseSaleLogRepository horseSaleLogRepository;

    @Service
    private HorseStudRegistrationRepository horseStudRegistrationRepository;

    @Service
    private HorsePlayerAccessRepository horsePlayerAccessRepository;

    @Service
    private HorseConformationMeasurementRepository horseConformationMeasurementRepository;

    @Service
    private ProvisionHorseLogRepository provisionHorseLogRepository;

    @Service
    private HorseDisciplineRepository horseDisciplineRepository;

    @Service
    private HorseWeightLogRepository horseWeightLogRepository;

    @Service
    private HorseRegistrationRepository horseRegistrationRepository;

    @Service
    private HorseBreedingAttemptRepository horseBreedingAttemptRepository;

    @Service
    private HorseGaitConfigRepository horseGaitConfigRepository;

    /**
     * The only non-repository service here; it is used just in onDisable to dismount passengers.
     */
    @Service
    private StandardHorseEntitySession standardHorseEntitySession;

    @Service
    private HorseActionLogRepository horseActionLogRepository;

    @Service
    private HorseActionAssociationRepository horseActionAssociationRepository;

    @Service
    private HorseRelationshipRepository horseRelationshipRepository;

    @Service
    private HorseTagValueRepository horseTagValueRepository;

    /**
     * Taken once from the singleton in the constructor, so this field and any other getInstance
     * caller share the same cache.
     */
    private final HorseEntityCache horseEntityCache;

    public HorseSystem() {
        this.horseEntityCache = HorseEntityCache.getInstance();
    }

    @Override
    public void onLoad() {
        // Repositories load one after another in this listed order, starting with the main horse
        // repository; any exception from a load call ends onLoad and skips the loads after it.
        horseRepository.load();
        horseAlleleRepository.load();
        horseLogRepository.load();
        pregnancyRepository.load();
        horseBreedRepository.load();
        horseAttributeValueRepository.load();
        illnessHorseRepository.load();
        illnessHorseCheckRepository.load();
        illnessImmunityHorseRepository.load();
        horseMedicineRepository.load();
        horseMedicineLogRepository.load();
        horseNutritionRepository.load();
        prescriptionRepository.load();
        horseRideLogRepository.load();
        horsePlayerTrustRepository.load();
        horseSaleLogRepository.load();
        horseStudRegistrationRepository.load();
        horsePlayerAccessRepository.load();
        horseConformationMeasurementRepository.load();
        provisionHorseLogRepository.load();
        horseDisciplineRepository.load();
        horseWeightLogRepository.load();
        horseRegistrationRepository.load();
        horseBreedingAttemptRepository.load();
        horseGaitConfigRepository.load();
        horseActionLogRepository.load();
        horseActionAssociationRepository.load();
        horseRelationshipRepository.load();
        horseTagValueRepository.load();
    }

    @Override
    public void onEnable() {
        // Only the entity cache is set up here; the repositories must already have been loaded by
        // onLoad.
        horseEntityCache.initializeCache();
    }

    @Override
    public void onDisable() {
        // Passengers are dismounted before any horse is persisted.
        standardHorseEntitySession.dismountAllPassengers();
        // Every horse held by the repository is persisted, one by one, through
        // HorseAdapter::persist.
        horseRepository.forEach(HorseAdapter::persist);
    }
}
