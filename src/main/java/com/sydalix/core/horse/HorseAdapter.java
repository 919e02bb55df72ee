/*
 * Wraps an EQHorse supplied by a subclass through getEqHorse and exposes it through one accessor
 * object per area of horse data, all built in the constructor over that same horse and returned by
 * getters. Two lists collect separately registered work: activeTick runs every registered
 * ActiveTickable, and persist calls persist on every registered AbstractHorseAccessor. The owner
 * player is held in a CachedValue that reloads when the horse's owner id changes. Parents are
 * looked up in the horse repository by the ids stored on the horse, and subclasses supply the
 * horse and decide whether parent links exist.
 */
package com.sydalix.core.horse;

import com.sydalix.cdi.Services;
import com.sydalix.common.CachedValue;
import com.sydalix.core.horse.action.HorseActionAccessor;
import com.sydalix.core.horse.age.HorseAgeAccessor;
import com.sydalix.core.horse.appetite.HorseAppetiteAccessor;
import com.sydalix.core.horse.attribute.HorseAttributesAccessor;
import com.sydalix.core.horse.bit.HorseBitAccessor;
import com.sydalix.core.horse.blood.HorseBloodAccessor;
import com.sydalix.core.horse.breed.BreedEntity;
import com.sydalix.core.horse.breed.HorseBreedAccessor;
import com.sydalix.core.horse.breeding.HorseBreedingAccessor;
import com.sydalix.core.horse.care.HorseCareAccessor;
import com.sydalix.core.horse.coat.HorseCoatAccessor;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.core.horse.command.HorseCommandExecutor;
import com.sydalix.core.horse.conformation.HorseConformationAccessor;
import com.sydalix.core.horse.death.HorseDeathAccessor;
import com.sydalix.core.horse.discipline.HorseDisciplineAccessor;
import com.sydalix.core.horse.energy.HorseEnergyAccessor;
import com.sydalix.core.horse.environment.HorseEnvironmentAccessor;
import com.sydalix.core.horse.fertility.HorseFertilityAccessor;
import com.sydalix.core.horse.frustration.HorseFrustrationAccessor;
import com.sydalix.core.horse.gait.HorseGaitAccessor;
import com.sydalix.core.horse.genetic.HorseGeneticAccessor;
import com.sydalix.core.horse.handling.HorseHandlingAccessor;
import com.sydalix.core.horse.health.HorseHealthAccessor;
import com.sydalix.core.horse.heart.HorseHeartAccessor;
import com.sydalix.core.horse.height.HorseHeightAccessor;
import com.sydalix.core.horse.hoof.HorseHoovesAccessor;
import com.sydalix.core.horse.horselog.HorseLogAccessor;
import com.sydalix.core.horse.illness.HorseIllnessAccessor;
import com.sydalix.core.horse.instruction.HorseInstructionAccessor;
import com.sydalix.core.horse.intelligence.HorseIntelligenceAccessor;
import com.sydalix.core.horse.jump.HorseJumpAccessor;
import com.sydalix.core.horse.lineage.HorseLineageAccessor;
import com.sydalix.core.horse.location.HorseLocationAccessor;
import com.sydalix.core.horse.medicine.HorseMedicineAccessor;
import com.sydalix.core.horse.memory.HorseMemoryAccessor;
import com.sydalix.core.horse.metabolism.HorseMetabolismAccessor;
import com.sydalix.core.horse.microchip.HorseMicrochipAccessor;
import com.sydalix.core.horse.movement.HorseMovementAccessor;
import com.sydalix.core.horse.nutrient.HorseNutritionAccessor;
import com.sydalix.core.horse.obedience.HorseObedienceAccessor;
import com.sydalix.core.horse.operation.HorseOperationAccessor;
import com.sydalix.core.horse.pregnancy.HorsePregnancyAccessor;
import com.sydalix.core.horse.prescription.HorsePrescriptionAccessor;
import com.sydalix.core.horse.progression.HorseProgressionAccessor;
import com.sydalix.core.horse.provision.HorseProvisionAccessor;
import com.sydalix.core.horse.registration.HorseRegistrationAccessor;
import com.sydalix.core.horse.relationship.HorseRelationshipAccessor;
import com.sydalix.core.horse.ride.HorseCurrentRideAccessor;
import com.sydalix.core.horse.ridelog.HorseRideTimeAccessor;
import com.sydalix.core.horse.shoe.HorseShoeAccessor;
import com.sydalix.core.horse.skill.HorseSkillAccessor;
import com.sydalix.core.horse.spay.HorseSpayAccessor;
import com.sydalix.core.horse.speed.HorseSpeedAccessor;
import com.sydalix.core.horse.stallrest.HorseStallRestAccessor;
import com.sydalix.core.horse.stamina.HorseStaminaAccessor;
import com.sydalix.core.horse.status.HorseStatusAccessor;
import com.sydalix.core.horse.stress.HorseStressAccessor;
import com.sydalix.core.horse.stud.HorseStudRegistrationAccessor;
import com.sydalix.core.horse.symptom.HorseSymptomAccessor;
import com.sydalix.core.horse.tack.HorseTackAccessor;
import com.sydalix.core.horse.tag.HorseTagsAccessor;
import com.sydalix.core.horse.trait.HorseTraitAccessor;
import com.sydalix.core.horse.trust.HorseTrustAccessor;
import com.sydalix.core.horse.warmup.HorseWarmUpAccessor;
import com.sydalix.core.horse.weight.HorseWeightAccessor;
import com.sydalix.core.horse.wormer.HorseWormerAccessor;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.tick.ActiveTickable;
import com.sydalix.logging.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract Horse class intended to act as an adapter class for the POJO
 * Horse Class. This is meant to provide an API for using the raw data of the POJO Horse class.
 */
public abstract class HorseAdapter implements ActiveTickable, BreedEntity {

    /**
     * Looked up once from the service registry when the class is initialised and shared by all
     * instances; used to turn the owner id stored on the horse into a player.
     */
    private static final PlayerRepository playerRepository = Services.getService(PlayerRepository.class);

    /**
     * Shared lookup for parent horses, queried with the mother and father ids stored on the horse.
     */
    private static final HorseRepository horseRepository = Services.getService(HorseRepository.class);

    /**
     * Filled only through registerActiveTick; activeTick runs these in insertion order, and a
     * tickable added twice runs twice per tick.
     */
    private final List<ActiveTickable> activeTickables;

    /**
     * Filled only through registerAccessor and walked by persist. The constructor adds none of the
     * accessor fields here, so an accessor is saved by persist only if it is also registered
     * through registerAccessor.
     */
    private final List<AbstractHorseAccessor> accessors;
    private final HorseCommandExecutor commandExecutor;

    /**
     * Every accessor field from here down is created once in the constructor over the horse
     * returned by getEqHorse and never reassigned, so its getter returns the same instance for the
     * life of this adapter.
     */
    private final HorseAgeAccessor age;

    private final HorseAttributesAccessor attributes;

    private final HorseSpeedAccessor speed;

    private final HorseTackAccessor tacks;

    private final HorseGeneticAccessor genetics;

    private final HorseBreedAccessor breed;
    private final HorseBloodAccessor blood;

    private final HorseConformationAccessor conformation;

    private final HorseLineageAccessor lineage;

    private final HorseRegistrationAccessor registration;

    private final HorsePregnancyAccessor pregnancy;

    private final HorseCoatAccessor coat;

    private final HorseProvisionAccessor provision;

    private final HorseSkillAccessor skill;

    private final HorseNutritionAccessor nutrition;

    private final HorseWeightAccessor weight;

    private final HorseProgressionAccessor progression;

    private final HorseTrustAccessor trust;

    private final HorseRideTimeAccessor rideTime;

    private final HorseWarmUpAccessor warmUp;

    private final HorseMetabolismAccessor metabolism;

    private final HorseStaminaAccessor stamina;

    private final HorseIllnessAccessor illness;

    private final HorseMedicineAccessor medicine;

    private final HorseHeightAccessor height;
    private final HorseCareAccessor care;
    private final HorseMicrochipAccessor microchip;
    private final HorseWormerAccessor wormer;
    private final HorseSpayAccessor spay;
    private final HorseCurrentRideAccessor currentRide;
    private final HorseJumpAccessor jump;

    private final HorseFertilityAccessor fertility;

    private final HorseHealthAccessor health;

    private final HorseBreedingAccessor breeding;

    private final HorsePrescriptionAccessor prescriptions;

    private final HorseDisciplineAccessor disciplines;

    private final HorseBitAccessor bits;

    private final HorseShoeAccessor shoes;

    private final HorseDeathAccessor death;

    private final HorseHoovesAccessor hooves;

    private final HorseHandlingAccessor control;

    private final HorseStudRegistrationAccessor studRegistration;

    private final HorseLogAccessor logs;

    private final HorseMovementAccessor movement;

    private final HorseEnvironmentAccessor environment;

    private final HorseInstructionAccessor instructions;

    private final HorseObedienceAccessor obedience;

    private final HorseGaitAccessor gait;

    private final HorseActionAccessor actions;

    private final HorseRelationshipAccessor relationships;

    private final HorseTraitAccessor traits;

    private final HorseEnergyAccessor energy;

    private final HorseStressAccessor stress;

    private final HorseAppetiteAccessor appetite;

    private final HorseStallRestAccessor stallRest;

    private final HorseHeartAccessor heart;

    private final HorseTagsAccessor tags;

    private final HorseLocationAccessor location;

    private final HorseOperationAccessor operation;

    private final HorseSymptomAccessor symptoms;

    private final HorseStatusAccessor status;

    private final HorseFrustrationAccessor frustration;

    private final HorseMemoryAccessor memory;

    private final HorseIntelligenceAccessor intelligence;

    /**
     * Owner id used by the last getCurrentOwner call; it stays 0 until that first runs, and
     * isOwnerExpired compares it with the horse's current owner id.
     */
    private int mostRecentOwnerId = 0;
    /**
     * Caches the owner player so the player repository is not queried on every getOwner call;
     * getCurrentOwner loads it and isOwnerExpired invalidates it.
     */
    private final CachedValue<ECPlayer> owner;


    /**
     * Builds the command executor and every accessor, then the owner cache. getEqHorse is called
     * from this superclass constructor before any subclass constructor body has run, so a subclass
     * must be able to return its horse without relying on fields it assigns in its own
     * constructor.
     */
    public HorseAdapter() {

        activeTickables = new ArrayList<>();
        accessors = new ArrayList<>();

        commandExecutor = new HorseCommandExecutor(getEqHorse());

        age = new HorseAgeAccessor(getEqHorse());
        attributes = new HorseAttributesAccessor(getEqHorse());
        speed = new HorseSpeedAccessor(getEqHorse());
        tacks = new HorseTackAccessor(getEqHorse());
        genetics = new HorseGeneticAccessor(getEqHorse());
        breed = new HorseBreedAccessor(getEqHorse());
        blood = new HorseBloodAccessor(getEqHorse());
        conformation = new HorseConformationAccessor(getEqHorse());
        lineage = new HorseLineageAccessor(getEqHorse());
        registration = new HorseRegistrationAccessor(getEqHorse());
        pregnancy = new HorsePregnancyAccessor(getEqHorse());
        coat = new HorseCoatAccessor(getEqHorse());
        provision = new HorseProvisionAccessor(getEqHorse());
        skill = new HorseSkillAccessor(getEqHorse());
        nutrition = new HorseNutritionAccessor(getEqHorse());
        weight = new HorseWeightAccessor(getEqHorse());
        progression = new HorseProgressionAccessor(getEqHorse());
        trust = new HorseTrustAccessor(getEqHorse());
        rideTime = new HorseRideTimeAccessor(getEqHorse());
        warmUp = new HorseWarmUpAccessor(getEqHorse());
        metabolism = new HorseMetabolismAccessor(getEqHorse());
        stamina = new HorseStaminaAccessor(getEqHorse());
        illness = new HorseIllnessAccessor(getEqHorse());
        medicine = new HorseMedicineAccessor(getEqHorse());
        height = new HorseHeightAccessor(getEqHorse());
        care = new HorseCareAccessor(getEqHorse());
        microchip = new HorseMicrochipAccessor(getEqHorse());
        wormer = new HorseWormerAccessor(getEqHorse());
        spay = new HorseSpayAccessor(getEqHorse());
        currentRide = new HorseCurrentRideAccessor(getEqHorse());
        jump = new HorseJumpAccessor(getEqHorse());
        fertility = new HorseFertilityAccessor(getEqHorse());
        health = new HorseHealthAccessor(getEqHorse());
        breeding = new HorseBreedingAccessor(getEqHorse());
        prescriptions = new HorsePrescriptionAccessor(getEqHorse());
        disciplines = new HorseDisciplineAccessor(getEqHorse());
        bits = new HorseBitAccessor(getEqHorse());
        shoes = new HorseShoeAccessor(getEqHorse());
        death = new HorseDeathAccessor(getEqHorse());
        hooves = new HorseHoovesAccessor(getEqHorse());
        control = new HorseHandlingAccessor(getEqHorse());
        studRegistration = new HorseStudRegistrationAccessor(getEqHorse());
        logs = new HorseLogAccessor(getEqHorse());
        movement = new HorseMovementAccessor(getEqHorse());
        environment = new HorseEnvironmentAccessor(getEqHorse());
        instructions = new HorseInstructionAccessor(getEqHorse());
        obedience = new HorseObedienceAccessor(getEqHorse());
        gait = new HorseGaitAccessor(getEqHorse());
        actions = new HorseActionAccessor(getEqHorse());
        relationships = new HorseRelationshipAccessor(getEqHorse());
        traits = new HorseTraitAccessor(getEqHorse());
        energy = new HorseEnergyAccessor(getEqHorse());
        stress = new HorseStressAccessor(getEqHorse());
        appetite = new HorseAppetiteAccessor(getEqHorse());
        stallRest = new HorseStallRestAccessor(getEqHorse());
        heart = new HorseHeartAccessor(getEqHorse());
        tags = new HorseTagsAccessor(getEqHorse());
        location = new HorseLocationAccessor(getEqHorse());
        operation = new HorseOperationAccessor(getEqHorse());
        symptoms = new HorseSymptomAccessor(getEqHorse());
        status = new HorseStatusAccessor(getEqHorse());
        frustration = new HorseFrustrationAccessor(getEqHorse());
        memory = new HorseMemoryAccessor(getEqHorse());
        intelligence = new HorseIntelligenceAccessor(getEqHorse());

        // The supplier both loads the player and records the owner id it used, so the expiry check
        // compares against the id behind the cached value. For example, with the player cached for
        // id 12, the horse's owner id changes to 30, isOwnerExpired turns true, and the next get
        // reloads and records 30.
        owner = CachedValue.build(this::getCurrentOwner).isExpired(this::isOwnerExpired).complete();
    }

    /**
     * Records the id before the lookup, so the stored id matches the id used for the player being
     * cached.
     */
    private ECPlayer getCurrentOwner() {
        mostRecentOwnerId = getEqHorse().getOwnerId();
        return playerRepository.findByKey(mostRecentOwnerId);
    }

    /**
     * True whenever the horse's owner id differs from the one used to load the cached player.
     * While the id stays the same, the cached player keeps being returned.
     */
    private boolean isOwnerExpired() {
        return mostRecentOwnerId != getEqHorse().getOwnerId();
    }

    /**
     * Register a {@link ActiveTickable} to the HorseAdapter.
     *
     * @param tick The {@link ActiveTickable} to register
     */
    public void registerActiveTick(ActiveTickable tick) {
        // No null or duplicate check is made; because the list is a plain ArrayList, registration
        // order is tick order.
        activeTickables.add(tick);
    }

    /**
     * Register a {@link AbstractHorseAccessor} with the HorseAdapter
     *
     * @param accessor The {@link AbstractHorseAccessor} to register
     */
    public void registerAccessor(AbstractHorseAccessor accessor) {
        // Accessors are persisted in registration order, and the same accessor added twice is
        // persisted twice.
        accessors.add(accessor);
    }

    /**
     * Gets the show name for this horse, or {@code null} if no show name is set.
     *
     * @return The show name of the horse, or {@code null}
     */
    public final String getShowName() {
        // An empty Optional from the registration accessor becomes null here, so callers must
        // null-check rather than use Optional methods.
        return getRegistration().getShowName().orElse(null);
    }

    /**
     * Checks whether this horse has parents. This will only apply to horses that were
     * produced by way of breeding within the game, and as such will return
     * {@code false} for horses added administratively.
     *
     * @return true if this horse has a parent entry for both mother and father,
     * false otherwise.
     */
    public abstract boolean hasParents();


    /**
     * Retrieve the mother of this horse. This method will return {@code null}
     * if {@code #hasParents} returns false.
     *
     * @return This horse's mother, or {@code null}
     */
    public final HorseAdapter getMother() {

        // The repository is consulted only when the subclass reports parents; otherwise the mother
        // id stored on the horse is ignored and null is returned.
        if (hasParents()) {
            return horseRepository.findByKey(getEqHorse().getMotherId());
        }

        return null;
    }

    /**
     * Retrieve the father of this horse. This method will return {@code null}
     * if {@code #hasParents} returns false.
     *
     * @return This horse's father, or {@code null}
     */
    public final HorseAdapter getFather() {

        // Same rule as getMother, using the father id stored on the horse.
        if (hasParents()) {
            return horseRepository.findByKey(getEqHorse().getFatherId());
        }

        return null;
    }

    public final HorseAgeAccessor getAge() {
        return age;
    }

    public final HorseAttributesAccessor getAttributes() {
        return attributes;
    }

    public final HorseSpeedAccessor getSpeed() {
        return speed;
    }

    public final HorseTackAccessor getTacks() {
        return tacks;
    }

    public final HorseGeneticAccessor getGenetics() {
        return genetics;
    }

    public final HorseBreedAccessor getBreed() {
        return breed;
    }

    public final HorseBloodAccessor getBlood() {
        return blood;
    }

    public final HorseConformationAccessor getConformation() {
        return conformation;
    }

    public final HorseLineageAccessor getLineage() {
        return lineage;
    }

    public final HorseRegistrationAccessor getRegistration() {
        return registration;
    }

    public final HorsePregnancyAccessor getPregnancy() {
        return pregnancy;
    }

    public final HorseCoatAccessor getCoat() {
        return coat;
    }

    public final HorseProvisionAccessor getProvision() {
        return provision;
    }

    public final HorseSkillAccessor getSkill() {
        return skill;
    }

    public final HorseNutritionAccessor getNutrition() {
        return nutrition;
    }

    public final HorseWeightAccessor getWeight() {
        return weight;
    }

    public final HorseProgressionAccessor getProgression() {
        return progression;
    }

    public final HorseTrustAccessor getTrust() {
        return trust;
    }

    public final HorseRideTimeAccessor getRideTime() {
        return rideTime;
    }

    public final HorseWarmUpAccessor getWarmUp() {
        return warmUp;
    }

    public final HorseMetabolismAccessor getMetabolism() {
        return metabolism;
    }

    public final HorseStaminaAccessor getStamina() {
        return stamina;
    }

    public final HorseIllnessAccessor getIllness() {
        return illness;
    }

    public final HorseMedicineAccessor getMedicine() {
        return medicine;
    }

    public final HorseHeightAccessor getHeight() {
        return height;
    }

    public final HorseCareAccessor getCare() {
        return care;
    }

    public final HorseMicrochipAccessor getMicrochip() {
        return microchip;
    }

    public final HorseWormerAccessor getWormer() {
        return wormer;
    }

    public final HorseSpayAccessor getSpay() {
        return spay;
    }

    public final HorseCurrentRideAccessor getCurrentRide() { return currentRide; }

    public final HorseJumpAccessor getJump() {
        return jump;
    }

    public final HorseFertilityAccessor getFertility() {
        return fertility;
    }

    public final HorseHealthAccessor getHealth() {
        return health;
    }

    public final HorseBreedingAccessor getBreeding() {
        return breeding;
    }

    public final HorsePrescriptionAccessor getPrescriptions() {
        return prescriptions;
    }

    public final HorseDisciplineAccessor getDisciplines() {
        return disciplines;
    }

    public final HorseBitAccessor getBits() {
        return bits;
    }

    public final HorseShoeAccessor getShoes() {
        return shoes;
    }

    public final HorseDeathAccessor getDeath() {
        return death;
    }

    public final HorseHoovesAccessor getHooves() {
        return hooves;
    }

    public final HorseHandlingAccessor getControl() {
        return control;
    }

    public final HorseStudRegistrationAccessor getStudRegistration() {
        return studRegistration;
    }

    public final HorseLogAccessor getLogs() {
        return logs;
    }

    /**
     * Unlike most getters here, this one and the next two are not final, so a subclass may
     * override them to return an accessor other than the one built in the constructor.
     */
    public HorseMovementAccessor getMovement() {
        return movement;
    }

    public HorseEnvironmentAccessor getEnvironment() {
        return environment;
    }

    public HorseInstructionAccessor getInstructions() {
        return instructions;
    }

    public final HorseObedienceAccessor getObedience() {
        return obedience;
    }

    public final HorseGaitAccessor getGait() {
        return gait;
    }

    public final HorseActionAccessor getActions() {
        return actions;
    }

    public final HorseRelationshipAccessor getRelationships() {
        return relationships;
    }

    public final HorseTraitAccessor getTraits() {
        return traits;
    }

    public final HorseEnergyAccessor getEnergy() {
        return energy;
    }

    /**
     * From here to the end of the accessor getters, none are final, so subclasses may override
     * them as well.
     */
    public HorseStressAccessor getStress() {
        return stress;
    }

    public HorseAppetiteAccessor getAppetite() {
        return appetite;
    }

    public HorseStallRestAccessor getStallRest() {
        return stallRest;
    }

    public HorseHeartAccessor getHeart() {
        return heart;
    }

    public HorseTagsAccessor getTags() {
        return tags;
    }

    public HorseLocationAccessor getLocation() {
        return location;
    }

    public HorseOperationAccessor getOperation() {
        return operation;
    }

    public HorseSymptomAccessor getSymptoms() {
        return symptoms;
    }

    public HorseStatusAccessor getStatus() {
        return status;
    }

    public HorseFrustrationAccessor getFrustration() {
        return frustration;
    }

    public HorseMemoryAccessor getMemory() {
        return memory;
    }

    public HorseIntelligenceAccessor getIntelligence() {
        return intelligence;
    }

    /**
     * Gets the current owner of the horse. If the horse doesn't belong to a
     * player, this will return {@code null}.
     *
     * @return The horse's current owner, or {@code null} if the horse isn't
     * owned by a player
     */
    public final ECPlayer getOwner() {
        // Delegates to the cache, which reloads through getCurrentOwner when isOwnerExpired
        // reports a changed owner id.
        return owner.get();
    }

    public final HorseCommandExecutor getCommandExecutor() {
        return commandExecutor;
    }

    @Override
    public HorseCoatDetails getCoatDetails() {
        // Satisfies BreedEntity by reading the details from the coat accessor built in the
        // constructor.
        return getCoat().getDetails();
    }

    @Override
    public final void activeTick() {
        // The try wraps the whole loop, so an exception from one tickable is logged and the
        // tickables after it are skipped for this tick, instead of the exception reaching the
        // caller.
        try {
            activeTickables.forEach(ActiveTickable::activeTick);
        } catch (Exception ex) {
            // The message includes the horse id so that the failing horse can be found in the
            // logs.
            log.error(String.format("Error while ticking horse data for horse %s", getEqHorse().getId()), ex);
        }
    }

    public final void persist() {
        // Saves only what was registered through registerAccessor, in registration order; an
        // exception from one accessor propagates out of forEach and stops the rest.
        accessors.forEach(AbstractHorseAccessor::persist);
    }

    /**
     * Supplies the horse record read by the command executor, every accessor, and the owner and
     * parent lookups. The accessors keep the instance returned during construction, while the
     * owner and parent lookups call this again each time.
     */
    public abstract EQHorse getEqHorse();

    /**
     * Declared after the other static fields but used only inside activeTick, so its position does
     * not affect class initialisation.
     */
    private static final Log log = Log.getLogger(HorseAdapter.class);
}
