/*
 * Builds random names from the names currently held in NameGeneratorNameRepository. Each call
 * reads the repository afresh, so names must already be loaded. It covers single picks, the full
 * text list, and multi-word names made of distinct entries.
 */
package com.sydalix.core.namegenerator;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NameGeneratorSessionImpl implements NameGeneratorSession {

    @Service
    private NameGeneratorNameRepository nameGeneratorNameRepository;

    @Override
    public String getRandomName() {
        List<NameGeneratorName> allNames = nameGeneratorNameRepository.findAll();
        // An empty list can't give a pick, so it fails with IllegalArgumentException.
        if (allNames.isEmpty()) {
            throw new IllegalArgumentException("Must be at least one name on the name generator list");
        }
        final NameGeneratorName name = ListUtils.getRandomItem(allNames);
        return name.getText();
    }

    @Override
    public List<String> getAllNames() {
        List<NameGeneratorName> allNames = nameGeneratorNameRepository.findAll();
        return allNames.stream().map(NameGeneratorName::getText).toList();
    }

    @Override
    public String getRandomName(int parts) {
        final List<NameGeneratorName> allNames = nameGeneratorNameRepository.findAll();
        // The check needs at least as many stored names as requested parts. For example, asking
        // for 3 parts with 2 names throws.
        if (allNames.size() < parts) {
            throw new IllegalArgumentException(String.format("Must be at least %s names configured on the name generator list", parts));
        }
        final List<String> names = new ArrayList<>(parts);
        // Repeats the random draw until the requested number of distinct texts is collected,
        // skipping repeats. With parts 2 and names A, B, C, the draws B, B, A give "B A". A parts
        // value of 0 gives an empty string.
        while (names.size() < parts) {
            final String name = ListUtils.getRandomItem(allNames).getText();
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return String.join(" ", names);
    }
}
