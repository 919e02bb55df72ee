/*
 * Stores HorseNutrition objects in the HORSE_NUTRITION table, with rows keyed by HORSE_ID and 21
 * nutrient columns read as doubles. HorseNutritionRepository uses it as its datasource. create
 * inserts every column, retrieveAll reads all rows back through getFromResultRow, and update
 * rewrites every nutrient column of the row whose HORSE_ID matches. The three statements share the
 * column constants, so a rename made here reaches all of them. Adding a nutrient means touching
 * the insert, the row reader and the update together.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseNutritionDatabase implements RepositoryDatasource<HorseNutrition, Integer> {

    /**
     * HORSE_ID is the row key: read as an int, written on insert, and used only in the update's
     * where clause.
     */
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    /**
     * Each constant must equal a table column name; one constant serves insert, read and update
     * alike.
     */
    private static final String COLUMN_VITAMIN_A = "VITAMIN_A";
    private static final String COLUMN_VITAMIN_B1 = "VITAMIN_B1";
    private static final String COLUMN_VITAMIN_B2 = "VITAMIN_B2";
    private static final String COLUMN_VITAMIN_B3 = "VITAMIN_B3";
    private static final String COLUMN_VITAMIN_B5 = "VITAMIN_B5";
    private static final String COLUMN_VITAMIN_B6 = "VITAMIN_B6";
    private static final String COLUMN_VITAMIN_B7 = "VITAMIN_B7";
    private static final String COLUMN_VITAMIN_B9 = "VITAMIN_B9";
    private static final String COLUMN_VITAMIN_B12 = "VITAMIN_B12";
    private static final String COLUMN_VITAMIN_C = "VITAMIN_C";
    private static final String COLUMN_VITAMIN_D = "VITAMIN_D";
    private static final String COLUMN_VITAMIN_E = "VITAMIN_E";
    private static final String COLUMN_VITAMIN_K = "VITAMIN_K";
    private static final String COLUMN_PROTEIN = "PROTEIN";
    private static final String COLUMN_FIBER = "FIBER";
    private static final String COLUMN_MINERALS = "MINERALS";
    private static final String COLUMN_CARBS = "CARBS";
    private static final String COLUMN_FLUIDS = "FLUIDS";
    private static final String COLUMN_FAT = "FAT";
    private static final String COLUMN_ELECTROLYTE = "ELECTROLYTE";
    private static final String COLUMN_SUGAR = "SUGAR";

    /**
     * Unlike update, the insert writes HORSE_ID, which gives the new row its key.
     */
    @Override
    public void create(HorseNutrition horseNutrition) {
        // Each value is paired with its column by name, so the getter beside each constant decides
        // what lands in that column.
        Query.insertInto("HORSE_NUTRITION").columns(
                QueryColumn.column(COLUMN_HORSE_ID, horseNutrition.getHorseId()),
                QueryColumn.column(COLUMN_VITAMIN_A, horseNutrition.getVitaminA()),
                QueryColumn.column(COLUMN_VITAMIN_B1, horseNutrition.getVitaminB1()),
                QueryColumn.column(COLUMN_VITAMIN_B2, horseNutrition.getVitaminB2()),
                QueryColumn.column(COLUMN_VITAMIN_B3, horseNutrition.getVitaminB3()),
                QueryColumn.column(COLUMN_VITAMIN_B5, horseNutrition.getVitaminB5()),
                QueryColumn.column(COLUMN_VITAMIN_B6, horseNutrition.getVitaminB6()),
                QueryColumn.column(COLUMN_VITAMIN_B7, horseNutrition.getVitaminB7()),
                QueryColumn.column(COLUMN_VITAMIN_B9, horseNutrition.getVitaminB9()),
                QueryColumn.column(COLUMN_VITAMIN_B12, horseNutrition.getVitaminB12()),
                QueryColumn.column(COLUMN_VITAMIN_C, horseNutrition.getVitaminC()),
                QueryColumn.column(COLUMN_VITAMIN_D, horseNutrition.getVitaminD()),
                QueryColumn.column(COLUMN_VITAMIN_E, horseNutrition.getVitaminE()),
                QueryColumn.column(COLUMN_VITAMIN_K, horseNutrition.getVitaminK()),
                QueryColumn.column(COLUMN_PROTEIN, horseNutrition.getProtein()),
                QueryColumn.column(COLUMN_FIBER, horseNutrition.getFiber()),
                QueryColumn.column(COLUMN_MINERALS, horseNutrition.getMinerals()),
                QueryColumn.column(COLUMN_CARBS, horseNutrition.getCarbs()),
                QueryColumn.column(COLUMN_FLUIDS, horseNutrition.getFluids()),
                QueryColumn.column(COLUMN_FAT, horseNutrition.getFat()),
                QueryColumn.column(COLUMN_ELECTROLYTE, horseNutrition.getElectrolyte()),
                QueryColumn.column(COLUMN_SUGAR, horseNutrition.getSugar())
        ).execute();
    }

    @Override
    public List<HorseNutrition> retrieveAll() {
        // Reads every row of the table in one query with no filter, turning each into a
        // HorseNutrition via getFromResultRow.
        return Query.selectAllFrom("HORSE_NUTRITION").getList(this::getFromResultRow);
    }

    /**
     * Every nutrient is read as a double and passed by position, so the argument order below must
     * follow the HorseNutrition constructor; swapping two would still compile and silently mix
     * values.
     */
    private HorseNutrition getFromResultRow(ResultRow row) {
        // The key column is read with getInt while every other column uses getDouble.
        int horseId = row.getInt(COLUMN_HORSE_ID);
        double vitaminA = row.getDouble(COLUMN_VITAMIN_A);
        double vitaminB1 = row.getDouble(COLUMN_VITAMIN_B1);
        double vitaminB2 = row.getDouble(COLUMN_VITAMIN_B2);
        double vitaminB3 = row.getDouble(COLUMN_VITAMIN_B3);
        double vitaminB5 = row.getDouble(COLUMN_VITAMIN_B5);
        double vitaminB6 = row.getDouble(COLUMN_VITAMIN_B6);
        double vitaminB7 = row.getDouble(COLUMN_VITAMIN_B7);
        double vitaminB9 = row.getDouble(COLUMN_VITAMIN_B9);
        double vitaminB12 = row.getDouble(COLUMN_VITAMIN_B12);
        double vitaminC = row.getDouble(COLUMN_VITAMIN_C);
        double vitaminD = row.getDouble(COLUMN_VITAMIN_D);
        double vitaminE = row.getDouble(COLUMN_VITAMIN_E);
        double vitaminK = row.getDouble(COLUMN_VITAMIN_K);
        double protein = row.getDouble(COLUMN_PROTEIN);
        double fiber = row.getDouble(COLUMN_FIBER);
        double minerals = row.getDouble(COLUMN_MINERALS);
        double carbs = row.getDouble(COLUMN_CARBS);
        double fluids = row.getDouble(COLUMN_FLUIDS);
        double fat = row.getDouble(COLUMN_FAT);
        double electrolyte = row.getDouble(COLUMN_ELECTROLYTE);
        double sugar = row.getDouble(COLUMN_SUGAR);
        // Argument order: horse id, vitamins A, B1, B2, B3, B5, B6, B7, B9, B12, C, D, E and K,
        // then protein, fiber, minerals, carbs, fluids, fat, electrolyte and sugar.
        return new HorseNutrition(
                horseId, vitaminA, vitaminB1, vitaminB2, vitaminB3, vitaminB5,
                vitaminB6, vitaminB7, vitaminB9, vitaminB12, vitaminC, vitaminD,
                vitaminE, vitaminK, protein, fiber, minerals, carbs,
                fluids, fat, electrolyte, sugar
        );
    }

    @Override
    public void update(HorseNutrition horseNutrition) {
        // Overwrites all 21 nutrient columns at once. HORSE_ID appears only in the where clause,
        // so a row's key never changes through an update.
        Query.update("HORSE_NUTRITION").set(
                QueryColumn.column(COLUMN_VITAMIN_A, horseNutrition.getVitaminA()),
                QueryColumn.column(COLUMN_VITAMIN_B1, horseNutrition.getVitaminB1()),
                QueryColumn.column(COLUMN_VITAMIN_B2, horseNutrition.getVitaminB2()),
                QueryColumn.column(COLUMN_VITAMIN_B3, horseNutrition.getVitaminB3()),
                QueryColumn.column(COLUMN_VITAMIN_B5, horseNutrition.getVitaminB5()),
                QueryColumn.column(COLUMN_VITAMIN_B6, horseNutrition.getVitaminB6()),
                QueryColumn.column(COLUMN_VITAMIN_B7, horseNutrition.getVitaminB7()),
                QueryColumn.column(COLUMN_VITAMIN_B9, horseNutrition.getVitaminB9()),
                QueryColumn.column(COLUMN_VITAMIN_B12, horseNutrition.getVitaminB12()),
                QueryColumn.column(COLUMN_VITAMIN_C, horseNutrition.getVitaminC()),
                QueryColumn.column(COLUMN_VITAMIN_D, horseNutrition.getVitaminD()),
                QueryColumn.column(COLUMN_VITAMIN_E, horseNutrition.getVitaminE()),
                QueryColumn.column(COLUMN_VITAMIN_K, horseNutrition.getVitaminK()),
                QueryColumn.column(COLUMN_PROTEIN, horseNutrition.getProtein()),
                QueryColumn.column(COLUMN_FIBER, horseNutrition.getFiber()),
                QueryColumn.column(COLUMN_MINERALS, horseNutrition.getMinerals()),
                QueryColumn.column(COLUMN_CARBS, horseNutrition.getCarbs()),
                QueryColumn.column(COLUMN_FLUIDS, horseNutrition.getFluids()),
                QueryColumn.column(COLUMN_FAT, horseNutrition.getFat()),
                QueryColumn.column(COLUMN_ELECTROLYTE, horseNutrition.getElectrolyte()),
                QueryColumn.column(COLUMN_SUGAR, horseNutrition.getSugar())
        ).where(QueryColumn.column(COLUMN_HORSE_ID, horseNutrition.getHorseId())).execute();
    }

}
