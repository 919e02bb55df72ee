/*
 * Repository of trust-level configs keyed by HorsePlayerTrustLevel; the base Repository gets its
 * data from the injected TrustLevelConfigDatabase that getDatasource returns.
 */
package com.sydalix.core.trust.level;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorsePlayerTrustLevel;

public class TrustLevelConfigRepository extends Repository<TrustLevelConfig, HorsePlayerTrustLevel> {

  @Service
  private TrustLevelConfigDatabase trustLevelConfigDatabase;

  @Override
  protected RepositoryDatasource<TrustLevelConfig, HorsePlayerTrustLevel> getDatasource() {
    return trustLevelConfigDatabase;
  }
}
