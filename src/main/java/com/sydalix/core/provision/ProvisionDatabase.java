/*
 * Loads a Provision for an item whose common details are already known. getProvisionFromItem
 * selects the PROVISION row with the item's ID. The row mapper reads the provision columns, runs a
 * second query on PROVISION_NUTRIENT for the same id and fetches tags through the inherited
 * getTags. It then combines all of this with the details into one Provision.
 */
package com.sydalix.core.provision;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.common.ProvisionType;
import com.sydalix.core.item.AbstractItemDatabase;
import com.sydalix.core.item.ECItemDetails;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.nutrient.Nutrient;

import java.util.List;

public class ProvisionDatabase extends AbstractItemDatabase {

    public Provision getProvisionFromItem(ECItemDetails details) {
        // orElseThrow throws NoSuchElementException when no PROVISION row has this id, so an
        // ECItemDetails without a matching provision row is an error rather than an empty result.
        return Query.selectAllFrom("PROVISION")
                    .where(QueryColumn.column("ID", details.id()))
                    .getSingle(row -> getProvisionFromResultRow(row, details))
                    .orElseThrow();
    }

    private Provision getProvisionFromResultRow(ResultRow row, ECItemDetails details) {
        Integer expiryStartDays = row.getNullableInt("EXPIRY_START_DAYS");
        Integer expiryEndDays = row.getNullableInt("EXPIRY_END_DAYS");
        ProvisionType provisionType = row.getEnum("TYPE", ProvisionType.class);
        double gramsPerUnit = row.getDouble("GRAMS_PER_UNIT");
        boolean divisible = row.getBoolean("DIVISIBLE");
        double spoilChance = row.getDouble("SPOIL_CHANCE");
        // This runs inside the first query's row mapper, so each loaded provision costs one extra
        // query for its nutrients, in addition to whatever getTags does.
        List<ProvisionNutrient> provisionNutrients = getAllNutrientsForProvision(details.id());
        List<ItemTag> tags = getTags(details);
        return new Provision(details.id(), details.name(), details.identifier(), details.description(), details.modItemName(), tags,
                             expiryStartDays, expiryEndDays, provisionType, gramsPerUnit, divisible, spoilChance, provisionNutrients);
    }

    private List<ProvisionNutrient> getAllNutrientsForProvision(int provisionId) {
        return Query.selectAllFrom("PROVISION_NUTRIENT")
                    .where(QueryColumn.column("PROVISION_ID", provisionId))
                    .getList(this::getProvisionNutrientFromResultRow);
    }

    private ProvisionNutrient getProvisionNutrientFromResultRow(ResultRow row) {
        Nutrient nutrient = row.getEnum("NUTRIENT_IDENTIFIER", Nutrient.class);
        double value = row.getDouble("VALUE");
        double valueReduced = row.getDouble("VALUE_REDUCED");
        // Each PROVISION_NUTRIENT row becomes one ProvisionNutrient carrying both its full value
        // and its reduced value.
        return new ProvisionNutrient(nutrient, value, valueReduced);
    }

}
