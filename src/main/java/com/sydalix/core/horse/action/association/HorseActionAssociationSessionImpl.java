/*
 * Maintains per-horse association strengths on top of the association repository.
 * updateAssociationBetweenActions adds an offset to an existing link or creates a new one.
 * retrieveAssociatedActions reads the links leaving an action's type, keeps those that reach that
 * action's threshold, and returns their target types strongest first.
 */
package com.sydalix.core.horse.action.association;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.HorseAction;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public class HorseActionAssociationSessionImpl implements HorseActionAssociationSession {

  @Service
  private HorseActionAssociationRepository horseActionAssociationRepository;

  @Override
  public void updateAssociationBetweenActions(EQHorse horse, HorseActionType sourceAction, HorseActionType targetAction, float offsetAmount) {
    // Returning early avoids the entity constructor's exception for equal types.
    if (sourceAction == targetAction)
      return;

    Optional<HorseActionAssociation> existingAssociation =
        horseActionAssociationRepository.findByHorseSourceAndTarget(horse.getId(), sourceAction, targetAction);

    if (existingAssociation.isPresent())
    {
      HorseActionAssociation association = existingAssociation.get();
      float value = association.getValue();
      // Offsets accumulate: 1.5 with an offset of 0.25 becomes 1.75, and a negative offset lowers
      // the value.
      value += offsetAmount;

      association.setValue(value);
      association.save();
    }
    else
    {
      // A new link starts at the offset itself.
      HorseActionAssociation association = new HorseActionAssociation(horse.getId(), sourceAction, targetAction, offsetAmount);
      horseActionAssociationRepository.add(association);
    }
  }

  @Override
  public List<HorseActionType> retrieveAssociatedActions(EQHorse horse, HorseAction<?> action)
  {
    List<HorseActionAssociation> associations = horseActionAssociationRepository.findByHorseAndSource(horse.getId(), action.getType());
    // The threshold is inclusive and the sort is descending: values 0.2, 0.9 and 0.5 with a
    // threshold of 0.5 yield the targets for 0.9, then 0.5.
    return associations.stream()
        .filter(a -> a.getValue() >= action.getAssociationValueNeeded())
        .sorted(Comparator.comparing(HorseActionAssociation::getValue).reversed())
        .map(HorseActionAssociation::getTargetActionType)
        .toList();
  }
}
