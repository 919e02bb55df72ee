/*
 * Provides random names and the full list of names for the name generator.
 */
package com.sydalix.core.namegenerator;

import java.util.List;

public interface NameGeneratorSession {

    String getRandomName();

    List<String> getAllNames();

    String getRandomName(int words);

}
