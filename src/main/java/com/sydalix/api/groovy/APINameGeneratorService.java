/*
 * Returns random names, optionally with a length limit, a validator predicate, or both.
 */
package com.sydalix.api.groovy;

import java.util.function.Predicate;

@SuppressWarnings("unused")
public interface APINameGeneratorService {
    String getRandomName();

    String getRandomName(Predicate<String> validator);

    String getRandomName(int lengthLimit);

    String getRandomName(int lengthLimit, Predicate<String> validator);
}
