/*
 * Maps horse objects to and from rows of the HORSE table using the fluent Query builder. create
 * inserts a new row and copies the key the database generates back onto the horse. retrieveAll
 * reads every row and rebuilds each horse through getHorseFromResultRow. update rewrites the row
 * that matches the horse's id. The horse shoe is not a HORSE column: it is read and written
 * through horseShoeHorseDatabase, once per horse on read and once per horse after each row update.
 * Each NumericalGeneticValue is kept as two columns, with suffix _1 for the lower value and _2 for
 * the upper value.
 */
package com.sydalix.core.horse;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseGaitVariant;
import com.sydalix.common.HorseGender;
import com.sydalix.common.HorseOrigin;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.genetic.NumericalGeneticValue;
import com.sydalix.core.horse.shoe.HorseShoeHorse;
import com.sydalix.core.horse.shoe.HorseShoeHorseDatabase;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.IntConsumer;

/**
 * Manages persistence for sydalix horse objects.
 *
 * @see RepositoryDatasource
 */
public class HorseDatabase implements RepositoryDatasource<EQHorse, Integer> {

    /**
     * Injected store for the horse-to-shoe link. getHorseFromResultRow and update both dereference
     * it, so it must be injected before either runs; if it is still null, reading any row or
     * updating any horse throws a NullPointerException.
     */
    @Service
    private HorseShoeHorseDatabase horseShoeHorseDatabase;

    /**
     * Column names of the HORSE table, shared by the insert, select and update paths so each
     * column name is spelled only once. ID is absent from create's column list because the
     * database generates it; it is read back through the generated key, read again on every row
     * and used as the update's where clause.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_OWNER_ID = "OWNER_ID";
    private static final String COLUMN_GENDER = "GENDER";
    private static final String COLUMN_BREED_CLASSIFIED = "BREED_CLASSIFIED";
    private static final String COLUMN_BIRTH_TIME = "BIRTH_TIME";
    private static final String COLUMN_MOTHER_ID = "MOTHER_ID";
    private static final String COLUMN_FATHER_ID = "FATHER_ID";
    private static final String COLUMN_DEAD = "DEAD";
    private static final String COLUMN_DEATH_TIME = "DEATH_TIME";
    private static final String COLUMN_DEATH_REASON = "DEATH_REASON";
    private static final String COLUMN_DEATH_REGISTERED = "DEATH_REGISTERED";
    private static final String COLUMN_LOCATION = "LOCATION";
    private static final String COLUMN_IMMORTAL = "IMMORTAL";
    private static final String COLUMN_SPAYED_TIME = "SPAYED_TIME";
    private static final String COLUMN_LAST_NUTRITION_REDUCTION = "LAST_NUTRITION_REDUCTION";
    /**
     * Each _1/_2 pair holds one NumericalGeneticValue, with _1 for getLowerValue and _2 for
     * getUpperValue. For example, a metabolism value with lower 40 and upper 60 is written as 40.0
     * and 60.0, then read back with getInt into 40 and 60 and rebuilt in that order.
     */
    private static final String COLUMN_BASE_METABOLISM_PERCENTAGE_1 = "BASE_METABOLISM_PERCENTAGE_1";
    private static final String COLUMN_BASE_METABOLISM_PERCENTAGE_2 = "BASE_METABOLISM_PERCENTAGE_2";
    private static final String COLUMN_BLOOD_TYPE_ID = "BLOOD_TYPE_ID";
    private static final String COLUMN_SHOW_BLOOD_TYPE_TO_PLAYER = "SHOW_BLOOD_TYPE_TO_PLAYER";
    private static final String COLUMN_XP = "XP";
    private static final String COLUMN_LAST_FEED_TIME_STAMP = "LAST_FEED_TIME_STAMP";
    private static final String COLUMN_LAST_DRINK_TIME_STAMP = "LAST_DRINK_TIME_STAMP";
    private static final String COLUMN_CURRENT_VALUE = "CURRENT_VALUE";
    private static final String COLUMN_GAIT_VARIANT = "GAIT_VARIANT";
    private static final String COLUMN_ORIGIN = "ORIGIN";
    private static final String COLUMN_SHOW_MORE_LINEAGE_INFORMATION = "SHOW_MORE_LINEAGE_INFORMATION";
    private static final String COLUMN_WORMER_DATE = "WORMER_DATE";
    private static final String COLUMN_WORMER_EXPIRY = "WORMER_EXPIRY";
    private static final String COLUMN_MICROCHIP_DATE = "MICROCHIP_DATE";
    /**
     * Stamina bounds are written as doubles but read back with getLong, so the read type differs
     * from the written type for this pair.
     */
    private static final String COLUMN_BASE_MAXIMUM_STAMINA_1 = "BASE_MAXIMUM_STAMINA_1";
    private static final String COLUMN_BASE_MAXIMUM_STAMINA_2 = "BASE_MAXIMUM_STAMINA_2";
    private static final String COLUMN_LAST_HOOF_TRIM = "LAST_HOOF_TRIM";
    private static final String COLUMN_BIT_ID = "BIT_ID";
    private static final String COLUMN_BIT_TIME = "BIT_TIME";
    private static final String COLUMN_BIT_END_TIME = "BIT_END_TIME";
    private static final String COLUMN_LAST_DISCIPLINE_CERTIFICATION = "LAST_DISCIPLINE_CERTIFICATION";
    private static final String COLUMN_PREGNANCY_AWARE_TIME = "PREGNANCY_AWARE_TIME";
    private static final String COLUMN_BONNET_ITEM_ID = "BONNET_ITEM_ID";
    private static final String COLUMN_BOOTS_ITEM_ID = "BOOTS_ITEM_ID";
    private static final String COLUMN_BRIDLE_ITEM_ID = "BRIDLE_ITEM_ID";
    private static final String COLUMN_CINCH_ITEM_ID = "CINCH_ITEM_ID";
    private static final String COLUMN_GIRTH_ITEM_ID = "GIRTH_ITEM_ID";
    private static final String COLUMN_HALTER_ITEM_ID = "HALTER_ITEM_ID";
    private static final String COLUMN_PAD_ITEM_ID = "PAD_ITEM_ID";
    private static final String COLUMN_REIN_ITEM_ID = "REIN_ITEM_ID";
    private static final String COLUMN_SADDLE_ITEM_ID = "SADDLE_ITEM_ID";
    private static final String COLUMN_WRAPS_ITEM_ID = "WRAPS_ITEM_ID";
    private static final String COLUMN_CREATED_TIME = "CREATED_TIME";
    /**
     * Both grey age pairs are written as doubles and read back with getInt, in the same way as the
     * metabolism pair.
     */
    private static final String COLUMN_GREY_START_AGE_MONTHS_1 = "GREY_START_AGE_MONTHS_1";
    private static final String COLUMN_GREY_START_AGE_MONTHS_2 = "GREY_START_AGE_MONTHS_2";
    private static final String COLUMN_GREY_FINISH_AGE_MONTHS_1 = "GREY_FINISH_AGE_MONTHS_1";
    private static final String COLUMN_GREY_FINISH_AGE_MONTHS_2 = "GREY_FINISH_AGE_MONTHS_2";
    private static final String COLUMN_LAST_HOOF_CLEAN = "LAST_HOOF_CLEAN";
    private static final String COLUMN_LAST_BRUSH = "LAST_BRUSH";
    /**
     * Intelligence and memory are the only pairs written with floatValue and read back with
     * getFloat.
     */
    private static final String COLUMN_BASE_INTELLIGENCE_1 = "BASE_INTELLIGENCE_1";
    private static final String COLUMN_BASE_INTELLIGENCE_2 = "BASE_INTELLIGENCE_2";
    private static final String COLUMN_BASE_MEMORY_1 = "BASE_MEMORY_1";
    private static final String COLUMN_BASE_MEMORY_2 = "BASE_MEMORY_2";
    private static final String COLUMN_HOOF_WEAR_PERCENTAGE = "HOOF_WEAR_PERCENTAGE";
    private static final String COLUMN_STALL_REST_START = "STALL_REST_START";
    private static final String COLUMN_STALL_REST_END = "STALL_REST_END";
    /**
     * The FINAL_HEIGHT and FINAL_WEIGHT pairs are set on the horse as baseHeight and baseWeight.
     * They are written and read as doubles.
     */
    private static final String COLUMN_FINAL_HEIGHT_1 = "FINAL_HEIGHT_1";
    private static final String COLUMN_FINAL_HEIGHT_2 = "FINAL_HEIGHT_2";
    private static final String COLUMN_FINAL_WEIGHT_1 = "FINAL_WEIGHT_1";
    private static final String COLUMN_FINAL_WEIGHT_2 = "FINAL_WEIGHT_2";
    private static final String COLUMN_OWNED_BY_PLAYER = "OWNED_BY_PLAYER";

    /**
     * {@inheritDoc}
     */
    @Override
    public void create(EQHorse horse) {
        // Builds the insert from the horse's current state. executeGetGeneratedKey passes the
        // database-assigned id to setId, so the same horse object carries its new id once this
        // call returns. The IntConsumer cast fixes which functional interface the method reference
        // targets. SPAYED_TIME, the feed and drink time stamps and the ten item id columns are not
        // in this column list, so only update writes them. No shoe is stored here either; a shoe
        // set before create is stored only by a later update.
        Query.insertInto("HORSE")
                .columns(
                        QueryColumn.column(COLUMN_NAME, horse.getName()),
                        QueryColumn.column(COLUMN_OWNER_ID, horse.getOwnerId()),
                        QueryColumn.column(COLUMN_GENDER, horse.getHorseGender()),
                        QueryColumn.column(COLUMN_BREED_CLASSIFIED, horse.isBreedClassified()),
                        QueryColumn.column(COLUMN_BIRTH_TIME, horse.getBirthTime()),
                        QueryColumn.column(COLUMN_MOTHER_ID, horse.getMotherId()),
                        QueryColumn.column(COLUMN_FATHER_ID, horse.getFatherId()),
                        QueryColumn.column(COLUMN_DEAD, horse.isDead()),
                        QueryColumn.column(COLUMN_DEATH_TIME, horse.getDeathTime()),
                        QueryColumn.column(COLUMN_DEATH_REASON, horse.getDeathReason()),
                        QueryColumn.column(COLUMN_DEATH_REGISTERED, horse.isDeathRegistered()),
                        QueryColumn.column(COLUMN_LOCATION, horse.getDirectionalCoordinate()),
                        QueryColumn.column(COLUMN_IMMORTAL, horse.isImmortal()),
                        QueryColumn.column(COLUMN_LAST_NUTRITION_REDUCTION, horse.getLastNutritionReduction()),
                        QueryColumn.column(COLUMN_BASE_METABOLISM_PERCENTAGE_1, horse.getBaseMetabolismPercentage().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_BASE_METABOLISM_PERCENTAGE_2, horse.getBaseMetabolismPercentage().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_BLOOD_TYPE_ID, horse.getBloodTypeId()),
                        QueryColumn.column(COLUMN_SHOW_BLOOD_TYPE_TO_PLAYER, horse.isShowBloodTypeToPlayer()),
                        QueryColumn.column(COLUMN_XP, horse.getXpValue()),
                        QueryColumn.column(COLUMN_CURRENT_VALUE, horse.getCurrentValue()),
                        QueryColumn.column(COLUMN_GAIT_VARIANT, horse.getGaitVariant()),
                        QueryColumn.column(COLUMN_ORIGIN, horse.getOrigin()),
                        QueryColumn.column(COLUMN_SHOW_MORE_LINEAGE_INFORMATION, horse.isShowMoreLineageInformation()),
                        QueryColumn.column(COLUMN_WORMER_DATE, horse.getWormerDate()),
                        QueryColumn.column(COLUMN_WORMER_EXPIRY, horse.getWormerExpiry()),
                        QueryColumn.column(COLUMN_MICROCHIP_DATE, horse.getMicrochipDate()),
                        QueryColumn.column(COLUMN_BASE_MAXIMUM_STAMINA_1, horse.getBaseMaximumStamina().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_BASE_MAXIMUM_STAMINA_2, horse.getBaseMaximumStamina().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_LAST_HOOF_TRIM, horse.getLastHoofTrim()),
                        QueryColumn.column(COLUMN_BIT_ID, horse.getBitId()),
                        QueryColumn.column(COLUMN_BIT_TIME, horse.getBitTime()),
                        QueryColumn.column(COLUMN_BIT_END_TIME, horse.getBitEndTime()),
                        QueryColumn.column(COLUMN_LAST_DISCIPLINE_CERTIFICATION, horse.getLastDisciplineCertification()),
                        QueryColumn.column(COLUMN_PREGNANCY_AWARE_TIME, horse.getPregnancyAwareTime()),
                        QueryColumn.column(COLUMN_CREATED_TIME, horse.getCreatedTime()),
                        QueryColumn.column(COLUMN_GREY_START_AGE_MONTHS_1, horse.getGreyStartAgeMonths().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_GREY_START_AGE_MONTHS_2, horse.getGreyStartAgeMonths().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_GREY_FINISH_AGE_MONTHS_1, horse.getGreyFinishAgeMonths().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_GREY_FINISH_AGE_MONTHS_2, horse.getGreyFinishAgeMonths().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_LAST_HOOF_CLEAN, horse.getLastHoofClean()),
                        QueryColumn.column(COLUMN_LAST_BRUSH, horse.getLastBrush()),
                        QueryColumn.column(COLUMN_BASE_INTELLIGENCE_1, horse.getBaseIntelligence().getLowerValue().floatValue()),
                        QueryColumn.column(COLUMN_BASE_INTELLIGENCE_2, horse.getBaseIntelligence().getUpperValue().floatValue()),
                        QueryColumn.column(COLUMN_BASE_MEMORY_1, horse.getBaseMemory().getLowerValue().floatValue()),
                        QueryColumn.column(COLUMN_BASE_MEMORY_2, horse.getBaseMemory().getUpperValue().floatValue()),
                        QueryColumn.column(COLUMN_HOOF_WEAR_PERCENTAGE, horse.getHoofWearPercentage()),
                        QueryColumn.column(COLUMN_STALL_REST_START, horse.getStallRestStart()),
                        QueryColumn.column(COLUMN_STALL_REST_END, horse.getStallRestEnd()),
                        QueryColumn.column(COLUMN_FINAL_HEIGHT_1, horse.getBaseHeight().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_FINAL_HEIGHT_2, horse.getBaseHeight().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_FINAL_WEIGHT_1, horse.getBaseWeight().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_FINAL_WEIGHT_2, horse.getBaseWeight().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_OWNED_BY_PLAYER, horse.isOwnedByPlayer())
                ).executeGetGeneratedKey((IntConsumer) horse::setId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<EQHorse> retrieveAll() {
        // Selects every row with no filter, so dead horses are returned along with living ones.
        // Each row is turned into a new horse by getHorseFromResultRow, which also performs one
        // shoe lookup per horse.
        return Query.selectAllFrom("HORSE")
                .getList(this::getHorseFromResultRow);
    }

    /**
     * Translates the result row from the database into the EQHorse object.
     *
     * @param resultRow the result row.
     * @return the created horse.
     */
    private EQHorse getHorseFromResultRow(ResultRow resultRow) {
        // The id is read first because the shoe lookup further down is keyed on it.
        int id = resultRow.getInt(COLUMN_ID);
        String name = resultRow.getString(COLUMN_NAME);
        int ownerId = resultRow.getInt(COLUMN_OWNER_ID);
        HorseGender horseGender = resultRow.getEnum(COLUMN_GENDER, HorseGender.class);
        boolean breedClassified = resultRow.getBoolean(COLUMN_BREED_CLASSIFIED);
        // Birth time is read as a raw long and wrapped in a Date, which treats it as milliseconds
        // since the epoch. It does not use the getDate and getNullableDate helpers that every
        // other time column uses.
        Date birthTime = new Date(resultRow.getLong(COLUMN_BIRTH_TIME));
        // Parents are read as nullable Integers so that a NULL column stays null instead of
        // becoming 0. ownerId, read above with getInt, has no such null handling.
        Integer motherId = resultRow.getNullableInt(COLUMN_MOTHER_ID);
        Integer fatherId = resultRow.getNullableInt(COLUMN_FATHER_ID);
        boolean dead = resultRow.getBoolean(COLUMN_DEAD);
        // The death time and death reason can be NULL in the table, for example while a horse is
        // alive, so both are read with the nullable getters.
        Date deathTime = resultRow.getNullableDate(COLUMN_DEATH_TIME);
        String deathReason = resultRow.getNullableString(COLUMN_DEATH_REASON);
        boolean deathRegistered = resultRow.getBoolean(COLUMN_DEATH_REGISTERED);
        DirectionalCoordinate location = resultRow.getNullableDirectionalCoordinate(COLUMN_LOCATION);
        boolean immortal = resultRow.getBoolean(COLUMN_IMMORTAL);
        Date spayedTime = resultRow.getNullableDate(COLUMN_SPAYED_TIME);
        // lastNutritionReduction and createdTime are read with the non-nullable getDate, unlike
        // most other date columns, which use getNullableDate.
        Date lastNutritionReduction = resultRow.getDate(COLUMN_LAST_NUTRITION_REDUCTION);
        int baseMetabolismPercentage1 = resultRow.getInt(COLUMN_BASE_METABOLISM_PERCENTAGE_1);
        int baseMetabolismPercentage2 = resultRow.getInt(COLUMN_BASE_METABOLISM_PERCENTAGE_2);
        // The two stored bounds are rebuilt into one genetic value in lower, upper order, matching
        // the getLowerValue and getUpperValue order used when writing.
        NumericalGeneticValue baseMetabolismPercentage = new NumericalGeneticValue(baseMetabolismPercentage1, baseMetabolismPercentage2);
        int bloodTypeId = resultRow.getInt(COLUMN_BLOOD_TYPE_ID);
        boolean showBloodTypeToPlayer = resultRow.getBoolean(COLUMN_SHOW_BLOOD_TYPE_TO_PLAYER);
        int xp = resultRow.getInt(COLUMN_XP);
        Date lastFeedTimeStamp = resultRow.getNullableDate(COLUMN_LAST_FEED_TIME_STAMP);
        Date lastDrinkTimeStamp = resultRow.getNullableDate(COLUMN_LAST_DRINK_TIME_STAMP);
        double currentValue = resultRow.getDouble(COLUMN_CURRENT_VALUE);
        HorseGaitVariant gaitVariant = resultRow.getEnum(COLUMN_GAIT_VARIANT, HorseGaitVariant.class);
        HorseOrigin origin = resultRow.getEnum(COLUMN_ORIGIN, HorseOrigin.class);
        // Maps a NULL column to false. For example, NULL gives false, FALSE gives false and TRUE
        // gives true, so the boolean field always gets a definite value.
        boolean showMoreLineageInformation = Boolean.TRUE.equals(resultRow.getNullableBoolean(COLUMN_SHOW_MORE_LINEAGE_INFORMATION));
        Date wormerDate = resultRow.getNullableDate(COLUMN_WORMER_DATE);
        Date wormerExpiry = resultRow.getNullableDate(COLUMN_WORMER_EXPIRY);
        Date microchipDate = resultRow.getNullableDate(COLUMN_MICROCHIP_DATE);
        // Stamina bounds are read with getLong, then wrapped in a NumericalGeneticValue like the
        // other pairs.
        long baseMaximumStamina1 = resultRow.getLong(COLUMN_BASE_MAXIMUM_STAMINA_1);
        long baseMaximumStamina2 = resultRow.getLong(COLUMN_BASE_MAXIMUM_STAMINA_2);
        NumericalGeneticValue baseMaximumStamina = new NumericalGeneticValue(baseMaximumStamina1, baseMaximumStamina2);
        long lastHoofTrim = resultRow.getLong(COLUMN_LAST_HOOF_TRIM);
        // A separate lookup in the shoe store, keyed on this row's id. It returns an empty
        // Optional when the horse has no shoe linked.
        Optional<HorseShoeHorse> horseShoeHorse = horseShoeHorseDatabase.getShoeForHorse(id);
        // The bit id is nullable, and its start and end times may each be NULL on their own.
        Integer bitId = resultRow.getNullableInt(COLUMN_BIT_ID);
        Date bitTime = resultRow.getNullableDate(COLUMN_BIT_TIME);
        Date bitEndTime = resultRow.getNullableDate(COLUMN_BIT_END_TIME);
        Date lastDisciplineCertification = resultRow.getNullableDate(COLUMN_LAST_DISCIPLINE_CERTIFICATION);
        Date pregnancyAwareTime = resultRow.getNullableDate(COLUMN_PREGNANCY_AWARE_TIME);
        // Each equipment slot holds a nullable UUID, where NULL means nothing is stored in that
        // slot. These columns are written only by update.
        UUID bonnetId = resultRow.getNullableUuid(COLUMN_BONNET_ITEM_ID);
        UUID bootsId = resultRow.getNullableUuid(COLUMN_BOOTS_ITEM_ID);
        UUID bridleId = resultRow.getNullableUuid(COLUMN_BRIDLE_ITEM_ID);
        UUID cinchId = resultRow.getNullableUuid(COLUMN_CINCH_ITEM_ID);
        UUID girthId = resultRow.getNullableUuid(COLUMN_GIRTH_ITEM_ID);
        UUID halterId = resultRow.getNullableUuid(COLUMN_HALTER_ITEM_ID);
        UUID padId = resultRow.getNullableUuid(COLUMN_PAD_ITEM_ID);
        UUID reinId = resultRow.getNullableUuid(COLUMN_REIN_ITEM_ID);
        UUID saddleId = resultRow.getNullableUuid(COLUMN_SADDLE_ITEM_ID);
        UUID wrapsId = resultRow.getNullableUuid(COLUMN_WRAPS_ITEM_ID);
        Date createdTime = resultRow.getDate(COLUMN_CREATED_TIME);
        // Both grey age bounds are read with getInt and paired into start and finish genetic
        // values.
        int greyStartAgeMonths1 = resultRow.getInt(COLUMN_GREY_START_AGE_MONTHS_1);
        int greyStartAgeMonths2 = resultRow.getInt(COLUMN_GREY_START_AGE_MONTHS_2);
        NumericalGeneticValue greyStartAgeMonths = new NumericalGeneticValue(greyStartAgeMonths1, greyStartAgeMonths2);
        int greyFinishAgeMonths1 = resultRow.getInt(COLUMN_GREY_FINISH_AGE_MONTHS_1);
        int greyFinishAgeMonths2 = resultRow.getInt(COLUMN_GREY_FINISH_AGE_MONTHS_2);
        NumericalGeneticValue greyFinishAgeMonths = new NumericalGeneticValue(greyFinishAgeMonths1, greyFinishAgeMonths2);
        Date lastHoofClean = resultRow.getNullableDate(COLUMN_LAST_HOOF_CLEAN);
        Date lastBrush = resultRow.getNullableDate(COLUMN_LAST_BRUSH);
        // Intelligence and memory bounds are read as floats, matching the floatValue used when
        // writing them.
        float baseIntelligence1 = resultRow.getFloat(COLUMN_BASE_INTELLIGENCE_1);
        float baseIntelligence2 = resultRow.getFloat(COLUMN_BASE_INTELLIGENCE_2);
        NumericalGeneticValue baseIntelligence = new NumericalGeneticValue(baseIntelligence1, baseIntelligence2);
        float baseMemory1 = resultRow.getFloat(COLUMN_BASE_MEMORY_1);
        float baseMemory2 = resultRow.getFloat(COLUMN_BASE_MEMORY_2);
        NumericalGeneticValue baseMemory = new NumericalGeneticValue(baseMemory1, baseMemory2);
        // Hoof wear is a plain double column, not a genetic pair.
        double hoofWearPercentage = resultRow.getDouble(COLUMN_HOOF_WEAR_PERCENTAGE);
        Date stallRestStart = resultRow.getNullableDate(COLUMN_STALL_REST_START);
        Date stallRestEnd = resultRow.getNullableDate(COLUMN_STALL_REST_END);
        double finalHeight1 = resultRow.getDouble(COLUMN_FINAL_HEIGHT_1);
        double finalHeight2 = resultRow.getDouble(COLUMN_FINAL_HEIGHT_2);
        NumericalGeneticValue baseHeight = new NumericalGeneticValue(finalHeight1, finalHeight2);
        double finalWeight1 = resultRow.getDouble(COLUMN_FINAL_WEIGHT_1);
        double finalWeight2 = resultRow.getDouble(COLUMN_FINAL_WEIGHT_2);
        // The owned-by-player flag is read between the two baseWeight steps; the order has no
        // effect because every value is read into a local before the horse is built.
        boolean ownedByPlayer = resultRow.getBoolean(COLUMN_OWNED_BY_PLAYER);
        NumericalGeneticValue baseWeight = new NumericalGeneticValue(finalWeight1, finalWeight2);

        // The horse is built with the no-argument constructor, and every field is then set from
        // the locals read above. A field added to the table has to be added here, in create and in
        // update to survive a full round trip.
        EQHorse equestrianHorse = new EQHorse();
        equestrianHorse.setId(id);
        equestrianHorse.setName(name);
        equestrianHorse.setOwnerId(ownerId);
        equestrianHorse.setHorseGender(horseGender);
        equestrianHorse.setBreedClassified(breedClassified);
        equestrianHorse.setBirthTime(birthTime);
        equestrianHorse.setMotherId(motherId);
        equestrianHorse.setFatherId(fatherId);
        equestrianHorse.setDead(dead);
        equestrianHorse.setDeathTime(deathTime);
        equestrianHorse.setDeathReason(deathReason);
        equestrianHorse.setDeathRegistered(deathRegistered);
        equestrianHorse.setDirectionalCoordinate(location);
        equestrianHorse.setImmortal(immortal);
        equestrianHorse.setSpayedTime(spayedTime);
        equestrianHorse.setLastNutritionReduction(lastNutritionReduction);
        equestrianHorse.setBaseMetabolismPercentage(baseMetabolismPercentage);
        equestrianHorse.setBloodTypeId(bloodTypeId);
        equestrianHorse.setShowBloodTypeToPlayer(showBloodTypeToPlayer);
        equestrianHorse.setXpValue(xp);
        equestrianHorse.setLastFeedTimeStamp(lastFeedTimeStamp);
        equestrianHorse.setLastDrinkTimeStamp(lastDrinkTimeStamp);
        equestrianHorse.setCurrentValue(currentValue);
        equestrianHorse.setGaitVariant(gaitVariant);
        equestrianHorse.setOrigin(origin);
        equestrianHorse.setShowMoreLineageInformation(showMoreLineageInformation);
        equestrianHorse.setWormerDate(wormerDate);
        equestrianHorse.setWormerExpiry(wormerExpiry);
        equestrianHorse.setMicrochipDate(microchipDate);
        equestrianHorse.setBaseMaximumStamina(baseMaximumStamina);
        equestrianHorse.setLastHoofTrim(lastHoofTrim);
        // A horse with no linked shoe gets null. update treats null as an instruction to remove
        // the shoe link, so loading a horse and saving it unchanged keeps its shoe state as it
        // was.
        equestrianHorse.setHorseShoe(horseShoeHorse.orElse(null));
        equestrianHorse.setBitId(bitId);
        equestrianHorse.setBitTime(bitTime);
        equestrianHorse.setBitEndTime(bitEndTime);
        equestrianHorse.setLastDisciplineCertification(lastDisciplineCertification);
        equestrianHorse.setPregnancyAwareTime(pregnancyAwareTime);
        equestrianHorse.setBonnetItemId(bonnetId);
        equestrianHorse.setBootsItemId(bootsId);
        equestrianHorse.setBridleItemId(bridleId);
        equestrianHorse.setCinchItemId(cinchId);
        equestrianHorse.setGirthItemId(girthId);
        equestrianHorse.setHalterItemId(halterId);
        equestrianHorse.setPadItemId(padId);
        equestrianHorse.setReinItemId(reinId);
        equestrianHorse.setSaddleItemId(saddleId);
        equestrianHorse.setWrapsItemId(wrapsId);
        equestrianHorse.setCreatedTime(createdTime);
        equestrianHorse.setGreyStartAgeMonths(greyStartAgeMonths);
        equestrianHorse.setGreyFinishAgeMonths(greyFinishAgeMonths);
        equestrianHorse.setLastHoofClean(lastHoofClean);
        equestrianHorse.setLastBrush(lastBrush);
        equestrianHorse.setBaseIntelligence(baseIntelligence);
        equestrianHorse.setBaseMemory(baseMemory);
        equestrianHorse.setHoofWearPercentage(hoofWearPercentage);
        equestrianHorse.setStallRestStart(stallRestStart);
        equestrianHorse.setStallRestEnd(stallRestEnd);
        equestrianHorse.setBaseHeight(baseHeight);
        equestrianHorse.setBaseWeight(baseWeight);
        equestrianHorse.setOwnedByPlayer(ownedByPlayer);
        return equestrianHorse;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(EQHorse horse) {
        // Overwrites every listed column of the row whose ID equals horse.getId(), including
        // writing NULL wherever a getter returns null. BIRTH_TIME, MOTHER_ID and FATHER_ID are not
        // in this list, so update never changes them after create. The horse must already carry an
        // id from create or from retrieveAll for the where clause to match its row.
        Query.update("HORSE")
                .set(
                        QueryColumn.column(COLUMN_NAME, horse.getName()),
                        QueryColumn.column(COLUMN_OWNER_ID, horse.getOwnerId()),
                        QueryColumn.column(COLUMN_GENDER, horse.getHorseGender()),
                        QueryColumn.column(COLUMN_BREED_CLASSIFIED, horse.isBreedClassified()),
                        QueryColumn.column(COLUMN_DEAD, horse.isDead()),
                        QueryColumn.column(COLUMN_DEATH_TIME, horse.getDeathTime()),
                        QueryColumn.column(COLUMN_DEATH_REASON, horse.getDeathReason()),
                        QueryColumn.column(COLUMN_DEATH_REGISTERED, horse.isDeathRegistered()),
                        QueryColumn.column(COLUMN_LOCATION, horse.getDirectionalCoordinate()),
                        QueryColumn.column(COLUMN_IMMORTAL, horse.isImmortal()),
                        QueryColumn.column(COLUMN_SPAYED_TIME, horse.getSpayedTime()),
                        QueryColumn.column(COLUMN_LAST_NUTRITION_REDUCTION, horse.getLastNutritionReduction()),
                        QueryColumn.column(COLUMN_BASE_METABOLISM_PERCENTAGE_1, horse.getBaseMetabolismPercentage().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_BASE_METABOLISM_PERCENTAGE_2, horse.getBaseMetabolismPercentage().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_BLOOD_TYPE_ID, horse.getBloodTypeId()),
                        QueryColumn.column(COLUMN_SHOW_BLOOD_TYPE_TO_PLAYER, horse.isShowBloodTypeToPlayer()),
                        QueryColumn.column(COLUMN_XP, horse.getXpValue()),
                        QueryColumn.column(COLUMN_CURRENT_VALUE, horse.getCurrentValue()),
                        QueryColumn.column(COLUMN_LAST_FEED_TIME_STAMP, horse.getLastFeedTimeStamp()),
                        QueryColumn.column(COLUMN_LAST_DRINK_TIME_STAMP, horse.getLastDrinkTimeStamp()),
                        QueryColumn.column(COLUMN_GAIT_VARIANT, horse.getGaitVariant()),
                        QueryColumn.column(COLUMN_ORIGIN, horse.getOrigin()),
                        QueryColumn.column(COLUMN_SHOW_MORE_LINEAGE_INFORMATION, horse.isShowMoreLineageInformation()),
                        QueryColumn.column(COLUMN_WORMER_DATE, horse.getWormerDate()),
                        QueryColumn.column(COLUMN_WORMER_EXPIRY, horse.getWormerExpiry()),
                        QueryColumn.column(COLUMN_MICROCHIP_DATE, horse.getMicrochipDate()),
                        QueryColumn.column(COLUMN_BASE_MAXIMUM_STAMINA_1, horse.getBaseMaximumStamina().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_BASE_MAXIMUM_STAMINA_2, horse.getBaseMaximumStamina().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_LAST_HOOF_TRIM, horse.getLastHoofTrim()),
                        QueryColumn.column(COLUMN_BIT_ID, horse.getBitId()),
                        QueryColumn.column(COLUMN_BIT_TIME, horse.getBitTime()),
                        QueryColumn.column(COLUMN_BIT_END_TIME, horse.getBitEndTime()),
                        QueryColumn.column(COLUMN_LAST_DISCIPLINE_CERTIFICATION, horse.getLastDisciplineCertification()),
                        QueryColumn.column(COLUMN_PREGNANCY_AWARE_TIME, horse.getPregnancyAwareTime()),
                        QueryColumn.column(COLUMN_BONNET_ITEM_ID, horse.getBonnetItemId()),
                        QueryColumn.column(COLUMN_BOOTS_ITEM_ID, horse.getBootsItemId()),
                        QueryColumn.column(COLUMN_BRIDLE_ITEM_ID, horse.getBridleItemId()),
                        QueryColumn.column(COLUMN_CINCH_ITEM_ID, horse.getCinchItemId()),
                        QueryColumn.column(COLUMN_GIRTH_ITEM_ID, horse.getGirthItemId()),
                        QueryColumn.column(COLUMN_HALTER_ITEM_ID, horse.getHalterItemId()),
                        QueryColumn.column(COLUMN_PAD_ITEM_ID, horse.getPadItemId()),
                        QueryColumn.column(COLUMN_REIN_ITEM_ID, horse.getReinItemId()),
                        QueryColumn.column(COLUMN_SADDLE_ITEM_ID, horse.getSaddleItemId()),
                        QueryColumn.column(COLUMN_WRAPS_ITEM_ID, horse.getWrapsItemId()),
                        QueryColumn.column(COLUMN_CREATED_TIME, horse.getCreatedTime()),
                        QueryColumn.column(COLUMN_GREY_START_AGE_MONTHS_1, horse.getGreyStartAgeMonths().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_GREY_START_AGE_MONTHS_2, horse.getGreyStartAgeMonths().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_GREY_FINISH_AGE_MONTHS_1, horse.getGreyFinishAgeMonths().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_GREY_FINISH_AGE_MONTHS_2, horse.getGreyFinishAgeMonths().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_LAST_HOOF_CLEAN, horse.getLastHoofClean()),
                        QueryColumn.column(COLUMN_LAST_BRUSH, horse.getLastBrush()),
                        QueryColumn.column(COLUMN_BASE_INTELLIGENCE_1, horse.getBaseIntelligence().getLowerValue().floatValue()),
                        QueryColumn.column(COLUMN_BASE_INTELLIGENCE_2, horse.getBaseIntelligence().getUpperValue().floatValue()),
                        QueryColumn.column(COLUMN_BASE_MEMORY_1, horse.getBaseMemory().getLowerValue().floatValue()),
                        QueryColumn.column(COLUMN_BASE_MEMORY_2, horse.getBaseMemory().getUpperValue().floatValue()),
                        QueryColumn.column(COLUMN_HOOF_WEAR_PERCENTAGE, horse.getHoofWearPercentage()),
                        QueryColumn.column(COLUMN_STALL_REST_START, horse.getStallRestStart()),
                        QueryColumn.column(COLUMN_STALL_REST_END, horse.getStallRestEnd()),
                        QueryColumn.column(COLUMN_FINAL_HEIGHT_1, horse.getBaseHeight().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_FINAL_HEIGHT_2, horse.getBaseHeight().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_FINAL_WEIGHT_1, horse.getBaseWeight().getLowerValue().doubleValue()),
                        QueryColumn.column(COLUMN_FINAL_WEIGHT_2, horse.getBaseWeight().getUpperValue().doubleValue()),
                        QueryColumn.column(COLUMN_OWNED_BY_PLAYER, horse.isOwnedByPlayer())
                ).where(QueryColumn.column(COLUMN_ID, horse.getId()))
                .execute();
        // The shoe link is synced after the row update, so the shoe store always ends up
        // reflecting the horse's current shoe field: null means unlinked, and any other value
        // means linked.
        if(horse.getHorseShoe() == null) {
            // The horse has no shoe, so any stored link for this id is removed.
            horseShoeHorseDatabase.removeShoeForHorse(horse.getId());
        }else{
            // Stores the horse's current shoe under its id through addHorseShoeHorse.
            horseShoeHorseDatabase.addHorseShoeHorse(horse.getId(), horse.getHorseShoe());
        }
    }
}
