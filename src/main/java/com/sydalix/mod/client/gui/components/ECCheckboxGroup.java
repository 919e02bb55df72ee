/*
 * Keeps checkboxes in the order they were created and supports single selection: when one calls
 * select(), every other member is deselected. getSelected gives the option value of the first
 * selected checkbox in that order, or empty when none is selected.
 */
package com.sydalix.mod.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ECCheckboxGroup<T> {

    private final List<ECCheckbox<T>> checkboxes = new ArrayList<>();

    protected void add(ECCheckbox<T> checkbox) {
        this.checkboxes.add(checkbox);
    }

    public Optional<T> getSelected() {
        return this.checkboxes
            .stream()
            .filter(ECCheckbox::isSelected)
            .findFirst()
            .map(ECCheckbox::getOptionValue);
    }

    public boolean hasSelection() {
        return this.getSelected().isPresent();
    }

    protected void unselectOtherCheckboxes(ECCheckbox<T> checkbox) {

        for(ECCheckbox<T> cb : this.checkboxes)
            if(!cb.equals(checkbox))
                cb.deselect();

    }

}
