/*
 * Holds one name-generator name. Its text also serves as its repository key.
 */
package com.sydalix.core.namegenerator;

import com.sydalix.base.repository.RepositoryEntity;

public class NameGeneratorName implements RepositoryEntity<String> {

    private final String text;

    public NameGeneratorName(String text) {
        this.text = text;
    }

    /**
     * Because the key is the text, two entries with the same text share a key.
     */
    @Override
    public String getKey() {
        return getText();
    }

    public String getText() {
        return text;
    }
}
