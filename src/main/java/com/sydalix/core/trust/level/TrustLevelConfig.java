/*
 * Holds one trust-level configuration: a HorsePlayerTrustLevel value, a display name and an
 * obedience percentage, all fixed at construction. The trust level also serves as the repository
 * key. Equality, hashing and toString all use only that key, so two configs with the same level
 * but different names or percentages compare equal.
 */
package com.sydalix.core.trust.level;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.HorsePlayerTrustLevel;

import java.util.Objects;

public class TrustLevelConfig implements RepositoryEntity<HorsePlayerTrustLevel> {

  private final HorsePlayerTrustLevel trustLevel;

  private final String name;

  private final int obediencePercentage;

  public TrustLevelConfig(HorsePlayerTrustLevel trustLevel, String name, int obediencePercentage) {
    this.trustLevel = trustLevel;
    this.name = name;
    this.obediencePercentage = obediencePercentage;
  }

  @Override
  public HorsePlayerTrustLevel getKey() {
    return getTrustLevel();
  }

  public HorsePlayerTrustLevel getTrustLevel() {
    return trustLevel;
  }

  public String getName() {
    return name;
  }

  public int getObediencePercentage() {
    return obediencePercentage;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TrustLevelConfig that = (TrustLevelConfig) o;
    return trustLevel == that.trustLevel;
  }

  @Override
  public int hashCode() {
    return Objects.hash(trustLevel);
  }

  @Override
  public String toString() {
    // Returns the enum constant's name, not the display name held in the name field.
    return trustLevel.name();
  }
}
