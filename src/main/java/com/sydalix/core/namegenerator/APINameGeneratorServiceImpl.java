/*
 * Serves random names to the API from the name generator session. It can draw single names,
 * optionally filtered by a condition, or multi-word names that are retried until they pass the
 * condition.
 */
package com.sydalix.core.namegenerator;

import com.sydalix.api.groovy.APINameGeneratorService;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.ListUtils;

import java.util.List;
import java.util.function.Predicate;

public class APINameGeneratorServiceImpl implements APINameGeneratorService {

    @Service
    private NameGeneratorSession nameGeneratorSession;

    @Override
    public String getRandomName() {
        return nameGeneratorSession.getRandomName();
    }

    /**
     * Filters the full name list first and then picks from the matches. If nothing matches, it
     * returns null instead of throwing.
     */
    @Override
    public String getRandomName(Predicate<String> condition) {
        List<String> allNames = nameGeneratorSession.getAllNames();
        allNames = allNames.stream().filter(condition).toList();
        if (allNames.isEmpty()) {
            return null;
        }
        return ListUtils.getRandomItem(allNames);
    }

    @Override
    public String getRandomName(int words) {
        return nameGeneratorSession.getRandomName(words);
    }

    /**
     * Draws a fresh random name each attempt, so the same name can be tested more than once. If
     * the condition never passes, all 100000 attempts run and null is returned. Any exception from
     * getRandomName(words) passes through.
     */
    @Override
    public String getRandomName(int words, Predicate<String> condition) {
        for (int i = 0; i < 100000; i++) {
            final String name = getRandomName(words);
            if (condition.test(name)) {
                return name;
            }
        }
        return null;
    }

}
