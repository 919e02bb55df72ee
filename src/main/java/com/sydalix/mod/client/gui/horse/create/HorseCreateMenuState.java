/*
 * Holds one shared, mutable instance of the horse-creation menu's data. That data is the breed
 * list, the coat colors and markings a player may or must pick, nullable height and weight bounds,
 * and the player's entered details. Code reads the instance through getCurrent, while reset and
 * setCurrent replace the whole instance rather than clearing it. A reference taken before a swap
 * therefore keeps pointing at the old state. Setters store the lists they are given without
 * copying, and getters return those same list objects, so changing a returned list changes the
 * state directly.
 */
package com.sydalix.mod.client.gui.horse.create;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.core.breed.BreedInfo;

import java.util.ArrayList;
import java.util.List;

public class HorseCreateMenuState {
    /**
     * Starts as an empty instance, so getCurrent returns a usable object until setCurrent is
     * handed null.
     */
    private static HorseCreateMenuState current = new HorseCreateMenuState();
    public static HorseCreateMenuState getCurrent() { return HorseCreateMenuState.current; }
    /**
     * Builds a fresh instance instead of emptying fields, so an object a caller already holds is
     * left untouched.
     */
    public static void reset() { HorseCreateMenuState.current = new HorseCreateMenuState(); }

    /**
     * Lists begin empty rather than null, so reading before any setter runs yields no options; a
     * setter can still store null here.
     */
    private List<BreedInfo> breeds = new ArrayList<>();
    private List<HorseCoatColor> availableColors = new ArrayList<>();
    private List<HorseCoatMarking> availableMarkings = new ArrayList<>();
    private List<HorseCoatMarking> requiredMarkings = new ArrayList<>();
    private List<HorseCoatMarking.MarkingGroup> availableMarkingGroups = new ArrayList<>();
    private List<HorseCoatMarking.MarkingGroup> requiredMarkingGroups = new ArrayList<>();
    /**
     * Bounds stay null until a setter supplies one, so callers must check before unboxing, since
     * unboxing a null Double throws NullPointerException.
     */
    private Double minimumHeight = null;
    private Double maximumHeight = null;
    /**
     * Weight limits are kept separately for stallions and mares, while height has one shared pair.
     */
    private Double stallionMinimumWeight = null;
    private Double stallionMaximumWeight = null;
    private Double mareMinimumWeight = null;
    private Double mareMaximumWeight = null;

    // user selections
    private EnteredDetails enteredDetails = null;

    public List<BreedInfo> getBreeds() { return breeds; }
    public void setBreeds(List<BreedInfo> breeds) { this.breeds = breeds; }
    public List<HorseCoatColor> getAvailableColors() { return availableColors; }
    public void setAvailableColors(List<HorseCoatColor> availableColors) { this.availableColors = availableColors; }
    public List<HorseCoatMarking> getAvailableMarkings() { return availableMarkings; }
    public void setAvailableMarkings(List<HorseCoatMarking> availableMarkings) { this.availableMarkings = availableMarkings; }
    public List<HorseCoatMarking> getRequiredMarkings() { return requiredMarkings; }
    public void setRequiredMarkings(List<HorseCoatMarking> requiredMarkings) { this.requiredMarkings = requiredMarkings; }
    public List<HorseCoatMarking.MarkingGroup> getAvailableMarkingGroups() { return availableMarkingGroups; }
    public void setAvailableMarkingGroups(List<HorseCoatMarking.MarkingGroup> availableMarkingGroups) { this.availableMarkingGroups = availableMarkingGroups; }
    public List<HorseCoatMarking.MarkingGroup> getRequiredMarkingGroups() { return requiredMarkingGroups; }
    public void setRequiredMarkingGroups(List<HorseCoatMarking.MarkingGroup> requiredMarkingGroups) { this.requiredMarkingGroups = requiredMarkingGroups; }
    public Double getMinimumHeight() { return minimumHeight; }
    public void setMinimumHeight(Double minimumHeight) { this.minimumHeight = minimumHeight; }
    public Double getMaximumHeight() { return maximumHeight; }
    public void setMaximumHeight(Double maximumHeight) { this.maximumHeight = maximumHeight; }
    public Double getStallionMinimumWeight() { return stallionMinimumWeight; }
    public void setStallionMinimumWeight(Double stallionMinimumWeight) { this.stallionMinimumWeight = stallionMinimumWeight; }
    public Double getStallionMaximumWeight() { return stallionMaximumWeight; }
    public void setStallionMaximumWeight(Double stallionMaximumWeight) { this.stallionMaximumWeight = stallionMaximumWeight; }
    public Double getMareMinimumWeight() { return mareMinimumWeight; }
    public void setMareMinimumWeight(Double mareMinimumWeight) { this.mareMinimumWeight = mareMinimumWeight; }
    public Double getMareMaximumWeight() { return mareMaximumWeight; }
    public void setMareMaximumWeight(Double mareMaximumWeight) { this.mareMaximumWeight = mareMaximumWeight; }

    /**
     * Installs the given instance as the shared one without any check, so null is accepted and
     * later getCurrent calls return it.
     */
    public static void setCurrent(HorseCreateMenuState current) {
        HorseCreateMenuState.current = current;
    }

    public EnteredDetails getEnteredDetails() {
        return enteredDetails;
    }

    public void setEnteredDetails(EnteredDetails enteredDetails) {
        this.enteredDetails = enteredDetails;
    }
}
