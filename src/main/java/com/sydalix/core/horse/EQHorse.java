/*
 * Holds the mutable state of one horse: identity, owner, lineage, life and death, care timestamps,
 * genetic base values and the UUIDs of its equipped items. The repository keys it by its int id
 * through getKey, and equals and hashCode also compare only that id, so two objects with the same
 * id stand for the same horse. The setters store their arguments directly, with no checks. save()
 * writes the whole object back through a HorseRepository fetched from Services. getEqHorse()
 * returns the object itself, so callers that hold it as a HorseAdapter can reach these fields.
 */
package com.sydalix.core.horse;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGaitVariant;
import com.sydalix.common.HorseGender;
import com.sydalix.common.HorseOrigin;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.genetic.NumericalGeneticValue;
import com.sydalix.core.horse.shoe.HorseShoeHorse;

import java.util.Date;
import java.util.UUID;

/**
 * Overrides getHorseGender, hasParents, getBaseHeight, getBaseWeight, getEqHorse and save from its
 * supertypes, and implements RepositoryEntity with an Integer key. On a new instance every
 * primitive field is 0 or false and every reference field is null, except baseMaximumStamina,
 * until the setters fill them in.
 */
public class EQHorse extends HorseAdapter implements RepositoryEntity<Integer> {
    /**
     * This value drives getKey, equals and hashCode, so changing it after the object has gone into
     * a hash-based collection leaves the object in the wrong bucket.
     */
    private int id; // Unique horse ID
    private String name;
    private int ownerId; // ID of the owner of this horse
    private HorseGender horseGender;
    private boolean breedClassified;
    private Date birthTime;

    /**
     * The parent ids are boxed Integers, so null can mean the parent is not recorded, where an int
     * would default to 0; hasParents relies on that null check.
     */
    private Integer motherId;
    private Integer fatherId;

    /**
     * The death flag, time, reason and registration flag are four separate fields, and no setter
     * here updates any of the others, so callers must set each one that applies.
     */
    private boolean dead;
    private Date deathTime;
    private String deathReason;
    private boolean deathRegistered;

    private DirectionalCoordinate directionalCoordinate;

    private boolean immortal;

    /**
     * This timestamp and the other Date fields below stay null until they are set, so readers must
     * handle null before comparing them.
     */
    private Date spayedTime;
    private Date lastNutritionReduction;

    /**
     * The NumericalGeneticValue fields start null, apart from baseMaximumStamina, so code that
     * reads them must allow for an unset value.
     */
    private NumericalGeneticValue baseMetabolismPercentage;

    private int bloodTypeId;
    private boolean showBloodTypeToPlayer;

    private int xpValue;

    private Date lastFeedTimeStamp;
    private Date lastDrinkTimeStamp;

    /**
     * This is a plain double, so any value passes through setCurrentValue, including negative
     * values and NaN.
     */
    private double currentValue;

    private HorseGaitVariant gaitVariant;

    private HorseOrigin origin;
    private boolean showMoreLineageInformation;

    private Date wormerDate;
    private Date wormerExpiry;
    private Date microchipDate;

    /**
     * This is the only genetic field built at declaration, with NumericalGeneticValue(10000,
     * 10000), so getBaseMaximumStamina is non-null on a fresh instance unless
     * setBaseMaximumStamina(null) is called.
     */
    private NumericalGeneticValue baseMaximumStamina = new NumericalGeneticValue(10000, 10000);

    /**
     * This is a primitive long rather than a Date like the other care timestamps, so it reads 0
     * instead of null when unset and cannot mark "never" with null.
     */
    private long lastHoofTrim;
    private HorseShoeHorse horseShoe;

    private Integer bitId; // Bit recently used
    /**
     * The bit start and end times are nullable Dates, stored separately from bitId, and nothing
     * here orders them against each other.
     */
    private Date bitTime;
    private Date bitEndTime;

    private Date lastDisciplineCertification;

    private Date pregnancyAwareTime;

    /**
     * Each equipment slot holds one UUID reference, null on a new instance, and each has its own
     * getter and setter with no cross-checks between slots.
     */
    private UUID bonnetItemId;
    private UUID bootsItemId;
    private UUID bridleItemId;
    private UUID cinchItemId;
    private UUID girthItemId;
    private UUID halterItemId;
    private UUID padItemId;
    private UUID reinItemId;
    private UUID saddleItemId;
    private UUID wrapsItemId;

    private Date createdTime;

    /**
     * The grey start and end ages are separate genetic values, and neither setter compares them,
     * so nothing here enforces start before finish.
     */
    private NumericalGeneticValue greyStartAgeMonths;
    private NumericalGeneticValue greyFinishAgeMonths;

    private Date lastHoofClean;
    private Date lastBrush;

    private NumericalGeneticValue baseIntelligence;
    private NumericalGeneticValue baseMemory;

    /**
     * A double with no bounds check in its setter, so any range that percentage values must
     * respect is kept by the callers.
     */
    private double hoofWearPercentage;
    /**
     * The stall rest start and end are independent nullable Dates, and this class never compares
     * them.
     */
    private Date stallRestStart;
    private Date stallRestEnd;

    private NumericalGeneticValue baseHeight;
    private NumericalGeneticValue baseWeight;

    /**
     * This flag is stored on its own and is not derived from ownerId, so the two must be kept in
     * step by whoever sets them.
     */
    private boolean ownedByPlayer;

    /**
     * Supplies the repository key by boxing the int id from getId, so an unsaved horse with id 0
     * yields the key 0.
     */
    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public HorseGender getHorseGender() {
        return horseGender;
    }

    public void setHorseGender(HorseGender horseGender) {
        this.horseGender = horseGender;
    }

    public boolean isBreedClassified() {
        return breedClassified;
    }

    public void setBreedClassified(boolean breedClassified) {
        this.breedClassified = breedClassified;
    }

    public Date getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(Date birthTime) {
        this.birthTime = birthTime;
    }

    public Integer getMotherId() {
        return motherId;
    }

    public void setMotherId(Integer motherId) {
        this.motherId = motherId;
    }

    public Integer getFatherId() {
        return fatherId;
    }

    public void setFatherId(Integer fatherId) {
        this.fatherId = fatherId;
    }

    /**
     * Returns true only when both parent ids are non-null: motherId 5 with fatherId 7 gives true,
     * while motherId 5 with fatherId null gives false, so a horse with one recorded parent counts
     * as having no parents here.
     */
    @Override
    public boolean hasParents() {
        return getMotherId() != null && getFatherId() != null;
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Sets only the flag, so deathTime, deathReason and deathRegistered keep whatever values they
     * already had.
     */
    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public Date getDeathTime() {
        return deathTime;
    }

    public void setDeathTime(Date deathTime) {
        this.deathTime = deathTime;
    }

    public String getDeathReason() {
        return deathReason;
    }

    public void setDeathReason(String deathReason) {
        this.deathReason = deathReason;
    }

    public boolean isDeathRegistered() {
        return deathRegistered;
    }

    public void setDeathRegistered(boolean deathRegistered) {
        this.deathRegistered = deathRegistered;
    }

    public DirectionalCoordinate getDirectionalCoordinate() {
        return directionalCoordinate;
    }

    public void setDirectionalCoordinate(DirectionalCoordinate directionalCoordinate) {
        this.directionalCoordinate = directionalCoordinate;
    }

    public boolean isImmortal() {
        return immortal;
    }

    public void setImmortal(boolean immortal) {
        this.immortal = immortal;
    }

    public Date getSpayedTime() {
        return spayedTime;
    }

    public void setSpayedTime(Date spayedTime) {
        this.spayedTime = spayedTime;
    }

    public Date getLastNutritionReduction() {
        return lastNutritionReduction;
    }

    public void setLastNutritionReduction(Date lastNutritionReduction) {
        this.lastNutritionReduction = lastNutritionReduction;
    }

    public NumericalGeneticValue getBaseMetabolismPercentage() {
        return baseMetabolismPercentage;
    }

    public void setBaseMetabolismPercentage(NumericalGeneticValue baseMetabolismPercentage) {
        this.baseMetabolismPercentage = baseMetabolismPercentage;
    }

    public int getBloodTypeId() {
        return bloodTypeId;
    }

    public void setBloodTypeId(int bloodTypeId) {
        this.bloodTypeId = bloodTypeId;
    }

    public boolean isShowBloodTypeToPlayer() {
        return showBloodTypeToPlayer;
    }

    public void setShowBloodTypeToPlayer(boolean showBloodTypeToPlayer) {
        this.showBloodTypeToPlayer = showBloodTypeToPlayer;
    }

    public int getXpValue() {
        return xpValue;
    }

    public void setXpValue(int xpValue) {
        this.xpValue = xpValue;
    }

    public Date getLastFeedTimeStamp() {
        return lastFeedTimeStamp;
    }

    public void setLastFeedTimeStamp(Date lastFeedTimeStamp) {
        this.lastFeedTimeStamp = lastFeedTimeStamp;
    }

    public Date getLastDrinkTimeStamp() {
        return lastDrinkTimeStamp;
    }

    public void setLastDrinkTimeStamp(Date lastDrinkTimeStamp) {
        this.lastDrinkTimeStamp = lastDrinkTimeStamp;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public HorseGaitVariant getGaitVariant() {
        return gaitVariant;
    }

    public void setGaitVariant(HorseGaitVariant gaitVariant) {
        this.gaitVariant = gaitVariant;
    }

    public HorseOrigin getOrigin() {
        return origin;
    }

    public void setOrigin(HorseOrigin origin) {
        this.origin = origin;
    }

    public boolean isShowMoreLineageInformation() {
        return showMoreLineageInformation;
    }

    public void setShowMoreLineageInformation(boolean showMoreLineageInformation) {
        this.showMoreLineageInformation = showMoreLineageInformation;
    }

    public Date getWormerDate() {
        return wormerDate;
    }

    public void setWormerDate(Date wormerDate) {
        this.wormerDate = wormerDate;
    }

    public Date getWormerExpiry() {
        return wormerExpiry;
    }

    public void setWormerExpiry(Date wormerExpiry) {
        this.wormerExpiry = wormerExpiry;
    }

    public Date getMicrochipDate() {
        return microchipDate;
    }

    public void setMicrochipDate(Date microchipDate) {
        this.microchipDate = microchipDate;
    }

    public NumericalGeneticValue getBaseMaximumStamina() {
        return baseMaximumStamina;
    }

    public void setBaseMaximumStamina(NumericalGeneticValue baseMaximumStamina) {
        this.baseMaximumStamina = baseMaximumStamina;
    }

    public long getLastHoofTrim() {
        return lastHoofTrim;
    }

    public void setLastHoofTrim(long lastHoofTrim) {
        this.lastHoofTrim = lastHoofTrim;
    }

    public HorseShoeHorse getHorseShoe() {
        return horseShoe;
    }

    public void setHorseShoe(HorseShoeHorse horseShoe) {
        this.horseShoe = horseShoe;
    }

    public Integer getBitId() {
        return bitId;
    }

    public void setBitId(Integer bitId) {
        this.bitId = bitId;
    }

    public Date getBitTime() {
        return bitTime;
    }

    public void setBitTime(Date bitTime) {
        this.bitTime = bitTime;
    }

    public Date getBitEndTime() {
        return bitEndTime;
    }

    public void setBitEndTime(Date bitEndTime) {
        this.bitEndTime = bitEndTime;
    }

    public Date getLastDisciplineCertification() {
        return lastDisciplineCertification;
    }

    public void setLastDisciplineCertification(Date lastDisciplineCertification) {
        this.lastDisciplineCertification = lastDisciplineCertification;
    }

    public Date getPregnancyAwareTime() {
        return pregnancyAwareTime;
    }

    public void setPregnancyAwareTime(Date pregnancyAwareTime) {
        this.pregnancyAwareTime = pregnancyAwareTime;
    }

    public UUID getBonnetItemId() {
        return bonnetItemId;
    }

    public void setBonnetItemId(UUID bonnetItemId) {
        this.bonnetItemId = bonnetItemId;
    }

    public UUID getBootsItemId() {
        return bootsItemId;
    }

    public void setBootsItemId(UUID bootsItemId) {
        this.bootsItemId = bootsItemId;
    }

    public UUID getBridleItemId() {
        return bridleItemId;
    }

    public void setBridleItemId(UUID bridleItemId) {
        this.bridleItemId = bridleItemId;
    }

    public UUID getCinchItemId() {
        return cinchItemId;
    }

    public void setCinchItemId(UUID cinchItemId) {
        this.cinchItemId = cinchItemId;
    }

    public UUID getGirthItemId() {
        return girthItemId;
    }

    public void setGirthItemId(UUID girthItemId) {
        this.girthItemId = girthItemId;
    }

    public UUID getHalterItemId() {
        return halterItemId;
    }

    public void setHalterItemId(UUID halterItemId) {
        this.halterItemId = halterItemId;
    }

    public UUID getPadItemId() {
        return padItemId;
    }

    public void setPadItemId(UUID padItemId) {
        this.padItemId = padItemId;
    }

    public UUID getReinItemId() {
        return reinItemId;
    }

    public void setReinItemId(UUID reinItemId) {
        this.reinItemId = reinItemId;
    }

    public UUID getSaddleItemId() {
        return saddleItemId;
    }

    public void setSaddleItemId(UUID saddleItemId) {
        this.saddleItemId = saddleItemId;
    }

    public UUID getWrapsItemId() {
        return wrapsItemId;
    }

    public void setWrapsItemId(UUID wrapsItemId) {
        this.wrapsItemId = wrapsItemId;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public NumericalGeneticValue getGreyStartAgeMonths() {
        return greyStartAgeMonths;
    }

    public void setGreyStartAgeMonths(NumericalGeneticValue greyStartAgeMonths) {
        this.greyStartAgeMonths = greyStartAgeMonths;
    }

    public NumericalGeneticValue getGreyFinishAgeMonths() {
        return greyFinishAgeMonths;
    }

    public void setGreyFinishAgeMonths(NumericalGeneticValue greyFinishAgeMonths) {
        this.greyFinishAgeMonths = greyFinishAgeMonths;
    }

    public Date getLastHoofClean() {
        return lastHoofClean;
    }

    public void setLastHoofClean(Date lastHoofClean) {
        this.lastHoofClean = lastHoofClean;
    }

    public Date getLastBrush() {
        return lastBrush;
    }

    public void setLastBrush(Date lastBrush) {
        this.lastBrush = lastBrush;
    }

    public NumericalGeneticValue getBaseIntelligence() {
        return baseIntelligence;
    }

    public void setBaseIntelligence(NumericalGeneticValue baseIntelligence) {
        this.baseIntelligence = baseIntelligence;
    }

    public NumericalGeneticValue getBaseMemory() {
        return baseMemory;
    }

    public void setBaseMemory(NumericalGeneticValue baseMemory) {
        this.baseMemory = baseMemory;
    }

    public double getHoofWearPercentage() {
        return hoofWearPercentage;
    }

    public void setHoofWearPercentage(double hoofWearPercentage) {
        this.hoofWearPercentage = hoofWearPercentage;
    }

    public Date getStallRestStart() {
        return stallRestStart;
    }

    public void setStallRestStart(Date stallRestStart) {
        this.stallRestStart = stallRestStart;
    }

    public Date getStallRestEnd() {
        return stallRestEnd;
    }

    public void setStallRestEnd(Date stallRestEnd) {
        this.stallRestEnd = stallRestEnd;
    }

    /**
     * Overrides the supertype's accessor and returns the stored genetic value as is, which may be
     * null if setBaseHeight was never called.
     */
    @Override
    public NumericalGeneticValue getBaseHeight() {
        return baseHeight;
    }

    public void setBaseHeight(NumericalGeneticValue baseHeight) {
        this.baseHeight = baseHeight;
    }

    /**
     * Overrides the supertype's accessor in the same way as getBaseHeight, returning the stored
     * field, which may be null.
     */
    @Override
    public NumericalGeneticValue getBaseWeight() {
        return baseWeight;
    }

    public void setBaseWeight(NumericalGeneticValue baseWeight) {
        this.baseWeight = baseWeight;
    }

    public boolean isOwnedByPlayer() {
        return ownedByPlayer;
    }

    public void setOwnedByPlayer(boolean ownedByPlayer) {
        this.ownedByPlayer = ownedByPlayer;
    }

    /**
     * Returns this object itself, so code that receives the horse through the adapter type gets
     * the same instance and edits its fields directly.
     */
    @Override
    public EQHorse getEqHorse() {
        return this;
    }

    /**
     * Looks up the HorseRepository from Services on every call and passes this object to update,
     * so all current field values go to the repository at once and the service must be registered
     * before save runs.
     */
    @Override
    public void save() {
        Services.getService(HorseRepository.class).update(this);
    }

    /**
     * The getClass check means an instance of a subclass is never equal to a plain EQHorse, even
     * with the same id; after that only id is compared, so two instances whose id is still 0
     * compare equal whatever their names or other fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EQHorse eqHorse = (EQHorse) o;
        return id == eqHorse.id;
    }

    /**
     * Returns the id itself as the hash, which keeps it consistent with equals: a horse with id 42
     * hashes to 42, and every instance with id 0 shares hash 0.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Returns the name field directly, so a horse with no name set returns null from toString, and
     * string concatenation then shows "null".
     */
    @Override
    public String toString() {
        return name;
    }
}
