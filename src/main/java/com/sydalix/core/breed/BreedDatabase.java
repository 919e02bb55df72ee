/*
 * Loads every published breed from the BREED table, then loads each breed's colors, markings,
 * marking groups and conformation ratings from four child tables linked by BREED_ID. retrieveAll
 * maps each BREED row through getBreedFromResultRow. That method reads the scalar columns and
 * issues the four child queries before building the Breed. Nothing is cached here; the caller
 * decides what to keep.
 */
package com.sydalix.core.breed;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.BreedCoatPolicy;
import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

/**
 * Class for database side retrieval of breed info.
 */
public class BreedDatabase implements RepositoryDatasource<Breed, Integer> {

    /**
     * Column names of the BREED table itself.
     */
    private final static String COLUMN_ID = "ID";
    private final static String COLUMN_NAME = "NAME";
    private final static String COLUMN_IDENTIFIER = "IDENTIFIER";
    private final static String COLUMN_DESCRIPTION = "DESCRIPTION";
    private final static String COLUMN_GRAY_POLICY = "GRAY_POLICY";
    private final static String COLUMN_CONDITION_SCRIPT = "CONDITION_SCRIPT";
    private final static String COLUMN_MINIMUM_BASE_HEIGHT = "MINIMUM_BASE_HEIGHT";
    private final static String COLUMN_MAXIMUM_BASE_HEIGHT = "MAXIMUM_BASE_HEIGHT";
    private final static String COLUMN_AVAILABLE_FOR_CUSTOM_HORSES = "AVAILABLE_FOR_CUSTOM_HORSES";
    private final static String COLUMN_STALLION_MINIMUM_WEIGHT = "STALLION_MINIMUM_WEIGHT";
    private final static String COLUMN_STALLION_MAXIMUM_WEIGHT = "STALLION_MAXIMUM_WEIGHT";
    private final static String COLUMN_MARE_MINIMUM_WEIGHT = "MARE_MINIMUM_WEIGHT";
    private final static String COLUMN_MARE_MAXIMUM_WEIGHT = "MARE_MAXIMUM_WEIGHT";
    private final static String COLUMN_PUBLISHED = "PUBLISHED";

    /**
     * Column names of the child tables. BREED_ID links a row back to its breed, and POLICY appears
     * in the color, marking and marking group tables alike.
     */
    private final static String COLUMN_BREED_ID = "BREED_ID";
    private final static String COLUMN_COLOR = "COLOR";
    private final static String COLUMN_MARKING = "MARKING";
    private final static String COLUMN_MARKING_GROUP = "MARKING_GROUP";
    private final static String COLUMN_POLICY = "POLICY";
    private final static String COLUMN_CHECK_TYPE = "CHECK_TYPE";
    private final static String COLUMN_VERY_GOOD_THRESHOLD = "VERY_GOOD_THRESHOLD";
    private final static String COLUMN_GOOD_THRESHOLD = "GOOD_THRESHOLD";
    private final static String COLUMN_OK_THRESHOLD = "OK_THRESHOLD";
    private final static String COLUMN_POOR_THRESHOLD = "POOR_THRESHOLD";

    @Override
    public List<Breed> retrieveAll() {
        // Rows whose PUBLISHED column is not true are skipped, so unpublished breeds never appear
        // in this list. Each returned row costs four more queries: with 10 published breeds,
        // retrieveAll runs 1 + 4 × 10 = 41 queries.
        return Query.selectAllFrom("BREED")
                .where(column(COLUMN_PUBLISHED, true))
                .getList(this::getBreedFromResultRow);
    }

    /**
     * Retrieves a Breed object from the result set.
     */
    private Breed getBreedFromResultRow(ResultRow row) {

        // The id is read first because each child lookup below filters on it.
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String description = row.getString(COLUMN_DESCRIPTION);
        BreedCoatPolicy grayPolicy = row.getEnum(COLUMN_GRAY_POLICY, BreedCoatPolicy.class);
        // The child queries run here, inside the row mapper, so each breed row triggers one query
        // per child table as getList maps it.
        List<BreedColor> colors = getColorsForBreed(id);
        List<BreedMarking> markings = getMarkingsForBreed(id);
        List<BreedMarkingGroup> markingGroups = getMarkingGroupsForBreed(id);
        String conditionScript = row.getString(COLUMN_CONDITION_SCRIPT);
        // The BASE_HEIGHT columns feed the Breed's minimumHeight and maximumHeight.
        double minimumHeight = row.getDouble(COLUMN_MINIMUM_BASE_HEIGHT);
        double maximumHeight = row.getDouble(COLUMN_MAXIMUM_BASE_HEIGHT);
        List<BreedConformationRating> conformationRatings = getConformationRatingsForBreed(id);
        boolean availableForCustomHorses = row.getBoolean(COLUMN_AVAILABLE_FOR_CUSTOM_HORSES);
        double stallionMinimumWeight = row.getDouble(COLUMN_STALLION_MINIMUM_WEIGHT);
        double stallionMaximumWeight = row.getDouble(COLUMN_STALLION_MAXIMUM_WEIGHT);
        double mareMinimumWeight = row.getDouble(COLUMN_MARE_MINIMUM_WEIGHT);
        double mareMaximumWeight = row.getDouble(COLUMN_MARE_MAXIMUM_WEIGHT);

        // The argument order must match Breed's constructor exactly. Several neighbouring
        // arguments share a type, such as the two height doubles and the four weight doubles, so a
        // swap still compiles and silently stores the wrong values.
        return new Breed(id, name, identifier, description, grayPolicy, colors, markings, markingGroups, conditionScript, minimumHeight, maximumHeight, conformationRatings, availableForCustomHorses, stallionMinimumWeight, stallionMaximumWeight, mareMinimumWeight, mareMaximumWeight);
    }

    /**
     * Loads a list of coat colours for a given breed.
     *
     * @param breedId The breed.
     * @return The list of coat colours.
     */
    private List<BreedColor> getColorsForBreed(int breedId) {
        // Returns every color row for this breed, each mapped by getColorFromResultRow; no
        // ordering is asked for here.
        return Query.selectAllFrom("BREED_COLOR")
                .where(column(COLUMN_BREED_ID, breedId))
                .getList(this::getColorFromResultRow);
    }

    /**
     * Retrieves a BreedColor object from the result set.
     */
    private BreedColor getColorFromResultRow(ResultRow row) {
        // Both columns go through getEnum with their own enum class. The POLICY column name is
        // shared with the marking and marking group rows.
        HorseCoatColor color = row.getEnum(COLUMN_COLOR, HorseCoatColor.class);
        BreedCoatPolicy policy = row.getEnum(COLUMN_POLICY, BreedCoatPolicy.class);
        return new BreedColor(color, policy);
    }

    /**
     * Loads a list of markings for a given breed.
     *
     * @param breedId The breed.
     * @return The list of markings.
     */
    private List<BreedMarking> getMarkingsForBreed(int breedId) {
        // Same shape as getColorsForBreed, run against BREED_MARKING.
        return Query.selectAllFrom("BREED_MARKING")
                .where(column(COLUMN_BREED_ID, breedId))
                .getList(this::getMarkingFromResultRow);
    }

    /**
     * Retrieves a BreedMarking object from the result set.
     */
    private BreedMarking getMarkingFromResultRow(ResultRow row) {
        HorseCoatMarking marking = row.getEnum(COLUMN_MARKING, HorseCoatMarking.class);
        BreedCoatPolicy policy = row.getEnum(COLUMN_POLICY, BreedCoatPolicy.class);
        return new BreedMarking(marking, policy);
    }

    /**
     * Loads a list of marking groups for a given breed.
     *
     * @param breedId The breed.
     * @return The list of marking groups.
     */
    private List<BreedMarkingGroup> getMarkingGroupsForBreed(int breedId) {
        // Same shape again, run against BREED_MARKING_GROUP.
        return Query.selectAllFrom("BREED_MARKING_GROUP")
                .where(column(COLUMN_BREED_ID, breedId))
                .getList(this::getMarkingGroupFromResultRow);
    }

    /**
     * Retrieves a BreedMarkingGroup object from the result set.
     */
    private BreedMarkingGroup getMarkingGroupFromResultRow(ResultRow row) {
        // MarkingGroup is the enum nested in HorseCoatMarking, so this column is read as a group
        // value rather than as a single marking.
        HorseCoatMarking.MarkingGroup group = row.getEnum(COLUMN_MARKING_GROUP, HorseCoatMarking.MarkingGroup.class);
        BreedCoatPolicy policy = row.getEnum(COLUMN_POLICY, BreedCoatPolicy.class);
        return new BreedMarkingGroup(group, policy);
    }

    /**
     * Loads a list of conformation ratings for a given breed.
     *
     * @param breedId The breed.
     * @return The list of conformation rating.
     */
    private List<BreedConformationRating> getConformationRatingsForBreed(int breedId) {
        // Reads all rating rows for the breed, each mapped by getConformationRatingFromResultSet
        // into one rating.
        return Query.selectAllFrom("BREED_CONFORMATION_RATING")
                .where(column(COLUMN_BREED_ID, breedId))
                .getList(this::getConformationRatingFromResultSet);

    }

    /**
     * Retrieves a BreedConformationRating object from the result set.
     */
    private BreedConformationRating getConformationRatingFromResultSet(ResultRow row) {
        // The thresholds are read as doubles and passed on in the column order very good, good,
        // ok, poor, which matches the BreedConformationRating constructor.
        ConformationCheckType check = row.getEnum(COLUMN_CHECK_TYPE, ConformationCheckType.class);
        double veryGoodThreshold = row.getDouble(COLUMN_VERY_GOOD_THRESHOLD);
        double goodThreshold = row.getDouble(COLUMN_GOOD_THRESHOLD);
        double okThreshold = row.getDouble(COLUMN_OK_THRESHOLD);
        double poorThreshold = row.getDouble(COLUMN_POOR_THRESHOLD);

        return new BreedConformationRating(check, veryGoodThreshold, goodThreshold, okThreshold, poorThreshold);
    }
}
