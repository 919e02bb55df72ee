/*
 * Stores one weighted link, for a single horse, from a source action type to a different target
 * action type. The horse id and both types form an immutable key, and the float value can change.
 * Equality and hashing use only that key. save pushes the current value through the association
 * repository's update.
 */
package com.sydalix.core.horse.action.association;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseActionType;

import java.util.Objects;

public class HorseActionAssociation implements RepositoryEntity<HorseActionAssociationKey>
{

  private final HorseActionAssociationKey key;
  private float value;

  public HorseActionAssociation(int horseId, HorseActionType sourceActionType, HorseActionType targetActionType, float value)
  {
    // Equal types are rejected for every caller, including row mapping, with an
    // IllegalArgumentException.
    if (sourceActionType == targetActionType)
      throw new IllegalArgumentException("The source action type cannot be the same as the target action type");
    this.key = new HorseActionAssociationKey(horseId, sourceActionType, targetActionType);
    this.value = value;
  }

  @Override
  public HorseActionAssociationKey getKey()
  {
    return key;
  }

  public int getHorseId() {
    return getKey().horseId();
  }

  public HorseActionType getSourceActionType() {
    return getKey().sourceActionType();
  }

  public HorseActionType getTargetActionType() {
    return getKey().targetActionType();
  }

  public float getValue() {
    return value;
  }

  public void setValue(float value) {
    this.value = value;
  }

  /**
   * The value is left out, so two associations for the same horse and type pair are equal even
   * with values such as 0.5 and 2.0.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    HorseActionAssociation that = (HorseActionAssociation) o;
    return Objects.equals(key, that.key);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key);
  }

  @Override
  public void save() {
    Services.getService(HorseActionAssociationRepository.class).update(this);
  }
}
