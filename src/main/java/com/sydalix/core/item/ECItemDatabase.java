/*
 * Supplies all items to the repository. Each ITEM row is read into an ECItemDetails, and the type
 * database chosen by its type discriminator builds the concrete item. The base columns are read
 * here, and each of the twelve injected type databases completes items of its own type from those
 * details.
 */
package com.sydalix.core.item;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.medicine.MedicineDatabase;
import com.sydalix.core.provision.ProvisionDatabase;
import com.sydalix.core.tack.bonnet.BonnetDatabase;
import com.sydalix.core.tack.boots.BootsDatabase;
import com.sydalix.core.tack.bridle.BridleDatabase;
import com.sydalix.core.tack.cinch.CinchDatabase;
import com.sydalix.core.tack.girth.GirthDatabase;
import com.sydalix.core.tack.halter.HalterDatabase;
import com.sydalix.core.tack.pad.HorsePadDatabase;
import com.sydalix.core.tack.rein.HorseReinDatabase;
import com.sydalix.core.tack.saddle.HorseSaddleDatabase;
import com.sydalix.core.tack.wraps.HorseWrapsDatabase;

import java.util.List;

public class ECItemDatabase implements RepositoryDatasource<ECItem, Integer> {
    @Service
    private ProvisionDatabase provisionDatabase;
    @Service
    private MedicineDatabase medicineDatabase;
    @Service
    private BonnetDatabase bonnetDatabase;
    @Service
    private BootsDatabase bootsDatabase;
    @Service
    private BridleDatabase bridleDatabase;
    @Service
    private CinchDatabase cinchDatabase;
    @Service
    private GirthDatabase girthDatabase;
    @Service
    private HalterDatabase halterDatabase;
    @Service
    private HorsePadDatabase horsePadDatabase;
    @Service
    private HorseReinDatabase horseReinDatabase;
    @Service
    private HorseSaddleDatabase horseSaddleDatabase;
    @Service
    private HorseWrapsDatabase horseWrapsDatabase;

    @Override
    public List<ECItem> retrieveAll() {
        return Query
                .selectAllFrom("ITEM")
                .getList(this::getFromResultRow);
    }

    private ECItem getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        String identifier = row.getString("IDENTIFIER");
        String description = row.getString("DESCRIPTION");
        // Read as an ECItemType; this value alone decides which type database builds the item.
        ECItemType type = row.getEnum("TYPE_DISCRIMINATOR", ECItemType.class);
        String modItemName = row.getString("MOD_ITEM_NAME");
        // Holds only the ITEM table columns; the type-specific parts are filled in by buildItem.
        var item = new ECItemDetails(id, name, identifier, description, type, modItemName);
        return buildItem(item);
    }

    private ECItem buildItem(ECItemDetails details) {
        // A switch expression over the enum with one case per constant, so adding an ECItemType
        // constant without a case here fails to compile.
        return switch (details.type()) {
            // Provision and medicine use their own builder methods; the tack types share
            // retrieveForDetails.
            case PROVISION -> provisionDatabase.getProvisionFromItem(details);
            case MEDICINE -> medicineDatabase.getMedicineFromItem(details);
            case HORSE_BONNET -> bonnetDatabase.retrieveForDetails(details);
            case HORSE_BOOTS -> bootsDatabase.retrieveForDetails(details);
            case HORSE_BRIDLE -> bridleDatabase.retrieveForDetails(details);
            case HORSE_CINCH -> cinchDatabase.retrieveForDetails(details);
            case HORSE_GIRTH -> girthDatabase.retrieveForDetails(details);
            case HORSE_HALTER -> halterDatabase.retrieveForDetails(details);
            case HORSE_PAD -> horsePadDatabase.retrieveForDetails(details);
            case HORSE_REIN -> horseReinDatabase.retrieveForDetails(details);
            case HORSE_SADDLE -> horseSaddleDatabase.retrieveForDetails(details);
            case HORSE_WRAPS -> horseWrapsDatabase.retrieveForDetails(details);
        };
    }
}
