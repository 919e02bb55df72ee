/*
 * Maps every row of the AGE_SETTING table to an AgeSetting and serves as the data source behind
 * AgeSettingRepository. Each quantity is stored as a stallion column and a mare column, read as
 * nullable doubles, so a row can leave a value blank for one gender or both. AgeSettingSessionImpl
 * skips such blanks for the gender it needs and interpolates from the rows that do have a value.
 */
package com.sydalix.core.agesetting;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class AgeSettingDatabase implements RepositoryDatasource<AgeSetting, Integer> {
    @Override
    public List<AgeSetting> retrieveAll() {
        // Each row is converted by getFromResultRow, giving one entity per row.
        return Query.selectAllFrom("AGE_SETTING")
                .getList(this::getFromResultRow);
    }

    private AgeSetting getFromResultRow(ResultRow row) {
        // The age column is read as a plain int and becomes the entity key.
        int ageMonths = row.getInt("AGE_MONTHS");

        Double stallionWeightPercentage = row.getNullableDouble("STALLION_PERCENTAGE_OF_WEIGHT");
        Double mareWeightPercentage = row.getNullableDouble("MARE_PERCENTAGE_OF_WEIGHT");
        AgeSettingValue weight = new AgeSettingValue(stallionWeightPercentage, mareWeightPercentage);

        Double stallionHeightPercentage = row.getNullableDouble("STALLION_PERCENTAGE_OF_HEIGHT");
        Double mareHeightPercentage = row.getNullableDouble("MARE_PERCENTAGE_OF_HEIGHT");
        AgeSettingValue height = new AgeSettingValue(stallionHeightPercentage, mareHeightPercentage);

        Double stallionProvisionScaleSize = row.getNullableDouble("STALLION_PROVISION_SCALE_SIZE");
        Double mareProvisionScaleSize = row.getNullableDouble("MARE_PROVISION_SCALE_SIZE");
        // Size and hours are each paired per gender first and only then wrapped together, so
        // either can be blank on its own.
        AgeSettingValue provisionScaleSize = new AgeSettingValue(stallionProvisionScaleSize, mareProvisionScaleSize);

        Double stallionProvisionScaleHours = row.getNullableDouble("STALLION_PROVISION_SCALE_HOURS");
        Double mareProvisionScaleHours = row.getNullableDouble("MARE_PROVISION_SCALE_HOURS");
        AgeSettingValue provisionScaleHours = new AgeSettingValue(stallionProvisionScaleHours, mareProvisionScaleHours);
        AgeSettingProvisionScale provisionScale = new AgeSettingProvisionScale(provisionScaleSize, provisionScaleHours);

        Double stallionHeartRate = row.getNullableDouble("STALLION_HEART_RATE");
        Double mareHeartRate = row.getNullableDouble("MARE_HEART_RATE");
        AgeSettingValue heartRate = new AgeSettingValue(stallionHeartRate, mareHeartRate);

        Double stallionMaximumStaminaPercentage = row.getNullableDouble("STALLION_MAXIMUM_STAMINA_PERCENTAGE");
        Double mareMaximumStaminaPercentage = row.getNullableDouble("MARE_MAXIMUM_STAMINA_PERCENTAGE");
        AgeSettingValue stamina = new AgeSettingValue(stallionMaximumStaminaPercentage, mareMaximumStaminaPercentage);

        return new AgeSetting(ageMonths, weight, height, provisionScale, heartRate, stamina);
    }
}
