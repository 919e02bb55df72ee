/*
 * Reads every trust-level configuration from the TRUST_LEVEL table and builds one TrustLevelConfig
 * per result row through getFromResultRow.
 */
package com.sydalix.core.trust.level;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.HorsePlayerTrustLevel;

import java.util.List;

public class TrustLevelConfigDatabase implements RepositoryDatasource<TrustLevelConfig, HorsePlayerTrustLevel> {

  @Override
  public List<TrustLevelConfig> retrieveAll() {
    return Query.selectAllFrom("TRUST_LEVEL")
        .getList(this::getFromResultRow);
  }

  private TrustLevelConfig getFromResultRow(ResultRow row) {
    // IDENTIFIER becomes the HorsePlayerTrustLevel that keys the config, so rows sharing an
    // identifier yield configs that compare equal.
    HorsePlayerTrustLevel trustLevel = row.getEnum("IDENTIFIER", HorsePlayerTrustLevel.class);
    String name = row.getString("NAME");
    int obediencePercentage = row.getInt("OBEDIENCE_PERCENTAGE");
    return new TrustLevelConfig(trustLevel, name, obediencePercentage);
  }
}
